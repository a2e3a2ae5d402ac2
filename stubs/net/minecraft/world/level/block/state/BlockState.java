// Stand-in for the game/loader API.
package net.minecraft.world.level.block.state;

import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(TagKey<Block> tag) { return block.tags().contains(tag); }
    public Stream<TagKey<Block>> getTags() { return block.tags().stream(); }
    /**
     * Ignores its arguments and returns a fixed number, where game ores sample an int provider.
     */
    public int getExpDrop(Level level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) { return block.experience(); }
}
