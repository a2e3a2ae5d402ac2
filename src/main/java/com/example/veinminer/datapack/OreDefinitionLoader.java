package com.example.veinminer.datapack;

import com.example.veinminer.VeinMinerMod;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

/**
 * Data-driven ore family definitions.
 *
 * <p>Reads every {@code data/<namespace>/ore_families/*.json} file and builds a
 * block-id -> {@link OreFamilyDefinition} index. This lets datapacks add new ore
 * clusters without touching vanilla or other mods' content.</p>
 *
 * <p>Files that declare neither {@code blocks} nor {@code tags} are ignored; files
 * that fail to parse are logged and skipped.</p>
 */
public final class OreDefinitionLoader extends SimpleJsonResourceReloadListener {

    private static final Gson GSON = new Gson();
    /**
     * Files are read from data/<namespace>/ore_families/. Each map key drops the directory and
     * .json, e.g. data/foo/ore_families/iron.json becomes foo:iron.
     */
    private static final String DIRECTORY = "ore_families";

    public static final OreDefinitionLoader INSTANCE = new OreDefinitionLoader();

    /** block id -> unmodifiable definition (a later family overrides an earlier one for the same block). */
    private Map<ResourceLocation, OreFamilyDefinition> byBlock = Map.of();
    /** All registered families, for tag expansion + introspection. */
    private Set<OreFamilyDefinition> families = Set.of();

    private OreDefinitionLoader() {
        super(GSON, DIRECTORY);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        // Results are built locally and published only at the end, so a bad file never leaves
        // partially filled maps behind.
        Map<ResourceLocation, OreFamilyDefinition> blocks = new HashMap<>();
        Set<OreFamilyDefinition> all = new HashSet<>();

        for (Map.Entry<ResourceLocation, JsonElement> entry : files.entrySet()) {
            try {
                JsonObject root = GsonHelper.convertToJsonObject(entry.getValue(), "ore_family");
                Set<ResourceLocation> defBlocks = readIdArray(root, "blocks");
                Set<ResourceLocation> defTags = readIdArray(root, "tags");

                // A file with both arrays present but empty is skipped just like one with neither
                // key.
                if (defBlocks.isEmpty() && defTags.isEmpty()) {
                    continue;
                }

                OreFamilyDefinition def = new OreFamilyDefinition(defBlocks, defTags);
                all.add(def);
                for (ResourceLocation blockId : defBlocks) {
                    // put overwrites, so a block listed in two families maps to whichever file is
                    // iterated last.
                    blocks.put(blockId, def);
                }
            } catch (RuntimeException ex) {
                VeinMinerMod.LOGGER.error("Skipping invalid ore family {}: {}", entry.getKey(), ex.getMessage());
            }
        }

        byBlock = Map.copyOf(blocks);
        families = Set.copyOf(all);
        // Two files with identical blocks and tags are equal records, so they count as one family
        // here.
        VeinMinerMod.LOGGER.info("Loaded {} datapack ore family/families ({} explicit block id(s)).",
                families.size(), byBlock.size());
    }

    /**
     * A missing key yields an empty set. A key that is present but not an array throws.
     */
    private static Set<ResourceLocation> readIdArray(JsonObject root, String key) {
        Set<ResourceLocation> out = new HashSet<>();
        if (!root.has(key)) {
            return out;
        }
        JsonArray arr = GsonHelper.convertToJsonArray(root.get(key), key);
        for (JsonElement el : arr) {
            out.add(ResourceLocation.parse(el.getAsString()));
        }
        return out;
    }

    // ====================================================================
    // Query API
    // ====================================================================

    /** @return the family the given block is explicitly listed in, or null if none. */
    public OreFamilyDefinition familyForBlock(ResourceLocation blockId) {
        // Only explicit block ids are indexed, so a family declared purely by tags is never
        // returned here.
        return byBlock.get(blockId);
    }

    /** Fast check for whether a block id is a registered ore family member (explicit list). */
    public boolean isDeclaredOre(ResourceLocation id) {
        return byBlock.containsKey(id);
    }

    public Set<OreFamilyDefinition> families() {
        // This returns the immutable snapshot from the last reload.
        return families;
    }
}
