/*
 * Drives the content folder's /daotoverconfigured subcommands in a running game: run, tag, place
 * and reload. Each test swaps files under OcContent.root() and puts them back in a finally block,
 * because the folder outlives the test and later tests read the same files. Game.start before and
 * Game.stop after each test give every test a fresh game.
 */
package velneno.content;

import daot.DannysAot;
import host.game.Game;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1308;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2520;
import net.minecraft.class_5218;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The content folder's commands, titan tags, schematics and world datapack, through /daotoverconfigured run, tag, place and reload. */
class OcContentCommandsTest {
    @BeforeEach
    void start() {
        Game.start();
    }

    @AfterEach
    void stop() {
        Game.stop();
    }

    /** Replaces a content file for the test; returns what it held, to be put back. */
    private static byte[] replace(String name, String json) throws IOException {
        Path file = OcContent.root().resolve(name);
        // Reads the old bytes before overwriting; the file must already exist, or readAllBytes
        // throws.
        byte[] old = Files.readAllBytes(file);
        Files.writeString(file, json);
        return old;
    }

    @Test
    void runSendsTheEntrysMessageAndNamesAnUnknownId() throws IOException {
        // The stored id is "Hello" but the command below says "hello", so the lookup is shown to
        // ignore case.
        byte[] old = replace("commands.json", "{\"commands\": [{\"id\": \"Hello\", \"permission\": 0, \"message\": \"Hi from the studio\"}]}");
        try {
            assertEquals(List.of("Hi from the studio"), Game.run("/daotoverconfigured run hello"));
            // An unknown id is answered with a message naming it and the file to edit.
            assertEquals(List.of("Unknown content command 'nope'. Edit config/velneno/content/commands.json"),
                    Game.run("/daotoverconfigured run nope"));
        } finally {
            Files.write(OcContent.root().resolve("commands.json"), old);
        }
    }

    @Test
    void reloadInstallsTheContentsDataAsTheWorldsDatapackAndRewritesAMissingStarterFile() throws IOException {
        Path structure = OcContent.root().resolve("data/dannys-aot/structure/hall.nbt");
        // Copies a real structure from the mod's own root path into the content data folder under
        // a new name, so the datapack copy can be checked byte for byte.
        Files.copy(FabricLoader.getInstance().getModContainer("dannys-aot").orElseThrow().getRootPaths().get(0)
                .resolve("data/dannys-aot/structure/chapel.nbt"), structure);
        // Deleting commands.json lets the test see reload write the starter file back; its
        // odm_status entry is run below.
        Files.delete(OcContent.root().resolve("commands.json"));
        // The datapack folder: velneno-content under a path taken from the server.
        Path pack = Game.onServer(p -> p.method_5682().method_27050(class_5218.field_24186)).resolve("velneno-content");
        try {
            assertTrue(Game.run("/daotoverconfigured reload").contains("Reloaded daot-overlyconfigured."));
            assertArrayEquals(Files.readAllBytes(structure), Files.readAllBytes(pack.resolve("data/dannys-aot/structure/hall.nbt")));
            assertTrue(Files.isRegularFile(pack.resolve("pack.mcmeta")));
            assertEquals(List.of("ODM studio command loaded. Edit config/velneno/content/commands.json"),
                    Game.run("/daotoverconfigured run odm_status"));
        } finally {
            Files.delete(structure);
            // Reloading after hall.nbt is deleted must also drop its copy from the world's pack,
            // as the check after the finally block shows.
            Game.run("/daotoverconfigured reload");
        }
        assertFalse(Files.exists(pack.resolve("data/dannys-aot/structure/hall.nbt")));
    }

    @Test
    void tagMarksTheTargetOrThePlayerAndScalesItsHealth() throws IOException {
        byte[] old = replace("titan_tags.json", "{\"tags\": [{\"id\": \"Boss\", \"name\": \"Big One\", \"health_multiplier\": 0.5}]}");
        try {
            // Spawns two titans, 40 and 5 blocks along x from the player, and keeps them in that
            // order, so index 1 is the nearer one.
            List<class_1308> titans = Game.onServer(p -> List.of(40, 5).stream().map(dx -> {
                class_1308 mob = DannysAot.TITAN.method_5883(p.method_51469());
                mob.method_5808(p.method_23317() + dx, 65, p.method_23321(), 0, 0);
                p.method_51469().method_8649(mob);
                return mob;
            }).toList());
            class_1308 titan = titans.get(1);
            assertEquals(List.of("Applied tag Boss (Big One)"),
                    Game.run("/daotoverconfigured tag boss @e[type=dannys-aot:titan,limit=1,sort=nearest]"));
            assertTrue(titan.method_5752().contains("velneno:boss"));
            assertFalse(titans.get(0).method_5752().contains("velneno:boss"));
            // A health multiplier of 0.5 leaves current health at half of the maximum.
            assertEquals(titan.method_6063() / 2, titan.method_6032());
            // With no target given, the tag goes on the player who ran the command.
            assertEquals(List.of("Applied tag Boss (Big One)"), Game.run("/daotoverconfigured tag boss"));
            assertTrue(Game.<Boolean>onServer(p -> p.method_5752().contains("velneno:boss")));
        } finally {
            Files.write(OcContent.root().resolve("titan_tags.json"), old);
        }
    }

    @Test
    void placePutsTheSchematicsBlocksAtThePlayersFeet() throws IOException {
        // A structure .nbt two blocks high: stone on top of dirt.
        class_2487 nbt = new class_2487();
        // The size is 1 wide, 2 high and 1 deep.
        nbt.method_10566("size", ints(1, 2, 1));
        class_2499 palette = new class_2499();
        for (String block : List.of("minecraft:dirt", "minecraft:stone")) {
            class_2487 state = new class_2487();
            state.method_10582("Name", block);
            palette.add(state);
        }
        nbt.method_10566("palette", palette);
        class_2499 blocks = new class_2499();
        for (int y = 0; y < 2; y++) {
            class_2487 block = new class_2487();
            block.method_10566("pos", ints(0, y, 0));
            // The state index equals y, so palette entry 0 (dirt) sits at y 0 and entry 1 (stone)
            // at y 1.
            block.method_10569("state", y);
            blocks.add(block);
        }
        nbt.method_10566("blocks", blocks);
        Path file = OcContent.root().resolve("schematics/pillar.nbt");
        class_2507.writeCompressed(nbt, file);
        try {
            class_2338 feet = Game.onServer(p -> p.method_24515());
            assertEquals(List.of("Placed schematic pillar.nbt at " + feet.method_23854()), Game.run("/daotoverconfigured place pillar"));
            // Checks the upper block of the pillar, one above the player's feet.
            assertSame(class_2246.field_10340, Game.onServer(p -> p.method_51469().method_8320(feet.method_10069(0, 1, 0)).method_26204()));
            // The argument gets .nbt appended, and a missing file is reported by its name.
            assertEquals(List.of("Missing schematic tower.nbt"), Game.run("/daotoverconfigured place tower"));
        } finally {
            Files.delete(file);
        }
    }

    /**
     * Builds the int list used for the size and pos entries, one element per value.
     */
    private static class_2499 ints(int... values) {
        class_2499 list = new class_2499();
        for (int value : values) list.add(new class_2520.Value((byte) 3, value));
        return list;
    }
}
