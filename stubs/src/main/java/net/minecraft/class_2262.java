// Stand-in for Minecraft's BlockPosArgumentType (class_2262): three coordinates, each a whole number or
// '~' with an optional offset from the source's position.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public final class class_2262 implements ArgumentType<class_2262.Coordinates> {
    /** One axis: relative to the source when marked '~'. */
    public record Coordinate(boolean relative, double value) {
        int toInt(double origin) {
            return (int) Math.floor(relative ? origin + value : value);
        }
    }

    /** The parsed position, resolved against a command source. */
    public record Coordinates(Coordinate x, Coordinate y, Coordinate z) {
        class_2338 toBlockPos(class_2168 source) {
            class_243 pos = source.method_9222();
            return new class_2338(x.toInt(pos.field_1352), y.toInt(pos.field_1351), z.toInt(pos.field_1350));
        }
    }

    private class_2262() {
    }

    /** blockPos */
    public static class_2262 method_9698() {
        return new class_2262();
    }

    /** getBlockPos */
    public static class_2338 method_9697(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, Coordinates.class).toBlockPos(context.getSource());
    }

    /** getLoadedBlockPos: also refuses a position above or below the source's world. */
    public static class_2338 method_9696(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_2338 pos = method_9697(context, name);
        class_3218 world = context.getSource().method_9225();
        // Only the world's height range is checked here; the game also refuses a position whose
        // chunk is not loaded.
        if (pos.method_10264() < world.method_31607() || pos.method_10264() > world.method_31600()) {
            throw new CommandSyntaxException("That position is out of this world!");
        }
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        Coordinate x = coordinate(reader);
        Coordinate y = next(reader, start);
        Coordinate z = next(reader, start);
        return new Coordinates(x, y, z);
    }

    private static Coordinate next(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            reader.setCursor(start);
            throw CommandSyntaxException.at(reader, start, "Incomplete (expected 3 coordinates)");
        }
        reader.skip();
        return coordinate(reader);
    }

    private static Coordinate coordinate(StringReader reader) throws CommandSyntaxException {
        // Only '~' offsets and plain numbers are read; the game also accepts local '^'
        // coordinates, which fail here at readInt.
        if (reader.canRead() && reader.peek() == '~') {
            reader.skip();
            boolean offset = reader.canRead() && reader.peek() != ' ';
            return new Coordinate(true, offset ? reader.readDouble() : 0);
        }
        return new Coordinate(false, reader.readInt());
    }

    /** '~ ~ ~' while nothing is typed. */
    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (builder.getRemaining().isEmpty()) builder.suggest("~ ~ ~");
        return builder.buildFuture();
    }
}
