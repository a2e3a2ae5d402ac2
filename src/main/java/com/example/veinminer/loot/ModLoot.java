/*
 * Registers the codec for VeinMinerBookModifier in NeoForge's global loot modifier serializer
 * registry, in the veinminer namespace. register must be given the mod event bus; otherwise the
 * deferred entry is never created.
 */
package com.example.veinminer.loot;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registers the global loot modifier serializers with NeoForge.
 */
public final class ModLoot {

    private ModLoot() {
    }

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> GLM =
            DeferredRegister.create(
                    NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "veinminer"
            );

    /**
     * Registered as veinminer:vein_miner_book. The supplier only resolves after the registry has
     * fired.
     */
    public static final Supplier<MapCodec<VeinMinerBookModifier>> VEIN_MINER_BOOK =
            GLM.register("vein_miner_book", () -> VeinMinerBookModifier.CODEC);

    public static void register(IEventBus modEventBus) {
        GLM.register(modEventBus);
    }
}
