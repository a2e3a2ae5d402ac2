package com.example.veinminer.trader;

import com.example.veinminer.config.ModConfig;
import com.example.veinminer.util.VeinMinerBook;

import java.util.Optional;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.village.WandererTradesEvent;

/**
 * Adds {@code Vein Miner Book} to the Wandering Trader's rare-trade pool via
 * NeoForge's {@link WandererTradesEvent}.
 *
 * <p>Behavior set:
 *
 * <ul>
 *   <li>Only added when {@link ModConfig#WANDERING_TRADER_ENABLED} is set.</li>
 *   <li>When enabled, the listing's offer has a config-gated probability of
 *       materializing on any given {@code getOffer} call.</li>
 * </ul>
 *
 * <p>Pricing is config-driven ({@link ModConfig#WANDERING_TRADER_MIN_EMERALDS}
 * .. {@link ModConfig#WANDERING_TRADER_MAX_EMERALDS}), clamped to 64.
 */
public final class WanderingTraderHandler {

    @SubscribeEvent
    public void onWandererTrades(WandererTradesEvent event) {
        if (!ModConfig.WANDERING_TRADER_ENABLED.get()) return;
        // The flag is checked only when the event fires; the listing itself never re-checks it.
        event.getRareTrades().add(new VeinMinerBookListing());
    }

    private static final class VeinMinerBookListing implements VillagerTrades.ItemListing {

        @Override
        public MerchantOffer getOffer(Entity trader, RandomSource random) {
            // Gate: each trader randomly decides whether the book appears.
            if (random.nextDouble() > ModConfig.WANDERING_TRADER_CHANCE.get()) {
                // Returning null means this listing gives this trader no offer. A chance of 1.0
                // always passes, because nextDouble is below 1.
                return null;
            }

            int min = ModConfig.WANDERING_TRADER_MIN_EMERALDS.get();
            int max = ModConfig.WANDERING_TRADER_MAX_EMERALDS.get();
            // An inverted range collapses to a fixed price of min.
            if (max < min) max = min;
            // With min 10 and max 20, the price is uniform over 10..20 inclusive. With min 60 and
            // max 80, every roll above 64 becomes 64.
            int price = Math.min(64, min + random.nextInt(max - min + 1));

            RegistryAccess access = trader.level().registryAccess();
            ItemStack book = VeinMinerBook.createSingleLevelBook(access);
            // With maxUses 1, the offer can be traded once before it is used up.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, price),
                    Optional.empty(),
                    book,
                    /* maxUses */ 1,
                    /* xp */ 1,
                    /* priceMultiplier */ 0.05f
            );
        }
    }
}
