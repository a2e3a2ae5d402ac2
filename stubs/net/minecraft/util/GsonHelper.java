// Stand-in for the game/loader API.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class GsonHelper {
    public static JsonObject convertToJsonObject(JsonElement json, String name) {
        if (json.isJsonObject()) return json.getAsJsonObject();
        // The message shows the raw element, whereas the game's message names the element's JSON
        // type.
        throw new JsonSyntaxException("Expected " + name + " to be a JsonObject, was " + json);
    }

    public static JsonArray convertToJsonArray(JsonElement json, String name) {
        if (json.isJsonArray()) return json.getAsJsonArray();
        throw new JsonSyntaxException("Expected " + name + " to be a JsonArray, was " + json);
    }
}
