// Stand-in for brigadier's Suggestions: the sorted, de-duplicated suggestions for one command line.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(Collection<Suggestion> suggestions) {
        List<Suggestion> sorted = new ArrayList<>(new LinkedHashSet<>(suggestions));
        sorted.sort(Comparator.comparing(Suggestion::text, String.CASE_INSENSITIVE_ORDER));
        this.list = List.copyOf(sorted);
    }

    public List<Suggestion> getList() {
        return list;
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    public static Suggestions merge(Collection<Suggestions> all) {
        List<Suggestion> merged = new ArrayList<>();
        for (Suggestions s : all) merged.addAll(s.list);
        // Merged suggestions keep their own starts, where Brigadier widens all of them to one
        // shared range of the input.
        return new Suggestions(merged);
    }
}
