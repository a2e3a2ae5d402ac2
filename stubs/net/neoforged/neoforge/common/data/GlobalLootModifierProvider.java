// Stand-in for the game/loader API.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final Map<String, IGlobalLootModifier> toSerialize = new LinkedHashMap<>();

    public GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) { this.output = output; this.modid = modid; }

    protected abstract void start();

    /**
     * Drops the conditions, which the real provider writes into each modifier's JSON.
     */
    public void add(String modifierPath, IGlobalLootModifier instance, ICondition... conditions) { toSerialize.put(modifierPath, instance); }

    @Override
    @SuppressWarnings("unchecked")
    public void run() throws IOException {
        start();
        Path data = output.getOutputFolder().resolve("data");
        JsonArray entries = new JsonArray();
        for (Map.Entry<String, IGlobalLootModifier> entry : toSerialize.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("type", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(entry.getValue().codec()).toString());
            ((MapCodec<IGlobalLootModifier>) entry.getValue().codec()).encode(entry.getValue(), json);
            DataProvider.saveStable(json, data.resolve(modid + "/loot_modifiers/" + entry.getKey() + ".json"));
            entries.add(modid + ":" + entry.getKey());
        }
        JsonObject list = new JsonObject();
        list.addProperty("replace", false);
        list.add("entries", entries);
        DataProvider.saveStable(list, data.resolve("neoforge/loot_modifiers/global_loot_modifiers.json"));
    }
}
