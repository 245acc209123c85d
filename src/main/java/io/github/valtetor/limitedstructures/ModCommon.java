/*
 * Registers Config.SPEC as the mod's common config with the container the mod loader passes in;
 * the constructor does nothing else.
 */
package io.github.valtetor.limitedstructures;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("limited_structures")
public class ModCommon {
    /**
     * FML builds this class on both sides; it loads limited_structures-common.toml.
     */
    public ModCommon(ModContainer container) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
