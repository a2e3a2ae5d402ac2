// Stand-in for the game/loader API.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder<T>> byId = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public Holder<T> register(ResourceLocation id, T value) {
        Holder<T> holder = new Holder<>(ResourceKey.create(key, id), value);
        // A duplicate id quietly replaces the earlier holder here, where the game's MappedRegistry
        // throws.
        byId.put(id, holder);
        return holder;
    }

    public Holder<T> getOrThrow(ResourceKey<T> id) {
        Holder<T> holder = byId.get(id.location());
        if (holder == null) throw new IllegalStateException("Missing key in " + key.location() + ": " + id.location());
        return holder;
    }

    public T get(ResourceLocation id) {
        Holder<T> holder = byId.get(id);
        return holder == null ? null : holder.value();
    }

    public ResourceLocation getKey(T value) {
        for (Holder<T> holder : byId.values()) if (holder.value() == value) return holder.key().location();
        return null;
    }
}
