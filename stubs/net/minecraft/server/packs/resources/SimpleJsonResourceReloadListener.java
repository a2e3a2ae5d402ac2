// Stand-in for the game/loader API.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final String directory;

    /**
     * Ignores the Gson argument, which the game's listener uses for parsing.
     */
    protected SimpleJsonResourceReloadListener(Gson gson, String directory) { this.directory = directory; }

    protected abstract void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resourceManager) { apply(resourceManager.listJson(directory), resourceManager, new ProfilerFiller()); }
}
