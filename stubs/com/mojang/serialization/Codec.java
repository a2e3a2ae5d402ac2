// Stand-in for the game/loader API.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<Float> FLOAT = new Codec<>(JsonPrimitive::new, JsonElement::getAsFloat);

    public JsonElement encode(A value) { return encoder.apply(value); }
    public A decode(JsonElement json) { return decoder.apply(json); }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, json) -> json.add(name, encode(value)), json -> {
            // Throws on a missing key, where the library's codecs return an error DataResult.
            if (!json.has(name)) throw new JsonParseException("No key " + name);
            return decode(json.get(name));
        });
    }
}
