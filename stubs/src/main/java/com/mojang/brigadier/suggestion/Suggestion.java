// Stand-in for brigadier's Suggestion: a text offered to replace the input from a position on.
package com.mojang.brigadier.suggestion;

public record Suggestion(int start, String text) {
    public String getText() {
        return text;
    }
}
