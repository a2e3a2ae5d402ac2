// Stand-in for the game/loader API.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type { COMMON }
}
