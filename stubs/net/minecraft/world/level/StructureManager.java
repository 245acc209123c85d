// Minecraft stand-in.
package net.minecraft.world.level;

public class StructureManager {
    private final LevelAccessor level;

    /**
     * Takes only the level, unlike Minecraft.
     */
    public StructureManager(LevelAccessor level) {
        this.level = level;
    }
}
