/*
 * JUnit tests that drive the mod through LimitedStructuresExample with config from
 * src/test/resources. Each test builds a new example over its own empty saved-data map. Config
 * values are static, so a test that sets them changes them for every test run after it in the same
 * process.
 */
package io.github.valtetor.limitedstructures;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

// One config for all: structure_limits is parsed once per process.
public class LimitedStructuresTest {
    private final Map<String, CompoundTag> savedData = new HashMap<>();
    private LimitedStructuresExample example;

    @Before
    public void loadMod() {
        example = new LimitedStructuresExample(Path.of("src/test/resources"), savedData);
    }

    @Test
    public void invalidConfigValuesTakeDefaults() {
        assertEquals(List.of("modded"), Config.MOD_LIST.get());
        assertEquals(1, (int) Config.DEFAULT_LIMIT.get());
    }

    @Test
    public void configScreenOpensForThisMod() {
        assertEquals("ConfigurationScreen for limited_structures", example.openConfigScreen().toString());
    }

    @Test
    public void generationStopsAtLimits() {
        // These results pin this config's limits: three starts for village_plains, one for igloo,
        // and at least two each for modded:tower, minecraft:stronghold and a structure with no id.
        assertEquals(List.of(true, true, true, false), example.generate("minecraft:village_plains", 4));
        assertEquals(List.of(true, false), example.generate("minecraft:igloo", 2));
        assertEquals(List.of(true, true), example.generate("modded:tower", 2));
        assertEquals(List.of(true, true), example.generate("minecraft:stronghold", 2));
        assertEquals(List.of(true, true), example.generate(null, 2));
    }

    @Test
    public void whitelistsLimitOnlyListedStructures() {
        Config.MOD_BLACKLIST_MODE.set(false);
        Config.MOD_LIST.set(List.of("minecraft"));
        Config.STRUCTURE_BLACKLIST_MODE.set(false);
        assertEquals(List.of(true, false), example.generate("minecraft:stronghold", 2));
        assertEquals(List.of(true, true), example.generate("minecraft:igloo", 2));
        assertEquals(List.of(true, true), example.generate("modded:tower", 2));
    }

    @Test
    public void countsSurviveReloadSkippingBadKeys() {
        example.generate("minecraft:village_plains", 2);
        example.save();
        savedData.get("limited_structures").getCompound("GeneratedCounts").putInt("Bad Key", 7);
        // loadMod rebuilds the example over the same savedData, so the two saved village_plains
        // starts carry over. Of two more attempts only the first starts, reaching three, and the
        // invalid key Bad Key must not stop the load.
        loadMod();
        assertEquals(List.of(true, false), example.generate("minecraft:village_plains", 2));
    }
}
