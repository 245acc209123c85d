// Stand-in for Minecraft's class.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
