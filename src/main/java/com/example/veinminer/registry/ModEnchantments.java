/*
 * Builds the registry key for veinminer:vein_miner and reads that enchantment's level on a stack
 * through a world's registry access.
 */
package com.example.veinminer.registry;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Typed reference to the {@code vein_miner} enchantment in the
 * enchantment registry. We only touch the registry key here.
 */
public final class ModEnchantments {

    private ModEnchantments() {
    }

    public static final ResourceKey<Enchantment> VEIN_MINER =
            ResourceKey.create(Registries.ENCHANTMENT,
                    ResourceLocation.fromNamespaceAndPath("veinminer", "vein_miner"));

    public static Holder<Enchantment> holder(RegistryAccess access) {
        // Throws when the enchantment registry or this key is absent from the given access.
        return access.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(VEIN_MINER);
    }

    public static int getLevel(RegistryAccess access, ItemStack stack) {
        // An empty stack returns 0 before any registry lookup, so an empty hand never reaches the
        // throwing lookup.
        if (stack.isEmpty()) return 0;
        return EnchantmentHelper.getItemEnchantmentLevel(holder(access), stack);
    }
}
