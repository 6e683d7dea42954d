/*
 * Evaluates small arithmetic and logical expressions over named double variables with a
 * recursive-descent parser, and returns the caller's fallback when the input is blank, malformed
 * or only partly consumed, or when it yields NaN or infinity. Each eval call builds one Parser
 * whose cursor walks the string as each precedence level calls the next tighter one: or, and,
 * comparison, additive, multiplicative, unary, primary. Truth values are plain doubles:
 * comparisons and logic give 1.0 or 0.0, and any magnitude above 1e-9 counts as true.
 */
package velneno.config;

import java.util.Locale;
import java.util.Map;

public final class OcFormula {
    private OcFormula() {
    }

    /**
     * Parse errors are exceptions caught below, so eval itself never throws for bad input. A null
     * vars is accepted, and a bare identifier then fails as unknown. Example: "2+" runs out of
     * input in parsePrimary and returns the fallback.
     */
    public static double eval(String expr, Map<String, Double> vars, double fallback) {
        if (expr == null || expr.isBlank()) return fallback;
        try {
            Parser p = new Parser(expr, vars);
            double v = p.parseOr();
            p.skipWs();
            // Leftover text rejects the whole expression rather than being ignored: in "1 2"
            // parsing stops after 1, so the fallback is returned.
            if (p.i < p.s.length()) return fallback;
            // Catches NaN from a zero divisor or a negative sqrt, and overflow such as pow(10,
            // 400).
            if (Double.isNaN(v) || Double.isInfinite(v)) return fallback;
            return v;
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    private static final class Parser {
        private final String s;
        private final Map<String, Double> vars;
        /**
         * Shared cursor into s: each parse method consumes what it recognises and leaves i just
         * past it.
         */
        private int i;

        private Parser(String s, Map<String, Double> vars) {
            this.s = s;
            this.vars = vars;
        }

        private double parseOr() {
            double left = parseAnd();
            while (true) {
                skipWs();
                if (!match("||")) return left;
                double right = parseAnd();
                // Both sides are parsed before combining, so there is no short-circuit, and an
                // error on the right still fails the expression.
                left = (truthy(left) || truthy(right)) ? 1.0 : 0.0;
            }
        }

        private double parseAnd() {
            double left = parseCmp();
            while (true) {
                skipWs();
                if (!match("&&")) return left;
                double right = parseCmp();
                left = (truthy(left) && truthy(right)) ? 1.0 : 0.0;
            }
        }

        /**
         * At most one comparison is taken, so in "1<2<3" the second < is left over and eval
         * returns the fallback.
         */
        private double parseCmp() {
            double left = parseAdd();
            skipWs();
            // Equality uses the 1e-9 tolerance of eq, so 0.1+0.2==0.3 yields 1.0.
            if (match("==")) return eq(left, parseAdd()) ? 1.0 : 0.0;
            if (match("!=")) return eq(left, parseAdd()) ? 0.0 : 1.0;
            if (match("<=")) return left <= parseAdd() ? 1.0 : 0.0;
            if (match(">=")) return left >= parseAdd() ? 1.0 : 0.0;
            if (match("<")) return left < parseAdd() ? 1.0 : 0.0;
            if (match(">")) return left > parseAdd() ? 1.0 : 0.0;
            return left;
        }

        private double parseAdd() {
            double left = parseMul();
            while (true) {
                skipWs();
                if (match("+")) {
                    left += parseMul();
                } else if (match("-")) {
                    left -= parseMul();
                } else {
                    return left;
                }
            }
        }

        private double parseMul() {
            double left = parseUnary();
            while (true) {
                skipWs();
                if (match("*")) {
                    left *= parseUnary();
                } else if (match("/")) {
                    double right = parseUnary();
                    // A zero divisor gives NaN instead of infinity, which eval then maps to the
                    // fallback.
                    left = right == 0.0 ? Double.NaN : left / right;
                } else if (match("%")) {
                    double right = parseUnary();
                    // Java remainder keeps the dividend's sign: -7 % 3 gives -1.
                    left = right == 0.0 ? Double.NaN : left % right;
                } else {
                    return left;
                }
            }
        }

        private double parseUnary() {
            skipWs();
            // Unary operators recurse, so they stack and bind tighter than * and /: "--2" is 2.
            if (match("-")) return -parseUnary();
            if (match("+")) return parseUnary();
            if (match("!")) {
                return truthy(parseUnary()) ? 0.0 : 1.0;
            }
            return parsePrimary();
        }

        private double parsePrimary() {
            skipWs();
            if (i >= s.length()) throw new IllegalArgumentException("empty");
            char c = s.charAt(i);
            if (c == '(') {
                i++;
                double v = parseOr();
                skipWs();
                expect(')');
                return v;
            }
            if (Character.isDigit(c) || c == '.') return parseNumber();
            if (Character.isLetter(c) || c == '_') {
                String ident = parseIdent();
                skipWs();
                // The call check comes before variable lookup, so a variable cannot hide a
                // function name.
                if (i < s.length() && s.charAt(i) == '(') return parseCall(ident);
                // The exact name is tried first, then its lowercase form, so Level finds a key
                // stored as level. A key present with a null value reads as 0.0.
                if (vars != null && vars.containsKey(ident)) {
                    Double v = vars.get(ident);
                    return v == null ? 0.0 : v;
                }
                String lower = ident.toLowerCase(Locale.ROOT);
                if (vars != null && vars.containsKey(lower)) {
                    Double v = vars.get(lower);
                    return v == null ? 0.0 : v;
                }
                throw new IllegalArgumentException("unknown ident " + ident);
            }
            throw new IllegalArgumentException("bad token at " + i);
        }

        /**
         * Takes one to three comma-separated arguments. Missing ones stay 0.0, and argc lets
         * two-argument functions return a lone argument unchanged. A fourth argument leaves ','
         * where ')' is expected, which fails.
         */
        private double parseCall(String name) {
            expect('(');
            double a = parseOr();
            double b = 0.0;
            double c = 0.0;
            int argc = 1;
            skipWs();
            if (match(",")) {
                b = parseOr();
                argc = 2;
                skipWs();
                if (match(",")) {
                    c = parseOr();
                    argc = 3;
                }
            }
            skipWs();
            expect(')');
            // Names are case-insensitive. clamp(15, 0, 10) gives max(0, min(10, 15)) = 10. round
            // uses rint, so round(2.5) is 2. if evaluates all three arguments before choosing.
            return switch (name.toLowerCase(Locale.ROOT)) {
                case "min" -> argc >= 2 ? Math.min(a, b) : a;
                case "max" -> argc >= 2 ? Math.max(a, b) : a;
                case "clamp" -> argc >= 3 ? Math.max(b, Math.min(c, a)) : a;
                case "abs" -> Math.abs(a);
                case "sqrt" -> a < 0 ? Double.NaN : Math.sqrt(a);
                case "floor" -> Math.floor(a);
                case "ceil" -> Math.ceil(a);
                case "round" -> Math.rint(a);
                case "pow" -> argc >= 2 ? Math.pow(a, b) : a;
                case "if" -> argc >= 3 ? (truthy(a) ? b : c) : a;
                default -> throw new IllegalArgumentException("unknown fn " + name);
            };
        }

        /**
         * Scans only digits and dots, so ".5" is 0.5, while "1.2.3" reaches parseDouble, throws,
         * and eval returns the fallback.
         */
        private double parseNumber() {
            int start = i;
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) i++;
            return Double.parseDouble(s.substring(start, i));
        }

        private String parseIdent() {
            int start = i;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isLetterOrDigit(c) || c == '_') {
                    i++;
                    continue;
                }
                break;
            }
            return s.substring(start, i);
        }

        private void skipWs() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private boolean match(String token) {
            skipWs();
            if (s.startsWith(token, i)) {
                // Refuses a lone < or > when = follows, so the one-character operators never split
                // <= or >=.
                if (token.equals("<") && i + 1 < s.length() && s.charAt(i + 1) == '=') return false;
                if (token.equals(">") && i + 1 < s.length() && s.charAt(i + 1) == '=') return false;
                i += token.length();
                return true;
            }
            return false;
        }

        private void expect(char c) {
            skipWs();
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return;
            }
            throw new IllegalArgumentException("expected " + c);
        }

        private static boolean truthy(double v) {
            return Math.abs(v) > 1.0e-9;
        }

        private static boolean eq(double a, double b) {
            return Math.abs(a - b) < 1.0e-9;
        }
    }
}
