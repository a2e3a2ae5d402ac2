// Stand-in for the game/loader API.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class WanderingTrader extends Entity {
    public WanderingTrader(Level level) { super(level); }
}
