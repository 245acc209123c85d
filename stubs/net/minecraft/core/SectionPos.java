// Minecraft stand-in.
package net.minecraft.core;

public record SectionPos(int x, int y, int z) {
    public int minBlockX() {
        return x << 4;
    }

    public int minBlockY() {
        return y << 4;
    }

    public int minBlockZ() {
        return z << 4;
    }
}
