package com.example.veinminer.util;

import com.example.veinminer.registry.ModEnchantments;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The Vein Miner enchanted book, as sold by the Wandering Trader and found in structure loot.
 */
public final class VeinMinerBook {

    private VeinMinerBook() {
    }

    /** @return an enchanted book storing Vein Miner at level 1. */
    public static ItemStack createSingleLevelBook(RegistryAccess access) {
        ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
        book.enchant(ModEnchantments.holder(access), 1);
        return book;
    }
}
