// Stand-in for the game/loader API.
package net.minecraft.world.item;

public class Item {
    private final String name;
    private final int maxDamage;

    public Item(String name, int maxDamage) { this.name = name; this.maxDamage = maxDamage; }

    public int getMaxDamage() { return maxDamage; }

    @Override
    public String toString() { return "minecraft:" + name; }
}
