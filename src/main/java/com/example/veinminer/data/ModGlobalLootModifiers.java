package com.example.veinminer.data;

import com.example.veinminer.VeinMinerMod;
import com.example.veinminer.loot.LootInjectionHandler;
import com.example.veinminer.loot.VeinMinerBookModifier;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

/**
 * Datapack generator for {@link GlobalLootModifierProvider}: registers the
 * {@link com.example.veinminer.loot.VeinMinerBookModifier} for each structure
 * loot table declared in {@link LootInjectionHandler#TARGETS}.
 *
 * <p>Each entry's {@link net.minecraft.world.level.storage.loot.predicates.LootItemCondition}
 * limits the modifier to a single loot table.
 */
public final class ModGlobalLootModifiers extends GlobalLootModifierProvider {

    public ModGlobalLootModifiers(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        // The mod id sets the namespace that the generated modifier files are written under.
        super(output, registries, VeinMinerMod.MODID);
    }

    @Override
    protected void start() {
        // Each target becomes its own modifier entry, keyed by target.name().
        for (LootInjectionHandler.BookInjection target : LootInjectionHandler.TARGETS) {
            // The table-id condition restricts the modifier to one loot table. The chance travels
            // separately, and the empty ICondition array means the modifier always loads.
            add(target.name(), new VeinMinerBookModifier(new LootItemCondition[] {
                    new LootTableIdCondition.Builder(target.lootTable()).build()
            }, target.chance()), new ICondition[0]);
        }
    }
}
