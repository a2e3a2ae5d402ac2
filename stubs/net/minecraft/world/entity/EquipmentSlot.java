// Stand-in for the game/loader API.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND }
