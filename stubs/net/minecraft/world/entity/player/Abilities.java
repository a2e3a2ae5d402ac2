// Stand-in for the game/loader API.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
}
