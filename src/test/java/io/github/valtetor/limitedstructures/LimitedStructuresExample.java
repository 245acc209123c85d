package io.github.valtetor.limitedstructures;

import io.github.valtetor.limitedstructures.mixin.ChunkGeneratorMixin;
import io.github.valtetor.limitedstructures.mixin.StructureManagerAccessor;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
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
 * Does the game's part: loads the mod, opens its config screen as the Mods list does, and calls
 * the hook as the woven ChunkGenerator.tryGenerateStructure does.
 * Arguments: CONFIG_FOLDER CHUNKS STRUCTURE_ID...
 */
public class LimitedStructuresExample {
    final Map<String, CompoundTag> savedData = new HashMap<>();
    private final MinecraftServer server = new MinecraftServer(new ServerLevel(new DimensionDataStorage(savedData)));
    private final StructureManager structureManager = new WovenStructureManager(() -> server);
    private final Map<Structure, ResourceKey<Structure>> structureKeys = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
            Registry<Structure> structures = structure -> Optional.ofNullable(structureKeys.get(structure));
            return Registries.STRUCTURE.equals(registryKey) ? Optional.of((Registry<E>) (Registry<?>) structures) : Optional.empty();
        }
    };
    private final ChunkGeneratorMixin hook = new ChunkGeneratorMixin() {
    };
    private final ModContainer container;

    /**
     * Builds both @Mod classes as the loader does.
     */
    LimitedStructuresExample(Path configFolder) {
        container = new ModContainer("limited_structures", configFolder);
        new ModCommon(container);
        new ModClient(container);
    }

    Screen openConfigScreen() {
        return container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, new Screen());
    }

    Structure register(String id) {
        Structure structure = new Structure();
        structureKeys.put(structure, ResourceKey.create(Registries.STRUCTURE, ResourceLocation.parse(id)));
        return structure;
    }

    /**
     * The HEAD handler, then, unless it cancelled, the RETURN handler on a structure that started.
     */
    boolean tryGenerateStructure(Structure structure, int chunk) {
        StructureSet.StructureSelectionEntry entry = new StructureSet.StructureSelectionEntry(() -> structure, 1);
        SectionPos sectionPos = new SectionPos(chunk, 0, 0);
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("tryGenerateStructure", true);
        hook.checkLimit(entry, structureManager, registryAccess, null, null, 0, null, null, sectionPos, cir);
        if (cir.isCancelled()) {
            return cir.getReturnValue();
        }
        cir = new CallbackInfoReturnable<>("tryGenerateStructure", false, true);
        hook.countGenerated(entry, structureManager, registryAccess, null, null, 0, null, null, sectionPos, cir);
        return true;
    }

    void save() {
        server.overworld().getDataStorage().save();
    }

    public static void main(String[] args) {
        LimitedStructuresExample example = new LimitedStructuresExample(Path.of(args[0]));
        System.out.println("Opened " + example.openConfigScreen());
        Structure[] structures = new Structure[args.length];
        for (int chunk = 0; chunk < Integer.parseInt(args[1]); chunk++) {
            for (int i = 2; i < args.length; i++) {
                structures[i] = chunk == 0 ? example.register(args[i]) : structures[i];
                String result = example.tryGenerateStructure(structures[i], chunk) ? "generated" : "limited";
                System.out.println("chunk " + chunk + " " + args[i] + ": " + result);
            }
        }
        example.save();
        System.out.println("GeneratedCounts: " + example.savedData.getOrDefault("limited_structures", new CompoundTag()).getCompound("GeneratedCounts"));
    }

    /**
     * As Mixin weaves it, the accessor reads the private field level.
     */
    static class WovenStructureManager extends StructureManager implements StructureManagerAccessor {
        WovenStructureManager(LevelAccessor level) {
            super(level);
        }

        @Override
        public LevelAccessor getLevel() {
            try {
                Field level = StructureManager.class.getDeclaredField("level");
                level.setAccessible(true);
                return (LevelAccessor) level.get(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
