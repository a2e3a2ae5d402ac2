// Stand-in for the game/loader API.
package net.neoforged.neoforge.common.conditions;

public interface ICondition {}
