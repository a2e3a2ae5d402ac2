/*
 * Mines the rest of an ore vein when a server player breaks one ore with a vein miner tool in the
 * main hand. onBlockBreak runs cheap gates first (server level, config switch, player type, ore
 * check, enchantment, sneak). Only then does it ask the shared VeinDetectionService for the vein,
 * and mineVein removes every other block in it. OreFamilyResolver instances are built per call, so
 * each one reads the current config.
 */
package com.example.veinminer.events;

import com.example.veinminer.config.ModConfig;
import com.example.veinminer.registry.ModEnchantments;
import com.example.veinminer.vein.OreFamilyResolver;
import com.example.veinminer.vein.VeinData;
import com.example.veinminer.vein.VeinDetectionService;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public final class OreBreakHandler {

    private final VeinDetectionService detectionService = new VeinDetectionService();

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!ModConfig.ENABLE_VEIN_MINER.get()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        BlockPos originPos = event.getPos();
        BlockState originState = event.getState();

        // Reject non-ore blocks immediately.
        OreFamilyResolver gate = new OreFamilyResolver();
        // This ore gate runs before the enchantment lookup and the scan, so breaking ordinary
        // blocks costs almost nothing.
        if (!gate.isOre(originState)) return;

        // Item-side enchantment check before any scanning.
        ItemStack tool = player.getMainHandItem();
        // getLevel returns 0 for an empty hand, so an empty hand also stops here.
        if (ModEnchantments.getLevel(level.registryAccess(), tool) < 1) return;
        if (ModConfig.REQUIRE_SNEAK_TO_ACTIVATE.get() && !player.isShiftKeyDown()) return;

        // Detection.
        VeinData vein = detectionService.detect(level, originPos, originState);
        // The vein is invalid when it is only the origin or when the scan hit the configured block
        // ceiling, so oversized veins are not mined at all.
        if (!vein.valid()) return;

        // Mining.
        mineVein(level, player, tool, originPos, vein.blocks());
    }

    private void mineVein(ServerLevel level, ServerPlayer player, ItemStack tool,
                          BlockPos origin, List<BlockPos> blocks) {
        // In creative mode there are no drops, no XP and no durability cost, but blocks are still
        // removed and stats still awarded.
        boolean creative = player.getAbilities().instabuild;
        double durabilityPerOre = ModConfig.DURABILITY_MULTIPLIER.get();
        OreFamilyResolver resolver = new OreFamilyResolver();

        // Holds fractional wear between blocks. With a multiplier of 1.5, the first ore gives 1.5,
        // so 1 point is applied and 0.5 is kept; the second gives 2.0, so 2 points are applied.
        double durabilityAccumulator = 0.0;

        for (BlockPos pos : blocks) {
            if (pos.equals(origin)) {
                continue;   // the origin block is broken by the normal break flow
            }
            // hurtAndBreak can empty the stack, so this check runs before every block.
            if (tool.isEmpty()) {
                break;      // tool broke mid-vein
            }

            // The state is read again because the world may have changed since the scan.
            BlockState state = level.getBlockState(pos);
            if (!resolver.isOre(state)) {
                continue;   // skip blocks that are no longer ore
            }

            BlockEntity blockEntity = level.getBlockEntity(pos);

            if (!creative) {
                // Drops are rolled with the player and held tool, using the block entity read
                // before removal.
                Block.dropResources(state, level, pos, blockEntity, player, tool);
                int exp = state.getExpDrop(level, pos, blockEntity, player, tool);
                if (exp > 0) {
                    state.getBlock().popExperience(level, pos, exp);
                }
            }

            level.removeBlock(pos, false);
            player.awardStat(Stats.BLOCK_MINED.get(state.getBlock()));
            player.causeFoodExhaustion(0.005f);

            // Durability: accumulate fractional cost, only spend when whole.
            if (!creative && durabilityPerOre > 0.0) {
                durabilityAccumulator += durabilityPerOre;
                // The cast truncates, so only whole points are spent and the remainder stays in
                // the accumulator.
                int toApply = (int) durabilityAccumulator;
                if (toApply > 0) {
                    durabilityAccumulator -= toApply;
                    tool.hurtAndBreak(toApply, level, player,
                            item -> player.onEquippedItemBroken(item, EquipmentSlot.MAINHAND));
                }
            }
        }
    }
}
