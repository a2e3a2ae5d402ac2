/*
 * Drives the vein-mining break from end to end and checks its results. Before each test, start()
 * gives the config spec an empty config, loads a server with no extra datapacks, builds the
 * example world and creates the miner. Each test then breaks the block at ORIGIN and reads the
 * outcome back from the level: which of ORES turned to air, what landed in level.drops, and how
 * much damage the held tool took.
 */
package com.example.veinminer;

import static example.VeinMinerExample.ORIGIN;
import static example.VeinMinerExample.VEIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.example.veinminer.config.ModConfig;

import example.VeinMinerExample;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VeinMinerModTest {

    /**
     * Both fields are replaced on every start() call, including the calls that tests make partway
     * through to begin a new case.
     */
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        // A fresh empty in-memory config goes in before each case, so a value set by an earlier
        // test or case is not in it.
        ModConfig.SPEC.acceptConfig(Config.inMemory());
        level = VeinMinerExample.loadServer(List.of());
        VeinMinerExample.buildWorld(level);
        player = VeinMinerExample.miner(level);
    }

    /** @return the ores that the break took. */
    private List<BlockPos> breakOrigin(ServerPlayer by) {
        VeinMinerExample.breakBlock(level, by, ORIGIN);
        // Positions are listed in the order of ORES, not in the order they broke. Comparing the
        // result with VEIN therefore checks both which ores went and that no other listed ore did.
        return VeinMinerExample.ORES.stream().filter(pos -> level.getBlockState(pos).is(Blocks.AIR)).toList();
    }

    @Test
    void sneakBreakingAnOreMinesItsWholeVein() {
        assertEquals(VEIN, breakOrigin(player));
        // Each vein block, the origin included, drops exactly one raw iron, in the "count item"
        // form that a stack prints.
        assertEquals(Collections.nCopies(VEIN.size(), "1 minecraft:raw_iron").toString(), level.drops.toString());
        // With default settings, damage equals the vein size: 1 for the origin's own break plus 1
        // for each of the other 4 vein ores, giving 5.
        assertEquals(VEIN.size(), player.getMainHandItem().getDamageValue());
    }

    @Test
    void eachGateLeavesTheVeinAlone() throws Exception {
        ModConfig.ENABLE_VEIN_MINER.set(false);
        // With the feature switched off in config, only the origin itself is mined.
        assertEquals(List.of(ORIGIN), breakOrigin(player));

        // Rebuilds the config, level and player, because the previous case already cleared the
        // origin.
        start();
        player.setShiftKeyDown(false);
        assertEquals(List.of(ORIGIN), breakOrigin(player));

        start();
        // A pickaxe created fresh here, unlike the miner's own tool, does not vein-mine even while
        // its holder sneaks.
        ServerPlayer plainPickaxe = new ServerPlayer(level, new ItemStack(Items.IRON_PICKAXE));
        plainPickaxe.setShiftKeyDown(true);
        assertEquals(List.of(ORIGIN), breakOrigin(plainPickaxe));
    }

    @Test
    void creativeMiningDropsNothingAndSpendsNoDurability() {
        // Creative mode still takes the whole vein, but nothing drops and the tool is not damaged.
        player.getAbilities().instabuild = true;
        assertEquals(VEIN, breakOrigin(player));
        assertEquals(List.of(), level.drops);
        assertEquals(0, player.getMainHandItem().getDamageValue());
    }

    @Test
    void durabilityCostAndABreakingToolLimitTheVein() throws Exception {
        ModConfig.DURABILITY_MULTIPLIER.set(0.5);
        breakOrigin(player);
        // 4 vein ores at 0.5 each, plus 1 for the origin's own break.
        assertEquals(3, player.getMainHandItem().getDamageValue());

        start();
        ItemStack pickaxe = player.getMainHandItem();
        // Leaves the 250-durability pickaxe 2 points short of its maximum.
        pickaxe.hurtAndBreak(Items.IRON_PICKAXE.getMaxDamage() - 2, level, player, item -> { });
        // VEIN's order matters here, because only its first three entries are expected to go
        // before the tool breaks.
        assertEquals(VEIN.subList(0, 3), breakOrigin(player));
        // pickaxe still refers to the held stack, which reads as empty once it has broken.
        assertTrue(pickaxe.isEmpty());
    }
}
