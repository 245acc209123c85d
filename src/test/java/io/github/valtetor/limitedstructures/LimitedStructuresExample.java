/*
 * Runs the mod without the game, using an in-memory server whose overworld data storage reads and
 * writes a caller-owned map, a container that reads config from a given folder, and direct calls
 * to the ChunkGenerator hooks. generate plays tryGenerateStructure once per chunk for one
 * structure id, save copies the storage into the map, and main prints each outcome and the saved
 * GeneratedCounts. Counts outlive an instance only through that map, and only after save.
 */
package io.github.valtetor.limitedstructures;

import io.github.valtetor.limitedstructures.mixin.ChunkGeneratorMixin;
import io.github.valtetor.limitedstructures.mixin.StructureManagerAccessor;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the game's part. Arguments: CONFIG_FOLDER CHUNKS STRUCTURE_ID...
 */
public class LimitedStructuresExample {
    private final Map<Structure, ResourceKey<Structure>> structureKeys = new HashMap<>();
    /**
     * Every registry it hands out names a structure by looking it up in structureKeys, so one
     * never put there gets an empty Optional, which is how an unregistered structure looks.
     */
    private final RegistryAccess registryAccess = new RegistryAccess() {
        @Override
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
            return (Registry<E>) (Registry<Structure>) structure -> Optional.ofNullable(structureKeys.get(structure));
        }
    };
    /**
     * The mixin class is abstract, so an empty subclass is needed to call its hooks directly.
     */
    private final ChunkGeneratorMixin hook = new ChunkGeneratorMixin() {
    };
    private final MinecraftServer server;
    private final ModContainer container;

    /**
     * savedData is kept by reference: the storage loads earlier saves from it and save writes into
     * it, so a new example over the same map resumes the saved counts.
     */
    LimitedStructuresExample(Path configFolder, Map<String, CompoundTag> savedData) {
        server = new MinecraftServer(new ServerLevel(new DimensionDataStorage(savedData)));
        container = new ModContainer("limited_structures", configFolder);
        new ModCommon(container);
        new ModClient(container);
    }

    Screen openConfigScreen() {
        // orElseThrow fails unless one of the mod constructors registered an IConfigScreenFactory
        // on this container.
        return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
    }

    /**
     * Calls the hook in each chunk as the woven tryGenerateStructure would (id null: not
     * registered); true where the structure started.
     */
    List<Boolean> generate(String id, int chunks) {
        // Each call makes a new Structure; a null id keeps it out of structureKeys, so it has no
        // key.
        Structure structure = new Structure();
        if (id != null) {
            structureKeys.put(structure, new ResourceKey<>(ResourceLocation.parse(id)));
        }
        StructureSet.StructureSelectionEntry entry = new StructureSet.StructureSelectionEntry(() -> structure, 1);
        StructureManager structureManager = new WovenStructureManager();
        List<Boolean> started = new ArrayList<>();
        for (int chunk = 0; chunk < chunks; chunk++) {
            SectionPos sectionPos = new SectionPos(chunk, 0, 0);
            // Cancellable and without a value, like the HEAD callback; checkLimit cancels it by
            // setting false.
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("tryGenerateStructure", true);
            hook.checkLimit(entry, structureManager, registryAccess, null, null, 0, null, null, sectionPos, cir);
            if (!cir.isCancelled()) {
                // Not cancellable and holding true, as if the original method had started the
                // structure, so countGenerated counts this chunk.
                cir = new CallbackInfoReturnable<>("tryGenerateStructure", false, true);
                hook.countGenerated(entry, structureManager, registryAccess, null, null, 0, null, null, sectionPos, cir);
            }
            // False when checkLimit cancelled, otherwise the true from the second callback.
            started.add(cir.getReturnValue());
        }
        return started;
    }

    void save() {
        server.overworld().getDataStorage().save();
    }

    public static void main(String[] args) {
        Map<String, CompoundTag> savedData = new HashMap<>();
        LimitedStructuresExample example = new LimitedStructuresExample(Path.of(args[0]), savedData);
        System.out.println("Opened " + example.openConfigScreen());
        for (int i = 2; i < args.length; i++) {
            List<Boolean> started = example.generate(args[i], Integer.parseInt(args[1]));
            System.out.println(args[i] + ": " + started.stream().map(s -> s ? "generated" : "limited").toList());
        }
        example.save();
        System.out.println("GeneratedCounts: " + savedData.get("limited_structures").getCompound("GeneratedCounts"));
    }

    /**
     * Implements StructureManagerAccessor itself, so the cast in getData succeeds, and its level
     * reports this example's server.
     */
    class WovenStructureManager extends StructureManager implements StructureManagerAccessor {
        WovenStructureManager() {
            super(() -> server);
        }

        @Override
        public LevelAccessor getLevel() {
            return () -> server;
        }
    }
}
