// Stand-in for the game/loader API.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class Tags {
    /**
     * Only four of NeoForge's common block tags are defined here.
     */
    public static final class Blocks {
        public static final TagKey<Block> ORES = create("ores");
        public static final TagKey<Block> ORES_IRON = create("ores/iron");
        public static final TagKey<Block> ORES_COAL = create("ores/coal");
        public static final TagKey<Block> ORES_NETHERITE_SCRAP = create("ores/netherite_scrap");

        private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("c", name)); }
    }
}
