// Stand-in for the game/loader API.
package net.minecraft.world.item;

public final class Items {
    public static final Item COBBLESTONE = new Item("cobblestone", 0);
    public static final Item RAW_IRON = new Item("raw_iron", 0);
    public static final Item COAL = new Item("coal", 0);
    public static final Item ANCIENT_DEBRIS = new Item("ancient_debris", 0);
    public static final Item EMERALD = new Item("emerald", 0);
    public static final Item ENCHANTED_BOOK = new Item("enchanted_book", 0);
    public static final Item IRON_PICKAXE = new Item("iron_pickaxe", 250);
}
