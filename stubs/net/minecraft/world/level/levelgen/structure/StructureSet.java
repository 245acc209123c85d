// Minecraft stand-in.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.Holder;

/**
 * Holds no structures or placement, unlike Minecraft.
 */
public class StructureSet {
    public record StructureSelectionEntry(Holder<Structure> structure, int weight) {
    }
}
