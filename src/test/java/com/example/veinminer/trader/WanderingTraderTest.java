/*
 * Checks the Wandering Trader listing for the Vein Miner book. traderOffers gathers the offers
 * from a number of trials, and the tests check each offer's price, item and use limit, along with
 * the config rules that bound or suppress the listing. Each test begins from an empty config with
 * the trader chance at 1.0.
 */
package com.example.veinminer.trader;

import static example.VeinMinerExample.traderOffers;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.example.veinminer.config.ModConfig;
import com.example.veinminer.registry.ModEnchantments;

import example.VeinMinerExample;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WanderingTraderTest {

    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        ModConfig.SPEC.acceptConfig(Config.inMemory());
        ModConfig.WANDERING_TRADER_CHANCE.set(1.0);
        level = VeinMinerExample.loadServer(List.of());
    }

    @Test
    void everySpawnSellsTheBookWithinThePriceRange() {
        // At chance 1.0, 50 trials are expected to give exactly 50 offers.
        List<MerchantOffer> offers = traderOffers(level, 50, 1);
        assertEquals(50, offers.size());
        for (MerchantOffer offer : offers) {
            assertEquals(Items.EMERALD, offer.costA().item());
            // The default price range is 24 to 48 emeralds, both ends included.
            assertTrue(offer.costA().count() >= 24 && offer.costA().count() <= 48, offer.costA().toString());
            // The sold book must store exactly one enchantment: Vein Miner at level 1.
            assertEquals(Map.of(ModEnchantments.holder(level.registryAccess()), 1), offer.result().getStoredEnchantments());
            // Each offer can be bought only once.
            assertEquals(1, offer.maxUses());
        }
    }

    @Test
    void listingRules() {
        ModConfig.WANDERING_TRADER_MIN_EMERALDS.set(40);
        ModConfig.WANDERING_TRADER_MAX_EMERALDS.set(30);
        // When the minimum of 40 exceeds the maximum of 30, every offer costs 40, so the minimum
        // wins.
        assertEquals(List.of(40), traderOffers(level, 20, 1).stream().map(o -> o.costA().count()).distinct().toList());

        // Config values persist within a test, so the chance is changed step by step.
        ModConfig.WANDERING_TRADER_CHANCE.set(0.0);
        assertEquals(List.of(), traderOffers(level, 50, 1));

        ModConfig.WANDERING_TRADER_ENABLED.set(false);
        // The chance is restored to 1.0, so the empty list can come only from the disabled switch.
        ModConfig.WANDERING_TRADER_CHANCE.set(1.0);
        assertEquals(List.of(), traderOffers(level, 50, 1));
    }
}
