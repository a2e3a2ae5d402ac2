// Stand-in for the game/loader API.
package net.minecraft.world.item.enchantment;

public record Enchantment(String description, int maxLevel) {}
