package com.example.veinminer.vein;

import com.example.veinminer.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/**
 * One-stop service: scan + validate + assemble a {@link VeinData}.
 */
public final class VeinDetectionService {

    private final VeinScanner scanner = new VeinScanner();
    private final VeinValidator validator = new VeinValidator();

    /**
     * Detects the vein that contains {@code origin}.
     *
     * @param level            the server level
     * @param origin           position of the block being broken
     * @param originState      the block state at {@code origin}
     * @return a valid {@link VeinData} containing at least two blocks
     *         (origin included), or an invalid one with a reason
     */
    public VeinData detect(ServerLevel level, BlockPos origin, BlockState originState) {
        // A new resolver per call, so each break sees the current config values.
        OreFamilyResolver resolver = new OreFamilyResolver();

        // Early reject: non-ore.
        if (!resolver.isOre(originState)) {
            // Repeats the handler's ore gate, so direct callers get the same rejection.
            return VeinData.invalid("origin is not a vein-mineable ore");
        }

        OreFamilyResolver.OreFamily family = resolver.resolveFamily(originState);
        int maxBlocks = ModConfig.MAX_BLOCKS_PER_VEIN.get();
        int scanRadius = ModConfig.SCAN_RADIUS.get();

        VeinScanner.ScanResult result = scanner.scan(
                level, origin, resolver, family, maxBlocks, scanRadius);

        // The validator rejects truncated scans outright, so an oversized vein is never partly
        // mined.
        String rejection = validator.validate(result);
        if (rejection != null) {
            return VeinData.invalid(rejection);
        }

        return VeinData.valid(result.blocks);
    }
}
