// Stand-in for the game/loader API.
package net.minecraft.world.level.block.entity;

public class BlockEntity {}
