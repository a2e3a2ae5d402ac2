// Stand-in for the game/loader API.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;

public class ResourceManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) { this.packs = packs; }

    /**
     * The game's ResourceManager has no such method. This stub walks each pack's data folder and
     * parses the JSON itself, with later packs replacing earlier ones for the same id.
     */
    public Map<ResourceLocation, JsonElement> listJson(String directory) {
        Map<ResourceLocation, JsonElement> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> files = Files.walk(data)) {
                for (Path file : (Iterable<Path>) files.map(data::relativize)::iterator) {
                    String name = file.getNameCount() < 3 ? "" : file.subpath(2, file.getNameCount()).toString();
                    if (!name.endsWith(".json") || !file.getName(1).toString().equals(directory)) continue;
                    try {
                        out.put(ResourceLocation.fromNamespaceAndPath(file.getName(0).toString(), name.substring(0, name.length() - 5)),
                                JsonParser.parseString(Files.readString(data.resolve(file))));
                    } catch (RuntimeException e) {
                        LOGGER.error("Couldn't parse data file {}: {}", file, e.getMessage());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return out;
    }
}
