package com.example.veinminer.vein;

import com.example.veinminer.config.ModConfig;
import com.example.veinminer.datapack.OreDefinitionLoader;
import com.example.veinminer.datapack.OreFamilyDefinition;
import com.example.veinminer.util.BlockUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.Tags;

/**
 * Decides whether a block is a vein-mineable ore and what family of blocks
 * a given ore belongs to. Called from the
 * {@link com.example.veinminer.events.OreBreakHandler} path.
 *
 * <p>Resolution order for {@link #isOre(BlockState)}:
 *
 * <ol>
 *   <li>{@link ModConfig#BLOCKED_BLOCKS} / {@link ModConfig#BLOCKED_TAGS}
 *       — abort.</li>
 *   <li>Ancient debris special-case: honors
 *       {@link ModConfig#ALLOW_ANCIENT_DEBRIS}.</li>
 *   <li>Datapack family declaration
 *       (via {@link OreDefinitionLoader}).</li>
 *   <li>NeoForge {@code c:ores} tag.</li>
 *   <li>Fallback preferred tags (iron / coal / copper / diamond / redstone /
 *       gold / lapis / emerald).</li>
 * </ol>
 *
 * <p>A block must be matched by step 2, 3, 4 or 5 to be considered.
 *
 * <p>Family resolution:
 *
 * <ol>
 *   <li>If the datapack declares the origin explicitly, use the declared
 *       family. The configured family wins over any per-block tag.</li>
 *   <li>Otherwise, collect every specific ore-family tag on the origin
 *       (e.g. {@code #ores/iron}). If none matches, fall back to
 *       origin-equality.</li>
 * </ol>
 */
public final class OreFamilyResolver {

    /** The vanilla per-resource ore tags. */
    private static final List<TagKey<Block>> PREFERRED_TAGS = List.of(
            BlockTags.IRON_ORES,
            BlockTags.COAL_ORES,
            BlockTags.COPPER_ORES,
            BlockTags.DIAMOND_ORES,
            BlockTags.REDSTONE_ORES,
            BlockTags.GOLD_ORES,
            BlockTags.LAPIS_ORES,
            BlockTags.EMERALD_ORES
    );

    /**
     * These config values are a snapshot taken at construction, so picking up changed config
     * requires a new resolver.
     */
    private final Set<ResourceLocation> blockedBlocks;
    private final Set<TagKey<Block>> blockedTags;
    private final boolean allowAncientDebris;

    public OreFamilyResolver() {
        this.blockedBlocks     = BlockUtils.parseIds(ModConfig.BLOCKED_BLOCKS.get());
        this.blockedTags       = BlockUtils.parseBlockTags(ModConfig.BLOCKED_TAGS.get());
        this.allowAncientDebris = ModConfig.ALLOW_ANCIENT_DEBRIS.get();
    }

    public boolean isOre(BlockState state) {
        // Denylist checks.
        ResourceLocation id = BlockUtils.idOf(state);
        // The denylist runs first, so a blocked block stays rejected even when it is
        // datapack-declared or is ancient debris with the flag on.
        if (id != null && blockedBlocks.contains(id)) return false;
        for (TagKey<Block> tag : blockedTags) {
            if (state.is(tag)) return false;
        }

        // Special case: ancient debris behavior is governed by config.
        if (isAncientDebris(state)) {
            // Decided before the datapack lookup, so declaring ancient debris in a datapack does
            // not override the config flag.
            return allowAncientDebris;
        }

        // Datapack-declared families are always valid.
        if (id != null && OreDefinitionLoader.INSTANCE.isDeclaredOre(id)) {
            return true;
        }

        // c:ores tag.
        if (state.is(Tags.Blocks.ORES)) return true;

        // Fallback preferred tags.
        for (TagKey<Block> tag : PREFERRED_TAGS) {
            if (state.is(tag)) return true;
        }

        return false;
    }

    /**
     * Resolves the ore family {@code origin} belongs to: a declared datapack
     * family, a set of specific ore tags, or the single origin block.
     */
    public OreFamily resolveFamily(BlockState origin) {
        // Configured family wins outright.
        ResourceLocation id = BlockUtils.idOf(origin);
        // A block without an id skips the datapack lookup and falls through to tag resolution.
        OreFamilyDefinition def = id == null ? null : OreDefinitionLoader.INSTANCE.familyForBlock(id);
        if (def != null) {
            return new OreFamily(def, null, null);
        }

        // Specific ore-family tags (e.g. c:ores/iron).
        List<TagKey<Block>> specific = specificOreTags(origin);
        if (!specific.isEmpty()) {
            // When several tags match, any of them admits a candidate. Iron ore and deepslate iron
            // ore share the iron ores tag, so they form one family.
            return new OreFamily(null, specific, null);
        }

        // Fallback: exact-block equality.
        return new OreFamily(null, null, origin.getBlock());
    }

    private static List<TagKey<Block>> specificOreTags(BlockState state) {
        List<TagKey<Block>> out = new ArrayList<>(2);
        // Every tag on the block is examined, not only PREFERRED_TAGS, so tags from other mods
        // also shape the family.
        state.getTags().forEach(tag -> {
            if (isSpecificOreTag(tag)) out.add(tag);
        });
        return out;
    }

    private static boolean isSpecificOreTag(TagKey<Block> tag) {
        // Preferred tags are always specific. Otherwise any tag whose path
        // starts with "ores/" is treated as specific.
        if (PREFERRED_TAGS.contains(tag)) return true;
        // Only the path is tested, so the namespace is ignored: c:ores/iron and a mod's
        // x:ores/iron both count. The broad c:ores tag has the path "ores", so it is excluded;
        // counting it would merge every ore into one family.
        String path = tag.location().getPath();
        return path.startsWith("ores/") && !path.startsWith("ores_in_ground");
    }

    private static boolean isAncientDebris(BlockState state) {
        // The tag check also covers blocks tagged as netherite scrap ores, so they follow the same
        // config flag as ancient debris.
        return state.is(Blocks.ANCIENT_DEBRIS)
                || state.is(Tags.Blocks.ORES_NETHERITE_SCRAP);
    }

    /**
     * Value type describing a resolved family. Exactly one of the three
     * mutually-exclusive representations is populated.
     */
    public static final class OreFamily {

        /**
         * Exactly one of these fields is non-null, and matches tests them in this order.
         */
        private final OreFamilyDefinition datapack;
        private final List<TagKey<Block>>  tags;
        private final Block                singleBlock;

        OreFamily(OreFamilyDefinition datapack, List<TagKey<Block>> tags, Block singleBlock) {
            this.datapack    = datapack;
            this.tags        = tags;
            this.singleBlock = singleBlock;
        }

        public boolean matches(BlockState candidate) {
            if (datapack != null) {
                ResourceLocation id = BlockUtils.idOf(candidate);
                // A candidate belongs to a datapack family if its id is listed or it carries any
                // of the listed tags.
                if (id != null && datapack.blocks().contains(id)) return true;
                for (TagKey<Block> tag : datapack.tagKeys()) {
                    if (candidate.is(tag)) return true;
                }
                return false;
            }
            if (tags != null) {
                for (TagKey<Block> tag : tags) {
                    if (candidate.is(tag)) return true;
                }
                return false;
            }
            // Compares the block rather than the state, so every state of one block matches, for
            // example lit and unlit redstone ore.
            return candidate.is(singleBlock);
        }
    }
}
