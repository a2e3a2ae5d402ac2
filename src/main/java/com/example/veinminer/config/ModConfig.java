/*
 * Builds a single NeoForge common-config spec in a static initializer and freezes it into SPEC,
 * which the mod registers as its COMMON config. Each option gets a default and, where numeric, an
 * allowed range, inside a named section. Each section is opened with push and closed with pop, so
 * keys land under paths such as general.enableVeinMiner. The public value handles are read
 * elsewhere at run time.
 */
package com.example.veinminer.config;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * All Vein Miner tunables live here so every value is editable in the common
 * config file without touching code.
 *
 * <p>The config file has these sections:</p>
 * <ul>
 *   <li><b>General toggles</b> — major on/off for the whole feature plus the sneak requirement</li>
 *   <li><b>Scan &amp; limits</b> — {@code maxBlocksPerVein}, {@code scanRadius} (anti-grief / performance)</li>
 *   <li><b>Durability</b> — durability multiplier</li>
 *   <li><b>Block protection</b> — whether Ancient Debris may be vein-mined</li>
 *   <li><b>Wandering Trader trade</b> — chance + price range of the exclusive Vein Miner book</li>
 *   <li><b>Dungeon loot</b> — chance of the book appearing in structure loot tables</li>
 *   <li><b>Filters</b> — block id / tag blocklists that disqualify a block from vein mining</li>
 * </ul>
 */
public final class ModConfig {

    public static final ModConfigSpec SPEC;

    // --- General ---
    public static final ModConfigSpec.BooleanValue ENABLE_VEIN_MINER;
    public static final ModConfigSpec.BooleanValue REQUIRE_SNEAK_TO_ACTIVATE;

    // --- Limits ---
    public static final ModConfigSpec.IntValue MAX_BLOCKS_PER_VEIN;
    public static final ModConfigSpec.IntValue SCAN_RADIUS;

    // --- Durability ---
    public static final ModConfigSpec.DoubleValue DURABILITY_MULTIPLIER;

    // --- Block protection ---
    public static final ModConfigSpec.BooleanValue ALLOW_ANCIENT_DEBRIS;

    // --- Wandering Trader trade ---
    public static final ModConfigSpec.BooleanValue WANDERING_TRADER_ENABLED;
    public static final ModConfigSpec.DoubleValue WANDERING_TRADER_CHANCE;
    public static final ModConfigSpec.IntValue WANDERING_TRADER_MIN_EMERALDS;
    public static final ModConfigSpec.IntValue WANDERING_TRADER_MAX_EMERALDS;

    // --- Dungeon loot ---
    public static final ModConfigSpec.BooleanValue DUNGEON_LOOT_ENABLED;
    public static final ModConfigSpec.DoubleValue DUNGEON_LOOT_CHANCE;

    // --- Filters ---
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLOCKED_BLOCKS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BLOCKED_TAGS;

    static {
        // Every option must be defined through this one builder before build is called, since SPEC
        // holds only what was defined up to that point.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("General toggles").push("general");
        ENABLE_VEIN_MINER = b
                .comment("Master switch for the whole feature.")
                .define("enableVeinMiner", true);
        REQUIRE_SNEAK_TO_ACTIVATE = b
                .comment("If true, the vein is only mined while the player is sneaking. "
                        + "Prevents accidental vein mining.")
                .define("requireSneakToActivate", true);
        // Each pop closes the section opened by the matching push; leaving one out would nest the
        // next section's keys inside this one.
        b.pop();

        b.comment("Scan and size limits (performance and anti-grief)").push("limits");
        // defineInRange limits the value to 1..4096, with 64 as the default.
        MAX_BLOCKS_PER_VEIN = b
                .comment("Hard cap on ore blocks mined per vein. Also an early-exit guard against huge veins.")
                .defineInRange("maxBlocksPerVein", 64, 1, 4096);
        // Per its comment the radius is Chebyshev, so the default 8 spans a cube 17 blocks wide: 8
        // each way plus the centre block.
        SCAN_RADIUS = b
                .comment("Maximum distance (in blocks, Chebyshev) the scan may travel from the broken ore.")
                .defineInRange("scanRadius", 8, 1, 64);
        b.pop();

        b.comment("Durability").push("durability");
        // A double, so fractional rates such as 0.5 are allowed anywhere in 0.0..100.0.
        DURABILITY_MULTIPLIER = b
                .comment("Durability damage applied to the pickaxe per mined ore. 1.0 = 1 damage per ore.")
                .defineInRange("durabilityMultiplier", 1.0, 0.0, 100.0);
        b.pop();

        b.comment("Block protection").push("protection");
        ALLOW_ANCIENT_DEBRIS = b
                .comment("If false (default), Ancient Debris is never vein-mined. Set true to allow it.")
                .define("allowAncientDebris", false);
        b.pop();

        // Passing two strings to comment writes them as two separate comment lines above the
        // section in the file.
        b.comment("Wandering Trader trade (the only merchant source of the Vein Miner book).",
                        "This enchantment is intentionally NOT sold by librarians and NOT in the enchanting table.")
                .push("wanderingTrader");
        WANDERING_TRADER_ENABLED = b
                .comment("Master switch for the Wandering Trader selling the Vein Miner book.")
                .define("wanderingTraderEnabled", true);
        WANDERING_TRADER_CHANCE = b
                .comment("Per-trader chance (0..1) to offer the Vein Miner book. Rare, similar to Mending.")
                .defineInRange("wanderingTraderChance", 0.05, 0.0, 1.0);
        // Minimum and maximum are each checked only against 1..64 on their own, with defaults 24
        // and 48.
        WANDERING_TRADER_MIN_EMERALDS = b
                .comment("Minimum emerald cost of the Wandering Trader trade.")
                .defineInRange("wanderingTraderMinEmeralds", 24, 1, 64);
        WANDERING_TRADER_MAX_EMERALDS = b
                .comment("Maximum emerald cost of the Wandering Trader trade.")
                .defineInRange("wanderingTraderMaxEmeralds", 48, 1, 64);
        b.pop();

        b.comment("Dungeon / structure loot injection").push("dungeon");
        DUNGEON_LOOT_ENABLED = b
                .comment("Master switch for injecting the Vein Miner book into structure loot tables.")
                .define("dungeonLootEnabled", true);
        // Limited to 0.0..1.0 with default 0.05; per its comment it is multiplied by each loot
        // table's own chance.
        DUNGEON_LOOT_CHANCE = b
                .comment("Chance (0..1) per applicable loot roll to add a Vein Miner book, times each table's own chance.")
                .defineInRange("dungeonLootChance", 0.05, 0.0, 1.0);
        b.pop();

        b.comment("Block filters").push("filters");
        // defineListAllowEmpty accepts an empty list, which is the default here. The supplier
        // gives the value for a newly added entry, and every element must pass isResourceLocation.
        BLOCKED_BLOCKS = b
                .comment("Block IDs that must NEVER be vein-mined (e.g. minecraft:ancient_debris).")
                .defineListAllowEmpty("blockedBlocks",
                        List.of(), () -> "minecraft:ancient_debris", ModConfig::isResourceLocation);
        // Entries are tag ids without the leading #: "minecraft:redstone_ores" parses as a
        // resource location, while "#minecraft:redstone_ores" fails the validator because # is not
        // a valid id character.
        BLOCKED_TAGS = b
                .comment("Block tag IDs (without the leading #) whose members must NEVER be vein-mined",
                        "(e.g. minecraft:redstone_ores).")
                .defineListAllowEmpty("blockedTags",
                        List.of(), () -> "minecraft:redstone_ores", ModConfig::isResourceLocation);
        b.pop();

        // SPEC is assigned last, after every option handle, so the built spec contains all
        // sections.
        SPEC = b.build();
    }

    /**
     * The class holds only static members, so it is never instantiated.
     */
    private ModConfig() {}

    /**
     * Accepts only strings that parse as a resource location. Because tryParse returns null
     * instead of throwing, "minecraft:iron_ore" passes, while "Iron Ore" (uppercase and a space)
     * is rejected, as is any element that is not a String.
     */
    private static boolean isResourceLocation(Object o) {
        return o instanceof String s && ResourceLocation.tryParse(s) != null;
    }
}
