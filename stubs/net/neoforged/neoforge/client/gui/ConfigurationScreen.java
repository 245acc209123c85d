// NeoForge stand-in.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
    protected final ModContainer mod;

    public ConfigurationScreen(ModContainer mod, Screen parent) {
        // Parent ignored; NeoForge's screen returns there on close.
        this.mod = mod;
    }

    @Override
    public String toString() {
        return "ConfigurationScreen for " + mod.getModId();
    }
}
