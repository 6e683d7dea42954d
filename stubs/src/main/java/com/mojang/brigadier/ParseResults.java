// Stand-in for brigadier's ParseResults: how far a command line was read, the nodes it went through, the
// arguments read and the errors met on the way.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;

public final class ParseResults<S> {
    /** A node read from the line, from start (inclusive) to end (exclusive). */
    record Step<S>(CommandNode<S> node, int start, int end) {
    }

    final S source;
    final String input;
    final Map<String, Object> arguments;
    final List<Step<S>> path;
    final int cursor;
    final Map<CommandNode<S>, CommandSyntaxException> errors;

    ParseResults(S source, String input, Map<String, Object> arguments, List<Step<S>> path, int cursor,
                 Map<CommandNode<S>, CommandSyntaxException> errors) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
        this.path = path;
        this.cursor = cursor;
        this.errors = errors;
    }

    boolean fullyRead() {
        return cursor >= input.length();
    }
}
