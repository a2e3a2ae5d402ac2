package com.example.veinminer.vein;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * Outcome of a vein-scan + validate pass. Carries either the validated
 * block list or the reason it was rejected.
 */
public final class VeinData {

    private final boolean valid;
    private final List<BlockPos> blocks;
    private final String rejectReason;

    private VeinData(boolean valid, List<BlockPos> blocks, String rejectReason) {
        this.valid = valid;
        this.blocks = blocks;
        this.rejectReason = rejectReason;
    }

    public static VeinData valid(List<BlockPos> blocks) {
        // Copied into an unmodifiable list, so later changes to the scanner's list never reach
        // callers. List.copyOf rejects null elements.
        return new VeinData(true, List.copyOf(blocks), null);
    }

    public static VeinData invalid(String reason) {
        // An empty list rather than null, so blocks() is always safe to iterate.
        return new VeinData(false, Collections.emptyList(), reason);
    }

    public boolean valid() {
        return valid;
    }

    /** Blocks the vein contains, including the origin. */
    public List<BlockPos> blocks() {
        return blocks;
    }

    /** Human-readable reason, or {@code null} if {@link #valid()} is {@code true}. */
    public String rejectReason() {
        return rejectReason;
    }
}
