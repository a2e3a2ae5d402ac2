// Stand-in for the game/loader API.
package net.neoforged.neoforge.event.village;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.neoforged.bus.api.Event;

/**
 * Only the rare list exists here, whereas NeoForge also exposes generic trades.
 */
public class WandererTradesEvent extends Event {
    private final List<VillagerTrades.ItemListing> rareTrades = new ArrayList<>();

    public List<VillagerTrades.ItemListing> getRareTrades() { return rareTrades; }
}
