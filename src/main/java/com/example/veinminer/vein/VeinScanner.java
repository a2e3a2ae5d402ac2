package com.example.veinminer.vein;

import com.example.veinminer.util.BlockUtils;

import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Breadth-first scanner that collects the contiguous ore vein containing a
 * given origin.
 *
 * <p>The scanner uses a {@link LongOpenHashSet} and a long queue rather than
 * {@link java.util.HashSet} so we avoid boxing {@link BlockPos} during the
 * scan.
 *
 * <p>Connectivity is 26-way (faces + edges + corners), so ores touching
 * across an edge or corner count as one vein.
 */
public final class VeinScanner {

    /** The set of blocks in a detected vein plus an early-termination flag. */
    public static final class ScanResult {
        public final List<BlockPos> blocks;
        public final boolean limitExceeded;

        ScanResult(List<BlockPos> blocks, boolean limitExceeded) {
            this.blocks = blocks;
            this.limitExceeded = limitExceeded;
        }
    }

    /**
     * Runs the flood fill.
     *
     * @param level            the server level to read block states from
     * @param origin           the block being broken
     * @param resolver         already-constructed {@link OreFamilyResolver}
     *                         for ore checks
     * @param family           resolved family of the origin; candidates must
     *                         match it
     * @param maxBlocksPerVein hard ceiling on block count (from config);
     *                         scanning aborts when this is reached
     * @param scanRadius       Chebyshev distance each block is allowed from
     *                         the origin
     * @return a {@link ScanResult} with the collected positions (origin
     *         included) and a flag set when the scan was truncated
     */
    public ScanResult scan(ServerLevel level,
                           BlockPos origin,
                           OreFamilyResolver resolver,
                           OreFamilyResolver.OreFamily family,
                           int maxBlocksPerVein,
                           int scanRadius) {

        // The origin coordinates anchor the radius test. A radius of 8 confines the vein to a
        // 17x17x17 cube centered on the origin.
        int ox = origin.getX();
        int oy = origin.getY();
        int oz = origin.getZ();

        // Initial capacities only, capped so a large configured ceiling does not allocate
        // everything up front. Both collections can still grow past them.
        LongOpenHashSet visited = new LongOpenHashSet(Math.min(maxBlocksPerVein * 2, 1024));
        LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
        List<BlockPos> blocks = new ArrayList<>(Math.min(maxBlocksPerVein, 256));

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        boolean limitExceeded = false;

        // The origin is collected without ore or family checks, because callers have already
        // checked it.
        long originKey = origin.asLong();
        // Positions are marked visited when queued rather than when dequeued, so each one enters
        // the queue at most once.
        visited.add(originKey);
        queue.enqueue(originKey);

        while (!queue.isEmpty()) {
            long key = queue.dequeueLong();
            BlockPos pos = BlockPos.of(key);

            // The limit is tested on dequeue. A vein of exactly maxBlocksPerVein blocks empties
            // the queue and is not flagged; only one more pending block sets the flag. With a
            // ceiling of 0 or less, nothing is collected and the flag is set.
            if (blocks.size() >= maxBlocksPerVein) {
                limitExceeded = true;
                break;
            }

            blocks.add(pos.immutable());

            for (BlockPos offset : BlockUtils.NEIGHBORS_26) {
                cursor.set(pos.getX() + offset.getX(),
                        pos.getY() + offset.getY(),
                        pos.getZ() + offset.getZ());

                // "isLoaded" returns false for unloaded chunks or positions
                // outside the build height — either way we must not scan them.
                if (!level.isLoaded(cursor)) {
                    continue;
                }

                // Scan-radius check — quick integer comparison before
                // we pull a block state.
                if (Math.abs(cursor.getX() - ox) > scanRadius
                 || Math.abs(cursor.getY() - oy) > scanRadius
                 || Math.abs(cursor.getZ() - oz) > scanRadius) {
                    continue;
                }

                long nKey = cursor.asLong();
                if (visited.contains(nKey)) {
                    continue;
                }

                // The block state is read only after the loaded, radius and visited checks pass.
                BlockState state = level.getBlockState(cursor);
                // Both tests are needed: family tags alone would admit a denylisted block, or
                // debris with the flag off, that carries a matching tag.
                if (!resolver.isOre(state)) {
                    continue;
                }
                if (!family.matches(state)) {
                    continue;
                }

                visited.add(nKey);
                queue.enqueue(nKey);
            }
        }

        return new ScanResult(blocks, limitExceeded);
    }
}
