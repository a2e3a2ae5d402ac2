// Stand-in for the game/loader API.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(ResourceLocation targetLootTableId) implements LootItemCondition {
    private static final String TYPE = "neoforge:loot_table_id";

    @Override
    public boolean test(LootContext context) { return targetLootTableId.equals(context.getQueriedLootTableId()); }

    /**
     * Hand-written Gson conversion here, whereas NeoForge reads and writes this condition through
     * a codec.
     */
    JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", TYPE);
        json.addProperty("loot_table_id", targetLootTableId.toString());
        return json;
    }

    static LootTableIdCondition fromJson(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        if (!TYPE.equals(json.get("condition").getAsString())) throw new JsonParseException("Unknown condition " + json.get("condition"));
        return new LootTableIdCondition(ResourceLocation.parse(json.get("loot_table_id").getAsString()));
    }

    public static class Builder {
        private final ResourceLocation targetLootTableId;

        public Builder(ResourceLocation targetLootTableId) { this.targetLootTableId = targetLootTableId; }

        public LootTableIdCondition build() { return new LootTableIdCondition(targetLootTableId); }
    }
}
