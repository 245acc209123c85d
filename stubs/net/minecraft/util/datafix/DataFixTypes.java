// Stand-in for Minecraft's class.
package net.minecraft.util.datafix;

public enum DataFixTypes {
}
