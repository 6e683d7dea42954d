// Stand-in for brigadier's CommandDispatcher: holds the command tree, reads a command line down it (a literal
// matching the next word is taken over the arguments; requirements hide nodes from sources that fail them),
// runs the command of the node the line ends on, and lists suggestions for the last word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Only the last node's command runs, once, and its value is returned; Brigadier also follows
     * redirects and forks, which the nodes in this stub cannot carry.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = new StringReader(parse.input);
        reader.setCursor(parse.cursor);
        if (!parse.fullyRead()) {
            if (parse.errors.size() == 1) throw parse.errors.values().iterator().next();
            throw CommandSyntaxException.at(reader, parse.cursor,
                parse.path.isEmpty() ? "Unknown command" : "Incorrect argument for command");
        }
        Command<S> command = parse.path.isEmpty() ? null : parse.path.get(parse.path.size() - 1).node().getCommand();
        if (command == null) throw CommandSyntaxException.at(reader, parse.cursor, "Unknown or incomplete command");
        return command.run(new CommandContext<>(parse.source, parse.arguments));
    }

    public ParseResults<S> parse(String input, S source) {
        return parseNodes(root, new StringReader(input), source, new LinkedHashMap<>(), List.of());
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments,
                                       List<ParseResults.Step<S>> path) {
        int cursor = original.getCursor();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        for (CommandNode<S> child : relevantNodes(node, original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original.getString());
            reader.setCursor(cursor);
            Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
            try {
                // Only a CommandSyntaxException marks a branch as failed here. Brigadier also
                // catches a RuntimeException thrown while parsing a node and turns it into a
                // syntax error; here such an exception ends the whole parse.
                child.parse(reader, childArguments);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.at(reader, reader.getCursor(),
                        "Expected whitespace to end one argument, but found trailing data");
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            List<ParseResults.Step<S>> childPath = new ArrayList<>(path);
            childPath.add(new ParseResults.Step<>(child, cursor, reader.getCursor()));
            // A space and at least one more character go on to the children.
            if (reader.getCursor() + 1 < reader.getString().length()) {
                reader.skip();
                potentials.add(parseNodes(child, reader, source, childArguments, childPath));
            } else {
                potentials.add(new ParseResults<>(source, original.getString(), childArguments, childPath,
                    reader.getCursor(), Map.of()));
            }
        }
        if (potentials.isEmpty()) {
            return new ParseResults<>(source, original.getString(), arguments, path, cursor, errors);
        }
        potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(p -> !p.fullyRead())
            .thenComparing(p -> !p.errors.isEmpty()));
        return potentials.get(0);
    }

    /** The literal child named by the next word, if there is one; else the argument children. */
    private Collection<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        String rest = reader.getRemaining();
        int space = rest.indexOf(' ');
        CommandNode<S> literal = node.getChild(space < 0 ? rest : rest.substring(0, space));
        if (literal instanceof LiteralCommandNode<S>) return List.of(literal);
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof LiteralCommandNode<S>)) arguments.add(child);
        }
        return arguments;
    }

    /**
     * Suggestions for the end of the line: the children of the last node read when the line goes on past it,
     * else the alternatives to that last node.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        CommandNode<S> parent = root;
        int start = 0;
        int size = parse.path.size();
        if (size > 0) {
            ParseResults.Step<S> last = parse.path.get(size - 1);
            if (parse.input.length() > last.end()) {
                parent = last.node();
                start = last.end() + 1;
            } else {
                parent = size > 1 ? parse.path.get(size - 2).node() : root;
                start = last.start();
            }
        }
        CommandContext<S> context = new CommandContext<>(parse.source, parse.arguments);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(parse.source)) continue;
            try {
                // join() waits for each node's suggestions in turn, so the returned future is
                // already complete. Brigadier instead combines the nodes' futures and completes
                // when all of them have.
                all.add(child.listSuggestions(context, new SuggestionsBuilder(parse.input, Math.min(start, parse.input.length()))).join());
            } catch (CommandSyntaxException ignored) {
                // A node that cannot suggest here adds nothing.
            }
        }
        return CompletableFuture.completedFuture(Suggestions.merge(all));
    }
}
