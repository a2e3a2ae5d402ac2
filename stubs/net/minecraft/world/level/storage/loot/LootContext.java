// Stand-in for the game/loader API.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/**
 * Carries no loot parameters such as tool or origin, unlike the game's LootContext.
 */
public record LootContext(ServerLevel getLevel, RandomSource getRandom, ResourceLocation getQueriedLootTableId) {}
