/*
 * Generates the en_us language file with the Vein Miner enchantment's display name and
 * description; the mod adds it only when client data is generated.
 */
package com.example.veinminer.data;

import com.example.veinminer.VeinMinerMod;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * Generated language provider: writes the enchantment display name + description
 * for {@code en_us}.
 */
public final class ModLanguageProvider extends LanguageProvider {

    public ModLanguageProvider(PackOutput output) {
        super(output, VeinMinerMod.MODID, "en_us");
    }

    @Override
    protected void addTranslations() {
        // Keys follow enchantment.<modid>.<name>, here enchantment.veinminer.vein_miner, with
        // .desc appended for the description entry.
        add("enchantment." + VeinMinerMod.MODID + ".vein_miner", "Vein Miner");
        add("enchantment." + VeinMinerMod.MODID + ".vein_miner.desc",
                "Mines an entire connected vein of the same ore in one go.");
    }
}
