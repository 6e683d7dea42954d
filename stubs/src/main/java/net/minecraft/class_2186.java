// Stand-in for Minecraft's EntityArgumentType (class_2186): a player name, a UUID, or a selector (@s the source,
// @p the nearest player, @r a random player, @a all players, @e all entities) with the filters [type=..., limit=...,
// sort=...]. The game's own commands (host.game.Commands) read their targets through the same selector.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public final class class_2186 implements ArgumentType<class_2186.Selector> {
    /** A parsed target: a selector letter ('s', 'p', 'r', 'a', 'e') with its filters, or a player name or UUID. */
    public record Selector(char kind, String name, Map<String, String> filters) {
        boolean many() {
            return (kind == 'a' || kind == 'e') && !"1".equals(filters.get("limit"));
        }

        /** A player name or UUID, or @ and a selector letter, with [key=value,...] filters. */
        public static Selector read(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            if (!reader.canRead() || reader.peek() != '@') {
                String name = reader.readUnquotedString();
                if (name.isEmpty()) throw CommandSyntaxException.at(reader, start, "Invalid name or UUID");
                return new Selector('n', name, Map.of());
            }
            reader.skip();
            char kind = reader.canRead() ? reader.peek() : ' ';
            if ("sprae".indexOf(kind) < 0) {
                reader.setCursor(start);
                throw CommandSyntaxException.at(reader, start, "Unknown selector type '@" + (kind == ' ' ? "" : kind) + "'");
            }
            reader.skip();
            Map<String, String> filters = new HashMap<>();
            if (reader.canRead() && reader.peek() == '[') {
                int close = reader.getString().indexOf(']', reader.getCursor());
                if (close < 0) throw CommandSyntaxException.at(reader, reader.getCursor(), "Expected end of options");
                String options = reader.getString().substring(reader.getCursor() + 1, close);
                reader.setCursor(close + 1);
                // Only type, limit and sort take effect in this stub; any other key, including
                // options the game honours such as distance or tag, is kept but ignored, and an
                // unknown sort value falls back to arbitrary order, whereas the game applies its
                // own options and rejects an unknown option or sort type while parsing.
                for (String filter : options.isBlank() ? new String[0] : options.split(",")) {
                    String[] pair = filter.split("=", 2);
                    if (pair.length < 2) throw CommandSyntaxException.at(reader, start, "Expected value for option '" + pair[0].strip() + "'");
                    filters.put(pair[0].strip(), pair[1].strip());
                }
            }
            return new Selector(kind, null, filters);
        }

        /** The entities named: those of the kind, of the type given, in the order given (@p nearest first), up to the limit (@p, @r one). */
        public List<class_1297> resolve(class_2168 source, boolean playersOnly) throws CommandSyntaxException {
            List<class_3222> players = source.method_9211().method_3760().method_14571();
            List<class_1297> found = new ArrayList<>();
            switch (kind) {
                case 's' -> {
                    class_1297 self = source.method_9228();
                    if (self != null && (!playersOnly || self instanceof class_3222)) found.add(self);
                }
                case 'p' -> players.stream().filter(p -> p.method_37908() == source.method_9225()).forEach(found::add);
                case 'r', 'a' -> found.addAll(players);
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
            if (filters.containsKey("type")) {
                class_2960 type = class_2960.method_60654(filters.get("type"));
                found.removeIf(entity -> !class_7923.field_41177.method_10221(entity.method_5864()).equals(type));
            }
            class_243 at = source.method_9222();
            switch (filters.getOrDefault("sort", kind == 'p' ? "nearest" : kind == 'r' ? "random" : "arbitrary")) {
                case "nearest" -> found.sort(Comparator.comparingDouble(entity -> entity.method_19538().method_1022(at)));
                case "furthest" -> found.sort(Comparator.comparingDouble(entity -> -entity.method_19538().method_1022(at)));
                case "random" -> Collections.shuffle(found);
                default -> {
                }
            }
            int limit;
            try {
                // The limit is read only when the command runs, so a non-integer limit passes
                // parsing and fails here; the game reads it as an integer while parsing and also
                // rejects a limit below 1.
                limit = filters.containsKey("limit") ? Integer.parseInt(filters.get("limit")) : kind == 'p' || kind == 'r' ? 1 : Integer.MAX_VALUE;
            } catch (NumberFormatException e) {
                throw new CommandSyntaxException("Invalid integer '" + filters.get("limit") + "'");
            }
            return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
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
        Selector selector = Selector.read(reader);
        // Rejects @e even when it is narrowed with [type=player]; the game lets a player-only
        // argument take @e with type=player.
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
