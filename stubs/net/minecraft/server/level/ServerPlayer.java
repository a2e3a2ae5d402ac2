// Stand-in for the game/loader API.
package net.minecraft.server.level;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private final ItemStack mainHand;
    private final Abilities abilities = new Abilities();

    public ServerPlayer(ServerLevel level, ItemStack mainHand) { super(level); this.mainHand = mainHand; }

    public ItemStack getMainHandItem() { return mainHand; }
    public Abilities getAbilities() { return abilities; }
    /**
     * Empty here; the game records stats, adds exhaustion and plays the break effect.
     */
    public void awardStat(Stat<?> stat) {}
    public void causeFoodExhaustion(float amount) {}
    public void onEquippedItemBroken(Item item, EquipmentSlot slot) {}
}
