package com.example.veinminer.vein;

/**
 * Applies the pre-mining validity rules: the vein must contain at least
 * origin plus one neighbor, and the scan must not have hit the configured
 * size ceiling.
 *
 * <p>Non-ore origins are rejected earlier by
 * {@link OreFamilyResolver#isOre(net.minecraft.world.level.block.state.BlockState)};
 * this class only checks the vein-shape predicates.
 */
public final class VeinValidator {

    /**
     * @return non-null rejection reason if the scan result should not be
     * mined; {@code null} if the vein is valid.
     */
    public String validate(VeinScanner.ScanResult result) {
        // Reachable when the configured ceiling is 0 or less, since the scan then collects
        // nothing.
        if (result.blocks.isEmpty()) {
            return "no ore blocks";
        }
        // Checked before the size test, so a truncated scan reports the limit rather than its
        // block count.
        if (result.limitExceeded) {
            return "exceeds scan/size limits";
        }
        if (result.blocks.size() <= 1) {
            // Origin alone is the whole vein — nothing extra to do.
            return "single block (nothing to vein)";
        }
        return null;
    }
}
