// Stand-in for Minecraft's CommandSource (class_2172): suggestion helpers for commands.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
    /**
     * suggestMatching: each candidate that starts with what was typed, or whose part after a '_', '-', '.', '/',
     * ':' or space does, ignoring case.
     */
    static CompletableFuture<Suggestions> method_9264(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        candidates.filter(candidate -> matches(typed, candidate.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static boolean matches(String typed, String candidate) {
        for (int i = 0; i >= 0; i = nextPart(candidate, i)) {
            if (candidate.startsWith(typed, i)) return true;
        }
        return false;
    }

    private static int nextPart(String candidate, int from) {
        for (int i = from; i < candidate.length(); i++) {
            if ("_-./: ".indexOf(candidate.charAt(i)) >= 0) return i + 1;
        }
        return -1;
    }
}
