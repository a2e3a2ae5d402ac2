// Stand-in for the game/loader API.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item drop;
    private final int experience;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(Item drop, int experience, TagKey<Block>... tags) {
        this.drop = drop;
        this.experience = experience;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() { return defaultState; }
    public Set<TagKey<Block>> tags() { return tags; }
    public int experience() { return experience; }

    /**
     * Adds one fixed item to the level's list, ignoring the tool and loot tables the game
     * consults.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        Item drop = state.getBlock().drop;
        if (drop != null) level.drops.add(new ItemStack(drop));
    }

    /**
     * Adds to a counter rather than spawning orbs.
     */
    public void popExperience(ServerLevel level, BlockPos pos, int amount) { level.experience += amount; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
