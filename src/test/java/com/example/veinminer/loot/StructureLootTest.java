/*
 * Checks the structure-loot side of the mod in two ways. First, it runs data generation into a
 * temp folder, compares every written file with the copy shipped on the test classpath, and
 * samples loot tables through booksFrom to see that the Vein Miner book reaches targeted tables
 * and no others. Second, it checks that config can turn that injection off. Each test starts from
 * an empty config with the dungeon loot chance at 1.0.
 */
package com.example.veinminer.loot;

import static example.VeinMinerExample.booksFrom;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.example.veinminer.config.ModConfig;
import com.google.gson.JsonParser;

import example.VeinMinerExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureLootTest {

    /**
     * The first target's loot table serves as the main sample table.
     */
    private static final ResourceLocation TARGETED = LootInjectionHandler.TARGETS.get(0).lootTable();
    /**
     * A vanilla chest table that the tests expect to stay untouched.
     */
    private static final ResourceLocation OTHER = ResourceLocation.withDefaultNamespace("chests/simple_dungeon");

    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        ModConfig.SPEC.acceptConfig(Config.inMemory());
        // The chance is raised for every test. The settings test lowers it again itself where it
        // needs zero.
        ModConfig.DUNGEON_LOOT_CHANCE.set(1.0);
        level = VeinMinerExample.loadServer(List.of());
    }

    private static String shipped(String path) throws Exception {
        // Reads a classpath resource by the same relative path under which the data run wrote its
        // file.
        return new String(StructureLootTest.class.getResourceAsStream("/" + path).readAllBytes());
    }

    @Test
    void dataRunWritesTheShippedFilesAndTheModifiersAddTheBookToTargetedTables(@TempDir Path out) throws Exception {
        VeinMinerExample.main(new String[] {"data", out.toString()});
        try (Stream<Path> files = Files.walk(out)) {
            List<Path> written = files.filter(Files::isRegularFile).toList();
            // Expects one written file per loot target, plus two more.
            assertEquals(LootInjectionHandler.TARGETS.size() + 2, written.size());
            for (Path file : written) {
                // Every generated file must match the shipped file's text exactly. The file path
                // is the failure message.
                assertEquals(shipped(out.relativize(file).toString()), Files.readString(file), file.toString());
            }
        }
        // Expects exactly one registered loot modifier for each target.
        assertEquals(LootInjectionHandler.TARGETS.size(), VeinMinerExample.LOOT_MODIFIERS.size());
        int corridor = booksFrom(level, TARGETED, 1000, 1);
        // Over 1000 rolls the first target yields at least one book, yet fewer than the third
        // target does, so the tables do not share one rate.
        assertTrue(0 < corridor && corridor < booksFrom(level, LootInjectionHandler.TARGETS.get(2).lootTable(), 1000, 1));
        // A table outside TARGETS yields no book even over 10 rolls.
        assertEquals(0, booksFrom(level, OTHER, 10, 1));
        // The shipped English lang file must name the enchantment key "Vein Miner".
        assertEquals("Vein Miner", JsonParser.parseString(shipped("assets/veinminer/lang/en_us.json"))
                .getAsJsonObject().get("enchantment.veinminer.vein_miner").getAsString());
    }

    @Test
    void modifierFollowsTheDungeonLootSettings() {
        ModConfig.DUNGEON_LOOT_CHANCE.set(0.0);
        // A chance of 0 stops the book from appearing even in a targeted table.
        assertEquals(0, booksFrom(level, TARGETED, 50, 1));

        ModConfig.DUNGEON_LOOT_CHANCE.set(1.0);
        // The chance goes back to 1.0 so that a count of zero can come only from the disabled
        // switch.
        ModConfig.DUNGEON_LOOT_ENABLED.set(false);
        assertEquals(0, booksFrom(level, TARGETED, 50, 1));
    }
}
