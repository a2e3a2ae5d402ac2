package com.example.veinminer.enchantment;

import com.example.veinminer.registry.ModEnchantments;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;

/**
 * Helper for the {@code vein_miner} enchantment. This class only answers the
 * question "does this stack carry vein miner?".
 */
public final class VeinMinerEnchantment {

    private VeinMinerEnchantment() {
    }

    /**
     * @return {@code true} if the stack is enchanted with vein miner at level
     * 1 or higher.
     */
    public static boolean isPresentOn(RegistryAccess access, ItemStack stack) {
        // Uses the same "level 1 or higher" threshold as the break handler. An empty stack reads
        // as level 0, so this returns false without touching the registry.
        return ModEnchantments.getLevel(access, stack) >= 1;
    }
}
