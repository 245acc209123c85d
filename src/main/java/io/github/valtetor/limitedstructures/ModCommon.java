package io.github.valtetor.limitedstructures;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

// This class loads on both sides.
@Mod("limited_structures")
public class ModCommon {
    /**
     * FML builds this class on both sides and passes in this mod's container; the config it
     * registers is read from limited_structures-common.toml.
     */
    public ModCommon(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
