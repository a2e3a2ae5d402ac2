// Stand-in for the game/loader API.
package net.minecraft.util.profiling;

public class ProfilerFiller {}
