/*
 * Mixin accessor that exposes StructureManager's "level" field, so a StructureManager can be cast
 * to this interface and its level read.
 */
package io.github.valtetor.limitedstructures.mixin;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureManager.class)
public interface StructureManagerAccessor {

    @Accessor("level")
    LevelAccessor getLevel();
}
