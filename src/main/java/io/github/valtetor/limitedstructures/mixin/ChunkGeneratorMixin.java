/*
 * Limits structure generation by hooking ChunkGenerator.tryGenerateStructure twice around one
 * shared LimitedStructures record. At HEAD it cancels the call with false when canGenerate refuses
 * the structure's id, and at RETURN it passes a true result to markGenerated. Both hooks resolve
 * the id the same way, so a structure StructureUtils cannot name is neither limited nor counted.
 */
package io.github.valtetor.limitedstructures.mixin;

import io.github.valtetor.limitedstructures.util.LimitedStructures;
import io.github.valtetor.limitedstructures.util.StructureUtils;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkGenerator.class)
public abstract class ChunkGeneratorMixin {

    /**
     * A structure at its limit does not start; one without an id is left alone.
     */
    @Inject(method = "tryGenerateStructure", at = @At("HEAD"), cancellable = true)
    public void checkLimit(StructureSet.StructureSelectionEntry entry, StructureManager structureManager, RegistryAccess registryAccess,
            RandomState randomState, StructureTemplateManager templateManager, long seed, ChunkAccess chunk, ChunkPos chunkPos,
            SectionPos sectionPos, CallbackInfoReturnable<Boolean> cir) {
        ResourceLocation id = StructureUtils.getStructureResLoc(registryAccess, entry.structure().value());
        // Setting a return value on this cancellable callback cancels the target, so it returns
        // false at once and countGenerated does not run for that chunk.
        if (id != null && !getData(structureManager).canGenerate(id, registryAccess)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Counts a structure that started.
     */
    @Inject(method = "tryGenerateStructure", at = @At("RETURN"))
    public void countGenerated(StructureSet.StructureSelectionEntry entry, StructureManager structureManager, RegistryAccess registryAccess,
            RandomState randomState, StructureTemplateManager templateManager, long seed, ChunkAccess chunk, ChunkPos chunkPos,
            SectionPos sectionPos, CallbackInfoReturnable<Boolean> cir) {
        ResourceLocation id = StructureUtils.getStructureResLoc(registryAccess, entry.structure().value());
        // Only a true result counts, so attempts that did not start never use up a limit.
        if (id != null && cir.getReturnValue()) {
            getData(structureManager).markGenerated(id, sectionPos);
        }
    }

    // The save's one record.
    private static LimitedStructures getData(StructureManager structureManager) {
        // This always uses the overworld's storage, whatever level this StructureManager serves,
        // so every dimension shares one set of counts. The cast needs StructureManagerAccessor
        // mixed into StructureManager. The record is built from LimitedStructures.FACTORY only
        // when the name limited_structures is neither cached nor saved.
        return ((StructureManagerAccessor) structureManager).getLevel().getServer().overworld().getDataStorage()
                .computeIfAbsent(LimitedStructures.FACTORY, "limited_structures");
    }
}
