package com.example.veinminer.datapack;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

/**
 * A single ore cluster, e.g. "all diamond ores".
 *
 * <p>Matches blocks either by explicit id list ({@linkplain #blocks}) or by block
 * tag ({@linkplain #tags}).</p>
 */
public record OreFamilyDefinition(Set<ResourceLocation> blocks, Set<ResourceLocation> tags) {

    /**
     * Returns the set of block tag keys this family declares.
     */
    public Set<TagKey<Block>> tagKeys() {
        // A fresh set is built on every call. TagKey.create does not check that the tag exists; an
        // unknown tag simply has no member blocks.
        Set<TagKey<Block>> out = new HashSet<>(tags.size());
        for (ResourceLocation id : tags) {
            out.add(TagKey.create(Registries.BLOCK, id));
        }
        return out;
    }
}
