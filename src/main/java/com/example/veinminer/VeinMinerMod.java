/*
 * Wires the mod together at load time. It registers the common config, then hooks loot setup and
 * data generation on the mod bus. It also registers the ore-break and wandering-trader handlers
 * and a reload-listener hook on the game bus. Through that hook, the datapack ore-family loader
 * runs on each resource reload. During data generation it adds the loot-modifier provider for
 * server data and the language provider for client data.
 */
package com.example.veinminer;

import com.example.veinminer.data.ModGlobalLootModifiers;
import com.example.veinminer.data.ModLanguageProvider;
import com.example.veinminer.datapack.OreDefinitionLoader;
import com.example.veinminer.events.OreBreakHandler;
import com.example.veinminer.loot.ModLoot;
import com.example.veinminer.trader.WanderingTraderHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.slf4j.Logger;

@Mod(VeinMinerMod.MODID)
public final class VeinMinerMod {
    public static final String MODID = "veinminer";
    public static final Logger LOGGER = LogUtils.getLogger();

    public VeinMinerMod(IEventBus modEventBus, ModContainer modContainer) {
        // The config class is fully qualified because the imported ModConfig here is the NeoForge
        // one, whose Type picks the COMMON config file.
        modContainer.registerConfig(ModConfig.Type.COMMON, com.example.veinminer.config.ModConfig.SPEC);

        ModLoot.register(modEventBus);
        modEventBus.addListener(this::onGatherData);

        NeoForge.EVENT_BUS.register(new OreBreakHandler());
        NeoForge.EVENT_BUS.register(new WanderingTraderHandler());

        NeoForge.EVENT_BUS.addListener(this::onAddReloadListeners);

        LOGGER.info("Vein Miner initialised (modid={}).", MODID);
    }

    private void onAddReloadListeners(AddReloadListenerEvent event) {
        // INSTANCE is one shared loader, so each reload replaces its block and family indexes in
        // place instead of creating a new loader.
        event.addListener(OreDefinitionLoader.INSTANCE);
    }

    private void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeServer(),
                new ModGlobalLootModifiers(generator.getPackOutput(), event.getLookupProvider()));
        generator.addProvider(event.includeClient(), new ModLanguageProvider(generator.getPackOutput()));
    }
}
