package com.example.veinminer.loot;

import com.example.veinminer.config.ModConfig;
import com.example.veinminer.util.VeinMinerBook;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Global loot modifier that injects a
 * {@link com.example.veinminer.util.VeinMinerBook} drop into loot tables.
 *
 * <p>Accepts a {@code chance} field and conditions, rolls against that
 * chance times the configured dungeon loot chance, and if the roll succeeds
 * adds a single book to the generated loot.
 */
public class VeinMinerBookModifier extends LootModifier {

    /**
     * The serialized form is the standard conditions list plus a required float field "chance".
     */
    public static final MapCodec<VeinMinerBookModifier> CODEC = RecordCodecBuilder.mapCodec(
            inst -> LootModifier.codecStart(inst)
                    .and(Codec.FLOAT.fieldOf("chance").forGetter(m -> m.chance))
                    .apply(inst, VeinMinerBookModifier::new)
    );

    private final float chance;

    public VeinMinerBookModifier(LootItemCondition[] conditions, float chance) {
        super(conditions);
        this.chance = chance;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // When disabled, the loot passes through unchanged, even if the conditions matched.
        if (!ModConfig.DUNGEON_LOOT_ENABLED.get()) return generatedLoot;

        // The roll uses the table's own chance times the configured chance.
        double effectiveChance = chance * ModConfig.DUNGEON_LOOT_CHANCE.get();
        if (context.getRandom().nextFloat() < effectiveChance) {
            // A successful roll adds at most one book.
            generatedLoot.add(VeinMinerBook.createSingleLevelBook(
                    context.getLevel().registryAccess()));
        }
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
