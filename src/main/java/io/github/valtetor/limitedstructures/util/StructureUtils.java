/*
 * Looks up the registry id of a Structure instance in the structure registry of a RegistryAccess.
 * getStructureId turns that lookup into a string and falls back to "unknown".
 */
package io.github.valtetor.limitedstructures.util;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class StructureUtils {
    public static String getStructureId(RegistryAccess registryAccess, Structure structure) {
        ResourceLocation key = getStructureResLoc(registryAccess, structure);
        return key != null ? key.toString() : "unknown";
    }

    public static ResourceLocation getStructureResLoc(RegistryAccess registryAccess, Structure structure) {
        // registryOrThrow throws if the RegistryAccess has no structure registry.
        Registry<Structure> registry = registryAccess.registryOrThrow(Registries.STRUCTURE);
        // getResourceKey is empty for an instance that is not registered, so this method returns
        // null and getStructureId returns "unknown".
        ResourceKey<Structure> key = registry.getResourceKey(structure).orElse(null);
        return key != null ? key.location() : null;
    }
}
