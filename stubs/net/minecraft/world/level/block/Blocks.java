// Stand-in for the game/loader API.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.Tags;

/**
 * Only six blocks exist here, unlike the game's Blocks class, which registers every vanilla block.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(null, 0));
    public static final Block STONE = register("stone", new Block(Items.COBBLESTONE, 0));
    public static final Block IRON_ORE = register("iron_ore", new Block(Items.RAW_IRON, 0, BlockTags.IRON_ORES, Tags.Blocks.ORES, Tags.Blocks.ORES_IRON));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(Items.RAW_IRON, 0, BlockTags.IRON_ORES, Tags.Blocks.ORES, Tags.Blocks.ORES_IRON));
    public static final Block COAL_ORE = register("coal_ore", new Block(Items.COAL, 1, BlockTags.COAL_ORES, Tags.Blocks.ORES, Tags.Blocks.ORES_COAL));
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", new Block(Items.ANCIENT_DEBRIS, 2, Tags.Blocks.ORES, Tags.Blocks.ORES_NETHERITE_SCRAP));

    private static Block register(String name, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
