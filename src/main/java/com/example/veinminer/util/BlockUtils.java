package com.example.veinminer.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Block helpers shared by the vein scan and the ore resolver.
 */
public final class BlockUtils {

    /** The 26 offsets around a block: 6 faces, 12 edges and 8 corners. */
    public static final List<BlockPos> NEIGHBORS_26 = neighbors();

    private BlockUtils() {
    }

    /** @return the block's registry id, or null if it has none. */
    public static ResourceLocation idOf(BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock());
    }

    /** Parses config ids; the config has already validated them. */
    public static Set<ResourceLocation> parseIds(List<? extends String> ids) {
        Set<ResourceLocation> out = new HashSet<>();
        for (String id : ids) {
            out.add(ResourceLocation.parse(id));
        }
        return out;
    }

    public static Set<TagKey<Block>> parseBlockTags(List<? extends String> ids) {
        Set<TagKey<Block>> out = new HashSet<>();
        for (ResourceLocation id : parseIds(ids)) {
            out.add(TagKey.create(Registries.BLOCK, id));
        }
        return out;
    }

    private static List<BlockPos> neighbors() {
        List<BlockPos> out = new ArrayList<>(26);
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x != 0 || y != 0 || z != 0) {
                        out.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        return List.copyOf(out);
    }
}
