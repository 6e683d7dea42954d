// Stand-in for brigadier's StringReader: a cursor over a command line, reading words, numbers and booleans.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public char peek() {
        return string.charAt(cursor);
    }

    public void skip() {
        cursor++;
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
            || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) skip();
        return string.substring(start, cursor);
    }

    /** Characters up to the next space, for numbers and selectors. */
    private String readToken() {
        int start = cursor;
        while (canRead() && peek() != ' ') skip();
        return string.substring(start, cursor);
    }

    public int readInt() throws CommandSyntaxException {
        int start = cursor;
        // readToken takes everything up to the next space. Brigadier's reader stops at the first
        // character that is not a digit, '.' or '-'. So '12abc' fails here as an invalid integer,
        // where Brigadier ends the number at 12 and fails on the trailing data.
        String token = readToken();
        if (token.isEmpty()) throw CommandSyntaxException.at(this, start, "Expected integer");
        try {
            return Integer.parseInt(token);
        } catch (NumberFormatException e) {
            cursor = start;
            throw CommandSyntaxException.at(this, start, "Invalid integer '" + token + "'");
        }
    }

    public double readDouble() throws CommandSyntaxException {
        int start = cursor;
        String token = readToken();
        if (token.isEmpty()) throw CommandSyntaxException.at(this, start, "Expected double");
        try {
            return Double.parseDouble(token);
        } catch (NumberFormatException e) {
            cursor = start;
            throw CommandSyntaxException.at(this, start, "Invalid double '" + token + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        int start = cursor;
        String token = readUnquotedString();
        if (token.equals("true")) return true;
        if (token.equals("false")) return false;
        cursor = start;
        throw CommandSyntaxException.at(this, start, token.isEmpty() ? "Expected bool" : "Invalid bool, expected true or false but found '" + token + "'");
    }
}
