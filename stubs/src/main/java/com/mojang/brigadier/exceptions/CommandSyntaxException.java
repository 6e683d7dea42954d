// Stand-in for brigadier's CommandSyntaxException: a command that could not be parsed or run, with where it failed.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(String message) {
        this(message, null, -1);
    }

    private CommandSyntaxException(String message, String input, int cursor) {
        super(message, null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /** An error at a place in the reader's input. */
    public static CommandSyntaxException at(StringReader reader, int cursor, String message) {
        return new CommandSyntaxException(message, reader.getString(), cursor);
    }

    /** The message, followed by the input up to where it failed, as the game shows it. */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        if (input == null || cursor < 0) return message;
        int at = Math.min(input.length(), cursor);
        return message + " at position " + at + ": " + (at > 10 ? "..." : "")
            + input.substring(Math.max(0, at - 10), at) + "<--[HERE]";
    }
}
