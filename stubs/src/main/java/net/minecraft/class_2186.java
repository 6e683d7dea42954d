// Stand-in for Minecraft's EntityArgumentType (class_2186): a player name, a UUID, or a selector (@s the source,
// @p the nearest player, @r a random player, @a all players, @e all entities), without [filters].
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadLocalRandom;

public final class class_2186 implements ArgumentType<class_2186.Selector> {
    /** A parsed target: a selector letter ('s', 'p', 'r', 'a', 'e'), or a player name or UUID. */
    public record Selector(char kind, String name) {
        boolean many() {
            return kind == 'a' || kind == 'e';
        }

        List<class_1297> resolve(class_2168 source, boolean playersOnly) {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            List<class_1297> found = new ArrayList<>();
            switch (kind) {
                case 's' -> {
                    class_1297 self = source.method_9228();
                    if (self != null && (!playersOnly || self instanceof class_3222)) found.add(self);
                }
                case 'p' -> players.stream()
                    .filter(p -> p.method_37908() == source.method_9225())
                    .min(Comparator.comparingDouble(p -> p.method_19538().method_1022(source.method_9222())))
                    .ifPresent(found::add);
                case 'r' -> {
                    if (!players.isEmpty()) found.add(players.get(ThreadLocalRandom.current().nextInt(players.size())));
                }
                case 'a' -> found.addAll(players);
                case 'e' -> {
                    for (class_3218 world : source.method_9211().method_3738()) {
                        for (class_1297 entity : world.method_27909()) found.add(entity);
                    }
                }
                default -> {
                    class_3222 player = source.method_9211().method_3760().method_14566(name);
                    if (player != null) {
                        found.add(player);
                    } else if (uuid(name) != null) {
                        for (class_3218 world : source.method_9211().method_3738()) {
                            for (class_1297 entity : world.method_27909()) {
                                if (entity.method_5667().equals(uuid(name)) && (!playersOnly || entity instanceof class_3222)) {
                                    found.add(entity);
                                }
                            }
                        }
                    }
                }
            }
            return found;
        }
    }

    private final boolean single;
    private final boolean playersOnly;

    private class_2186(boolean single, boolean playersOnly) {
        this.single = single;
        this.playersOnly = playersOnly;
    }

    /** entity: exactly one entity. */
    public static class_2186 method_9309() {
        return new class_2186(true, false);
    }

    /** players: one or more players. */
    public static class_2186 method_9308() {
        return new class_2186(false, true);
    }

    /** getEntity */
    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_1297> found = context.getArgument(name, Selector.class).resolve(context.getSource(), false);
        if (found.isEmpty()) throw new CommandSyntaxException("No entity was found");
        if (found.size() > 1) throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        return found.get(0);
    }

    /** getPlayers */
    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : context.getArgument(name, Selector.class).resolve(context.getSource(), true)) {
            if (entity instanceof class_3222 player) players.add(player);
        }
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Selector selector;
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            char kind = reader.canRead() ? reader.peek() : ' ';
            if ("sprae".indexOf(kind) < 0) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, start, "Unknown selector type '@" + (kind == ' ' ? "" : kind) + "'");
            }
            reader.skip();
            selector = new Selector(kind, null);
        } else {
            String name = reader.readUnquotedString();
            if (name.isEmpty()) throw CommandSyntaxException.at(reader, start, "Invalid name or UUID");
            selector = new Selector('n', name);
        }
        if (playersOnly && selector.kind() == 'e') {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, start, "Only players may be affected by this command, but the provided selector includes entities");
        }
        if (single && selector.many()) {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, start, "Only one entity is allowed, but the provided selector allows more than one");
        }
        return selector;
    }

    /** The online players' names and the selectors this argument takes. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List<String> names = new ArrayList<>(List.of("@p", "@r", "@s"));
        if (!single) names.add("@a");
        if (context.getSource() instanceof class_2168 source) {
            for (class_3222 player : source.method_9211().method_3760().method_14571()) names.add(player.method_7334().getName());
        }
        return class_2172.method_9264(names.stream(), builder);
    }

    private static UUID uuid(String name) {
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
