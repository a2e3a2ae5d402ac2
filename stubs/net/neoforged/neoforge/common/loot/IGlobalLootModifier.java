// Stand-in for the game/loader API.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = new Codec<>(conditions -> {
        JsonArray array = new JsonArray();
        // Unlike NeoForge's codec, which accepts any loot condition, this stub casts each to
        // LootTableIdCondition.
        for (LootItemCondition condition : conditions) array.add(((LootTableIdCondition) condition).toJson());
        return array;
    }, array -> array.getAsJsonArray().asList().stream().map(LootTableIdCondition::fromJson).toArray(LootItemCondition[]::new));

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    MapCodec<? extends IGlobalLootModifier> codec();
}
