/*
 * Lists vanilla chest loot tables, each paired with a name and a drop chance for the Vein Miner
 * book. The list is a fixed constant.
 */
package com.example.veinminer.loot;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Vanilla loot tables targeted by the Vein Miner enchanted-book global loot
 * modifier, with a drop chance for each.
 */
public final class LootInjectionHandler {

    private LootInjectionHandler() {
    }

    /**
     * Drop-chance metadata for one vanilla table.
     */
    public record BookInjection(String name, ResourceLocation lootTable, float chance) {
    }

    /**
     * List.of makes the list unmodifiable. Each chance is a fraction of one roll, so 0.100f means
     * a 10% chance.
     */
    public static final List<BookInjection> TARGETS = List.of(
            new BookInjection("stronghold_corridor_book",
                    vanilla("chests/stronghold_corridor"),           0.060f),
            new BookInjection("stronghold_crossing_book",
                    vanilla("chests/stronghold_crossing"),           0.060f),
            new BookInjection("stronghold_library_book",
                    vanilla("chests/stronghold_library"),            0.100f),
            new BookInjection("mineshaft_book",
                    vanilla("chests/abandoned_mineshaft"),           0.060f),
            new BookInjection("ancient_city_book",
                    vanilla("chests/ancient_city"),                   0.100f),
            new BookInjection("woodland_mansion_book",
                    vanilla("chests/woodland_mansion"),               0.100f),
            new BookInjection("trial_chambers_book",
                    vanilla("chests/trial_chambers/reward"),          0.080f)
    );

    /**
     * Puts the path in the minecraft namespace, so "chests/ancient_city" becomes
     * minecraft:chests/ancient_city.
     */
    private static ResourceLocation vanilla(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }
}
