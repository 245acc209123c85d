// Minecraft stand-in.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/**
 * Only getResourceKey, unlike Minecraft's Registry.
 */
public interface Registry<T> {
    Optional<ResourceKey<T>> getResourceKey(T value);
}
