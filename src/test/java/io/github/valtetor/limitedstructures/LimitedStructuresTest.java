package io.github.valtetor.limitedstructures;

import io.github.valtetor.limitedstructures.util.LimitedStructures;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.DimensionDataStorage;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * All on one config file, as structure_limits is parsed once per process.
 */
public class LimitedStructuresTest {
    private static Path configFolder;
    private LimitedStructuresExample example;

    @Before
    public void loadMod() throws Exception {
        if (configFolder == null) {
            configFolder = Files.createTempDirectory("config");
            Files.writeString(configFolder.resolve("limited_structures-common.toml"), """
                    [limited_structures]
                    default_limit = 5000
                    structure_limits = ["minecraft:village_plains=3", "Bad Id=4", "minecraft:igloo=2=5"]
                    mod_blacklist_mode = "no"
                    mod_list = ["modded"]
                    structure_list = ["minecraft:stronghold"]
                    """);
        }
        example = new LimitedStructuresExample(configFolder);
    }

    @Test
    public void configFileValuesReachConfigAndInvalidOnesTakeDefaults() {
        assertEquals(List.of("modded"), Config.MOD_LIST.get());
        assertEquals(1, (int) Config.DEFAULT_LIMIT.get());
        assertTrue(Config.MOD_BLACKLIST_MODE.get());
    }

    @Test
    public void configScreenOpensForThisMod() {
        assertEquals("ConfigurationScreen for limited_structures", example.openConfigScreen().toString());
    }

    @Test
    public void generationStopsAtLimitsOutsideBlacklists() {
        assertEquals(List.of(true, true, true, false), generate("minecraft:village_plains", 4));
        // Its entry has two '=', so default_limit applies.
        assertEquals(List.of(true, false), generate("minecraft:igloo", 2));
        assertEquals(List.of(true, true), generate("modded:tower", 2));
        assertEquals(List.of(true, true), generate("minecraft:stronghold", 2));
        Structure unregistered = new Structure();
        assertTrue(example.tryGenerateStructure(unregistered, 0) && example.tryGenerateStructure(unregistered, 1));
    }

    @Test
    public void whitelistsLimitOnlyListedStructures() throws Exception {
        Config.MOD_BLACKLIST_MODE.set(false);
        assertEquals(List.of(true, true), generate("minecraft:igloo", 2));
        assertEquals(List.of(true, false), generate("modded:tower", 2));

        loadMod();
        Config.STRUCTURE_BLACKLIST_MODE.set(false);
        assertEquals(List.of(true, true), generate("minecraft:igloo", 2));
        assertEquals(List.of(true, false), generate("minecraft:stronghold", 2));
    }

    @Test
    public void countsSurviveSaveAndLoadSkippingBadKeys() {
        generate("minecraft:village_plains", 2);
        example.save();
        example.savedData.get("limited_structures").getCompound("GeneratedCounts").putInt("Bad Key", 7);
        LimitedStructures loaded = new DimensionDataStorage(example.savedData).computeIfAbsent(LimitedStructures.FACTORY, "limited_structures");
        assertEquals(Map.of(ResourceLocation.parse("minecraft:village_plains"), 2), loaded.generatedCounts);
    }

    private List<Boolean> generate(String id, int chunks) {
        Structure structure = example.register(id);
        List<Boolean> generated = new ArrayList<>();
        for (int chunk = 0; chunk < chunks; chunk++) {
            generated.add(example.tryGenerateStructure(structure, chunk));
        }
        return generated;
    }
}
