// Stand-in for brigadier's SuggestionsBuilder: collects suggestions for the input from a start position on.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String input;
    private final int start;
    private final List<Suggestion> result = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.input = input;
        this.start = start;
    }

    /** The part of the input being completed. */
    public String getRemaining() {
        return input.substring(start);
    }

    public String getRemainingLowerCase() {
        return getRemaining().toLowerCase(Locale.ROOT);
    }

    /** Adds a suggestion, unless it is just what was typed. */
    public SuggestionsBuilder suggest(String text) {
        if (!text.equals(getRemaining())) result.add(new Suggestion(start, text));
        return this;
    }

    public Suggestions build() {
        return new Suggestions(result);
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(build());
    }
}
