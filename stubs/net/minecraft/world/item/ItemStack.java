// Stand-in for the game/loader API.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    private final Item item;
    private int count = 1;
    private int damage;
    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> storedEnchantments = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }

    public boolean isEmpty() { return count <= 0; }
    public int getDamageValue() { return damage; }
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }
    public Map<Holder<Enchantment>, Integer> getStoredEnchantments() { return storedEnchantments; }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        (item == Items.ENCHANTED_BOOK ? storedEnchantments : enchantments).put(enchantment, level);
    }

    public void hurtAndBreak(int amount, ServerLevel level, ServerPlayer player, Consumer<Item> onBreak) {
        // Applies the full amount; the game also skips creative players and lets Unbreaking cancel
        // damage.
        if (isEmpty() || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            count = 0;
            onBreak.accept(item);
        }
    }

    @Override
    public String toString() { return count + " " + item; }
}
