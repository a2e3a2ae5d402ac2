// Stand-in for the game/loader API.
package net.neoforged.bus.api;

public abstract class Event {}
