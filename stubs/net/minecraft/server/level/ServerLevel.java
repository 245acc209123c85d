// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.storage.DimensionDataStorage;

/**
 * Storage fixed at construction, unlike Minecraft.
 */
public record ServerLevel(DimensionDataStorage getDataStorage) {
}
