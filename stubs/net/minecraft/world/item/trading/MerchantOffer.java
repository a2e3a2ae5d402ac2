// Stand-in for the game/loader API.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

/**
 * Immutable here, unlike the game's MerchantOffer, which counts uses and tracks demand.
 */
public record MerchantOffer(ItemCost costA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {}
