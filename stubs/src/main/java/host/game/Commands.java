// The game's own commands (the part the game's command classes play), for operators: gamemode, tp, spreadplayers,
// summon (with the NBT keys NoAI and PersistenceRequired), kill, damage, ride, fill, forceload, effect clear, time and
// weather. They take as targets a player's name, or @s, @p, @a or @e with the filters type, limit and sort; coordinates may be
// relative (~). The game holds no status effects, so there are none to clear.
package host.game;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class Commands {
    private Commands() {
    }

    private interface Body {
        int run(class_2168 source, String[] args) throws CommandSyntaxException;
    }

    static void register(CommandDispatcher<class_2168> dispatcher) {
        command(dispatcher, "gamemode", Commands::gamemode);
        command(dispatcher, "tp", Commands::tp);
        command(dispatcher, "spreadplayers", Commands::spreadplayers);
        command(dispatcher, "summon", Commands::summon);
        command(dispatcher, "kill", Commands::kill);
        command(dispatcher, "damage", Commands::damage);
        command(dispatcher, "ride", Commands::ride);
        command(dispatcher, "fill", Commands::fill);
        command(dispatcher, "forceload", Commands::forceload);
        command(dispatcher, "effect", Commands::effect);
        command(dispatcher, "time", Commands::time);
        command(dispatcher, "weather", Commands::weather);
    }

    /** A command whose arguments, split at spaces, go to its body. */
    private static void command(CommandDispatcher<class_2168> dispatcher, String name, Body body) {
        // Arguments reach the body as one greedy string split at whitespace. Vanilla's commands
        // use typed argument nodes, so here there are no suggestions and a quoted string is not
        // kept together.
        dispatcher.register(class_2170.method_9247(name).requires(source -> source.method_9259(2))
                .executes(ctx -> body.run(ctx.getSource(), new String[0]))
                .then(class_2170.method_9244("arguments", StringArgumentType.greedyString())
                        .executes(ctx -> body.run(ctx.getSource(), StringArgumentType.getString(ctx, "arguments").strip().split("\\s+")))));
    }

    private static void feedback(class_2168 source, String text) {
        source.method_9226(() -> class_2561.method_43470(text), true);
    }

    private static String arg(String[] args, int i) throws CommandSyntaxException {
        if (i >= args.length) throw new CommandSyntaxException("Incomplete command");
        return args[i];
    }

    private static String name(class_1297 entity) {
        return entity instanceof class_1657 player ? player.method_7334().getName()
                : class_7923.field_41177.method_10221(entity.method_5864()).toString();
    }

    /** gamemode <mode> [targets] */
    private static int gamemode(class_2168 source, String[] args) throws CommandSyntaxException {
        String mode = arg(args, 0);
        if (!List.of("survival", "creative", "adventure", "spectator").contains(mode)) {
            throw new CommandSyntaxException("Unknown game mode: " + mode);
        }
        List<class_1297> targets = args.length > 1 ? targets(source, args[1]) : self(source);
        for (class_1297 target : targets) {
            if (!(target instanceof class_1657 player)) throw new CommandSyntaxException("Only players may be affected by this command");
            player.creative = mode.equals("creative");
            player.spectator = mode.equals("spectator");
            feedback(source, "Set " + name(player) + "'s game mode to " + mode);
        }
        return targets.size();
    }

    /** tp [targets] <x> <y> <z> */
    private static int tp(class_2168 source, String[] args) throws CommandSyntaxException {
        List<class_1297> targets = args.length > 3 ? targets(source, args[0]) : self(source);
        int at = args.length > 3 ? 1 : 0;
        class_243 from = source.method_9222();
        // Whole-number x and z are used as typed. Vanilla tp and summon centre them on the block,
        // so "tp 10 64 10" lands at 10.5 there and at 10.0 here.
        double x = coordinate(arg(args, at), from.field_1352);
        double y = coordinate(arg(args, at + 1), from.field_1351);
        double z = coordinate(arg(args, at + 2), from.field_1350);
        for (class_1297 target : targets) target.method_5808(x, y, z, target.method_36454(), target.method_36455());
        feedback(source, "Teleported " + targets.size() + " entities to " + x + ", " + y + ", " + z);
        return targets.size();
    }

    /** spreadplayers <x> <z> <spreadDistance> <maxRange> <respectTeams> <targets>: each on the ground within the range. */
    private static int spreadplayers(class_2168 source, String[] args) throws CommandSyntaxException {
        double x = number(arg(args, 0));
        double z = number(arg(args, 1));
        // spreadDistance (args[2]) and respectTeams (args[4]) are read past but ignored. Vanilla
        // keeps the targets at least spreadDistance apart.
        double range = number(arg(args, 3));
        List<class_1297> targets = targets(source, arg(args, 5));
        for (class_1297 target : targets) {
            int bx = (int) Math.floor(x + ThreadLocalRandom.current().nextDouble(-range, range + 1e-9));
            int bz = (int) Math.floor(z + ThreadLocalRandom.current().nextDouble(-range, range + 1e-9));
            int top = target.method_37908().method_8624(class_2902.class_2903.field_13203, bx, bz);
            target.method_5808(bx + 0.5, top, bz + 0.5, target.method_36454(), target.method_36455());
        }
        feedback(source, "Spread " + targets.size() + " players around " + x + ", " + z);
        return targets.size();
    }

    /** summon <entity> [<x> <y> <z>] [<nbt>] */
    private static int summon(class_2168 source, String[] args) throws CommandSyntaxException {
        class_2960 id = class_2960.method_60654(arg(args, 0));
        class_1299<?> type = class_7923.field_41177.method_10223(id);
        class_3218 world = source.method_9225();
        class_1297 entity = type == null ? null : type.method_5883(world);
        if (entity == null) throw new CommandSyntaxException("Unable to summon entity " + id);
        class_243 from = source.method_9222();
        boolean at = args.length >= 4;
        entity.method_5808(at ? coordinate(args[1], from.field_1352) : from.field_1352,
                at ? coordinate(args[2], from.field_1351) : from.field_1351,
                at ? coordinate(args[3], from.field_1350) : from.field_1350, 0.0F, 0.0F);
        // Only top-level keys are read, split at commas, and only NoAI and PersistenceRequired
        // take effect. Vanilla applies the whole compound to the entity.
        Map<String, String> nbt = at && args.length > 4 ? nbt(args[4]) : args.length == 2 ? nbt(args[1]) : Map.of();
        if (entity instanceof class_1308 mob) {
            if (flag(nbt.get("NoAI"))) mob.method_5977(true);
            if (flag(nbt.get("PersistenceRequired"))) mob.method_5971();
        }
        world.method_8649(entity);
        feedback(source, "Summoned new " + id);
        return 1;
    }

    /** kill [targets] */
    private static int kill(class_2168 source, String[] args) throws CommandSyntaxException {
        List<class_1297> targets = args.length > 0 ? targets(source, args[0]) : self(source);
        for (class_1297 target : targets) target.method_31472();
        feedback(source, "Killed " + targets.size() + " entities");
        return targets.size();
    }

    /** damage <target> <amount> */
    private static int damage(class_2168 source, String[] args) throws CommandSyntaxException {
        List<class_1297> targets = targets(source, arg(args, 0));
        if (targets.size() > 1) throw new CommandSyntaxException("Only one entity is allowed, but the provided selector allows more than one");
        class_1297 target = targets.get(0);
        float amount = (float) number(arg(args, 1));
        // The damage source is always the same one. Vanilla's damage also takes an optional damage
        // type and source entity.
        if (!target.method_5643(target.method_37908().method_48963().method_48830(), amount)) {
            throw new CommandSyntaxException("Target either cannot take damage or is immune to it");
        }
        feedback(source, "Applied " + amount + " damage to " + name(target));
        return 1;
    }

    /** ride <target> mount <vehicle> | ride <target> dismount */
    private static int ride(class_2168 source, String[] args) throws CommandSyntaxException {
        List<class_1297> targets = targets(source, arg(args, 0));
        // The first of the found entities is taken. Vanilla's ride rejects a selector that matches
        // more than one.
        class_1297 target = targets.get(0);
        switch (arg(args, 1)) {
            case "dismount" -> {
                if (target.method_5854() == null) throw new CommandSyntaxException(name(target) + " is not riding any vehicle");
                target.method_5848();
                feedback(source, name(target) + " stopped riding");
            }
            case "mount" -> {
                class_1297 vehicle = targets(source, arg(args, 2)).get(0);
                if (!target.method_5804(vehicle)) throw new CommandSyntaxException(name(target) + " can't ride " + name(vehicle));
                feedback(source, name(target) + " started riding " + name(vehicle));
            }
            default -> throw new CommandSyntaxException("Unknown ride action: " + args[1]);
        }
        return 1;
    }

    /** fill <x1> <y1> <z1> <x2> <y2> <z2> <block> */
    private static int fill(class_2168 source, String[] args) throws CommandSyntaxException {
        class_243 from = source.method_9222();
        int[] box = new int[6];
        for (int i = 0; i < 6; i++) box[i] = (int) Math.floor(coordinate(arg(args, i), i % 3 == 0 ? from.field_1352 : i % 3 == 1 ? from.field_1351 : from.field_1350));
        class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60654(arg(args, 6)));
        if (block == null) throw new CommandSyntaxException("Unknown block type '" + args[6] + "'");
        class_2680 state = block.method_9564();
        class_3218 world = source.method_9225();
        int filled = 0;
        // The box has no size limit and no mode such as replace, hollow or keep. Vanilla refuses a
        // fill larger than its block limit.
        for (int x = Math.min(box[0], box[3]); x <= Math.max(box[0], box[3]); x++) {
            for (int y = Math.min(box[1], box[4]); y <= Math.max(box[1], box[4]); y++) {
                for (int z = Math.min(box[2], box[5]); z <= Math.max(box[2], box[5]); z++) {
                    if (world.method_8652(new class_2338(x, y, z), state, 3)) filled++;
                }
            }
        }
        if (filled == 0) throw new CommandSyntaxException("No blocks were filled");
        int count = filled;
        feedback(source, "Successfully filled " + count + " block(s)");
        return count;
    }

    /** forceload add|remove <fromX> <fromZ> [<toX> <toZ>]: block coordinates, of the chunks kept loaded. */
    private static int forceload(class_2168 source, String[] args) throws CommandSyntaxException {
        boolean add = switch (arg(args, 0)) {
            case "add" -> true;
            case "remove" -> false;
            default -> throw new CommandSyntaxException("Unknown forceload action: " + args[0]);
        };
        int x1 = (int) Math.floor(number(arg(args, 1))) >> 4;
        int z1 = (int) Math.floor(number(arg(args, 2))) >> 4;
        int x2 = args.length > 4 ? (int) Math.floor(number(args[3])) >> 4 : x1;
        int z2 = args.length > 4 ? (int) Math.floor(number(args[4])) >> 4 : z1;
        int changed = 0;
        // There is no cap on the number of chunks, unlike vanilla, which refuses more than 256 in
        // one call.
        for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                if (source.method_9225().setChunkForced(x, z, add)) changed++;
            }
        }
        int count = changed;
        feedback(source, (add ? "Marked " : "Unmarked ") + count + " chunks to be force loaded");
        return count;
    }

    /** effect clear [targets] */
    private static int effect(class_2168 source, String[] args) throws CommandSyntaxException {
        if (!arg(args, 0).equals("clear")) throw new CommandSyntaxException("Unknown effect action: " + args[0]);
        if (args.length > 1) targets(source, args[1]);
        throw new CommandSyntaxException("Target has no effects to remove");
    }

    /** time set <day|noon|night|midnight|ticks> | time add <ticks>: the time of day of every world. */
    private static int time(class_2168 source, String[] args) throws CommandSyntaxException {
        boolean add = switch (arg(args, 0)) {
            case "set" -> false;
            case "add" -> true;
            default -> throw new CommandSyntaxException("Unknown time action: " + args[0]);
        };
        String value = arg(args, 1);
        long ticks = switch (add ? "" : value) {
            case "day" -> 1000;
            case "noon" -> 6000;
            case "night" -> 13000;
            case "midnight" -> 18000;
            // Only plain numbers are accepted. Vanilla's time argument also takes the suffixes d,
            // s and t (for example "1d" is 24000).
            default -> (long) number(value);
        };
        if (ticks < 0) throw new CommandSyntaxException("Tick count must not be less than 0, found " + value);
        for (class_3218 world : source.method_9211().method_3738()) {
            world.setTime(world.method_8510(), add ? world.method_8532() + ticks : ticks);
        }
        long now = add ? source.method_9225().method_8532() % 24000L : ticks;
        feedback(source, "Set the time to " + now);
        return (int) now;
    }

    /** weather clear|rain|thunder: the weather of every world, until changed. */
    private static int weather(class_2168 source, String[] args) throws CommandSyntaxException {
        String weather = arg(args, 0);
        if (!List.of("clear", "rain", "thunder").contains(weather)) throw new CommandSyntaxException("Unknown weather: " + weather);
        for (class_3218 world : source.method_9211().method_3738()) {
            world.setWeather(!weather.equals("clear"), weather.equals("thunder"));
        }
        feedback(source, "Set the weather to " + (weather.equals("thunder") ? "rain & thunder" : weather));
        return 1;
    }

    private static List<class_1297> self(class_2168 source) throws CommandSyntaxException {
        if (source.method_9228() == null) throw new CommandSyntaxException("An entity is required to run this command here");
        return List.of(source.method_9228());
    }

    /** The entities a target names: a player's name, or @s, @p, @a or @e with [type=..., limit=..., sort=...], read as the entity argument reads it. */
    private static List<class_1297> targets(class_2168 source, String target) throws CommandSyntaxException {
        List<class_1297> found = class_2186.Selector.read(new StringReader(target)).resolve(source, false);
        if (found.isEmpty()) throw new CommandSyntaxException(target.startsWith("@") ? "No entity was found" : "No player was found");
        return found;
    }

    /** A coordinate: a number, or ~ with an offset from the base. */
    private static double coordinate(String text, double base) throws CommandSyntaxException {
        // Only the ~ offset is read. Vanilla also accepts ^ local coordinates, which here fail as
        // not a number.
        if (text.startsWith("~")) return base + (text.length() > 1 ? number(text.substring(1)) : 0.0);
        return number(text);
    }

    private static double number(String text) throws CommandSyntaxException {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected a number, not '" + text + "'");
        }
    }

    /** The top-level keys and values of an NBT compound as typed, such as {NoAI:1b}. */
    private static Map<String, String> nbt(String text) throws CommandSyntaxException {
        if (!text.startsWith("{") || !text.endsWith("}")) throw new CommandSyntaxException("Expected an NBT compound, not '" + text + "'");
        Map<String, String> values = new HashMap<>();
        for (String entry : text.substring(1, text.length() - 1).split(",")) {
            String[] pair = entry.split(":", 2);
            if (pair.length == 2) values.put(pair[0].strip(), pair[1].strip());
        }
        return values;
    }

    private static boolean flag(String value) {
        return value != null && (value.startsWith("1") || value.equals("true"));
    }
}
