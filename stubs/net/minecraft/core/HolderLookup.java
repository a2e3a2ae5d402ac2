// Stand-in for the game/loader API.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
