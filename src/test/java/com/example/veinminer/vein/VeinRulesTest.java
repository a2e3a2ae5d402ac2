/*
 * Tests the rules that decide what counts as an ore, which blocks share a family, and how far a
 * vein scan reaches. OreFamilyResolver is checked against config block and tag filters, broad and
 * specific ore tags, and ore families declared in a datapack. OreDefinitionLoader is checked on
 * empty and broken family files. VeinDetectionService is checked on the example world for the scan
 * radius, the block limit and a lone ore. Each test starts from an empty config and a freshly
 * built world.
 */
package com.example.veinminer.vein;

import static example.VeinMinerExample.ORIGIN;
import static example.VeinMinerExample.VEIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.example.veinminer.config.ModConfig;
import com.example.veinminer.datapack.OreDefinitionLoader;

import example.VeinMinerExample;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VeinRulesTest {

    private static final BlockState IRON = Blocks.IRON_ORE.defaultBlockState();
    private static final BlockState DEEPSLATE_IRON = Blocks.DEEPSLATE_IRON_ORE.defaultBlockState();
    private static final BlockState COAL = Blocks.COAL_ORE.defaultBlockState();
    private static final BlockState STONE = Blocks.STONE.defaultBlockState();
    private static final BlockState DEBRIS = Blocks.ANCIENT_DEBRIS.defaultBlockState();

    /**
     * A new temporary folder for each test, into which loadFamilies writes datapack files.
     */
    @TempDir
    Path datapack;
    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        ModConfig.SPEC.acceptConfig(Config.inMemory());
        level = VeinMinerExample.loadServer(List.of());
        VeinMinerExample.buildWorld(level);
    }

    /**
     * Writes each entry as data/test/ore_families/<key>.json and loads a server with that folder
     * as a datapack. The level it returns is discarded, and the tests afterwards read families
     * through OreDefinitionLoader.INSTANCE and through newly built resolvers.
     */
    private void loadFamilies(Map<String, String> files) throws Exception {
        Path dir = Files.createDirectories(datapack.resolve("data/test/ore_families"));
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.writeString(dir.resolve(file.getKey() + ".json"), file.getValue());
        }
        VeinMinerExample.loadServer(List.of(datapack));
    }

    private VeinData detect(BlockPos origin) {
        // Builds a new service on each call and reads the origin's state from the current level.
        return new VeinDetectionService().detect(level, origin, level.getBlockState(origin));
    }

    @Test
    void configFiltersAndTheAncientDebrisSwitch() {
        ModConfig.BLOCKED_BLOCKS.set(List.of("minecraft:iron_ore"));
        ModConfig.BLOCKED_TAGS.set(List.of("minecraft:coal_ores"));
        OreFamilyResolver resolver = new OreFamilyResolver();
        // Blocking the iron_ore id removes plain iron ore only; the deepslate variant still counts
        // as an ore.
        assertFalse(resolver.isOre(IRON));
        assertTrue(resolver.isOre(DEEPSLATE_IRON));
        // Coal is excluded through its blocked tag, and ancient debris is not an ore by default.
        assertFalse(resolver.isOre(COAL));
        assertFalse(resolver.isOre(DEBRIS));

        ModConfig.ALLOW_ANCIENT_DEBRIS.set(true);
        // A new resolver is built after the debris switch changes.
        assertTrue(new OreFamilyResolver().isOre(DEBRIS));
    }

    @Test
    void oresAreKnownByTagOrDatapackAndFamiliesBySpecificTag() throws Exception {
        OreFamilyResolver resolver = new OreFamilyResolver();
        // A block carrying only the common ores tag.
        BlockState commonOre = new Block(null, 0, Tags.Blocks.ORES).defaultBlockState();
        assertTrue(resolver.isOre(commonOre));
        assertTrue(resolver.isOre(new Block(null, 0, BlockTags.GOLD_ORES).defaultBlockState()));
        assertFalse(resolver.isOre(STONE));

        assertTrue(resolver.resolveFamily(IRON).matches(DEEPSLATE_IRON));
        assertFalse(resolver.resolveFamily(IRON).matches(COAL));
        // The broad ores tag does not make a family, so this block does not match iron.
        assertFalse(resolver.resolveFamily(commonOre).matches(IRON));

        loadFamilies(Map.of("stone", "{\"blocks\": [\"minecraft:stone\"]}"));
        // Once a datapack declares stone in a family, a new resolver treats stone as an ore.
        assertTrue(new OreFamilyResolver().isOre(STONE));
    }

    @Test
    void datapackFamilyWinsOverTags() throws Exception {
        loadFamilies(Map.of("iron_and_coal", "{\"blocks\": [\"minecraft:iron_ore\", \"minecraft:coal_ore\"]}"));
        OreFamilyResolver.OreFamily family = new OreFamilyResolver().resolveFamily(IRON);
        // The declared family joins iron with coal and drops deepslate iron, even though deepslate
        // iron shares the iron ore tag, so the datapack family takes precedence over tags.
        assertTrue(family.matches(COAL));
        assertFalse(family.matches(DEEPSLATE_IRON));
    }

    @Test
    void loaderIgnoresEmptyFamiliesAndSkipsBrokenOnes() throws Exception {
        // Three files: one with no fields, one whose blocks value is a string instead of an array,
        // and one valid file with both blocks and tags.
        loadFamilies(Map.of("empty", "{}", "broken", "{\"blocks\": \"minecraft:stone\"}",
                "good", "{\"blocks\": [\"minecraft:stone\"], \"tags\": [\"minecraft:coal_ores\"]}"));
        // Only the valid file becomes a family.
        assertEquals(1, OreDefinitionLoader.INSTANCE.families().size());
        assertTrue(OreDefinitionLoader.INSTANCE.isDeclaredOre(ResourceLocation.parse("minecraft:stone")));
    }

    @Test
    void veinFollowsCornersWithinTheScanRadius() {
        // The vein is compared as a set, since detection order is not under test.
        assertEquals(Set.copyOf(VEIN), Set.copyOf(detect(ORIGIN).blocks()));

        ModConfig.SCAN_RADIUS.set(2);
        // A scan radius of 2 reaches only the first four entries of VEIN.
        assertEquals(Set.copyOf(VEIN.subList(0, 4)), Set.copyOf(detect(ORIGIN).blocks()));
    }

    @Test
    void veinOverTheSizeLimitOrAloneIsRejected() {
        ModConfig.MAX_BLOCKS_PER_VEIN.set(VEIN.size());
        // The limit includes the origin: for a 5-block vein, a limit of 5 passes and a limit of 4
        // is rejected.
        assertTrue(detect(ORIGIN).valid());

        ModConfig.MAX_BLOCKS_PER_VEIN.set(VEIN.size() - 1);
        assertEquals("exceeds scan/size limits", detect(ORIGIN).rejectReason());
        // An ore with no matching neighbour is rejected with its own reason.
        assertEquals("single block (nothing to vein)", detect(VeinMinerExample.COAL).rejectReason());
    }
}
