/*
 * Keeps per-world saved counts of how many times each structure id has been generated, and decides
 * whether another one may generate. canGenerate first filters the id through the mod and structure
 * lists, then compares its count with its configured limit. markGenerated increments the count and
 * marks the data dirty so save persists it. load rebuilds the counts from NBT, and the filter
 * settings are copied from Config whenever an instance is constructed.
 */
package io.github.valtetor.limitedstructures.util;

import com.mojang.logging.LogUtils;

import io.github.valtetor.limitedstructures.Config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.saveddata.SavedData;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class LimitedStructures extends SavedData {

    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Keys are structure ids. A missing key counts as zero generations.
     */
    public final Map<ResourceLocation, Integer> generatedCounts = new HashMap<>();

    public boolean isModBlacklistMode = Config.MOD_BLACKLIST_MODE.get();
    /**
     * These are copies of the config lists taken at construction, so config edits apply only to
     * instances created later.
     */
    public Set<String> modList = new HashSet<>(Config.MOD_LIST.get());

    public boolean isStructureBlacklistMode = Config.STRUCTURE_BLACKLIST_MODE.get();
    public Set<String> structureList = new HashSet<>(Config.STRUCTURE_LIST.get());

    /**
     * Filled on the first getLimit call and then returned as is, so later changes to
     * STRUCTURE_LIMITS have no effect while it is set.
     */
    private static Map<ResourceLocation, Integer> limits;

    public LimitedStructures() {
        LOGGER.debug("LimitedStructures constructor called.");
    }

    public static LimitedStructures load(CompoundTag nbt, HolderLookup.Provider registries) {
        LOGGER.debug("Loading LimitedStructures from NBT.");
        LimitedStructures data = new LimitedStructures();
        // If there is no "GeneratedCounts" tag, getCompound returns an empty tag, so the instance
        // starts with no counts.
        CompoundTag countsTag = nbt.getCompound("GeneratedCounts");

        for (String key : countsTag.getAllKeys()) {
            try {
                ResourceLocation id = ResourceLocation.parse(key);
                int count = countsTag.getInt(key);
                data.generatedCounts.put(id, count);
                LOGGER.debug("Loaded structure {} with count {}", id, count);
            } catch (Exception e) {
                LOGGER.warn("Failed to parse ResourceLocation key '{}' or its count.", key, e);
            }
        }
        return data;
    }

    public boolean canGenerate(ResourceLocation id, RegistryAccess registryAccess) {
        // An id is checked only if it passes both filters. For example, in blacklist mode with
        // modList {"foo"}, "minecraft:stronghold" passes, because "minecraft" is not in the list.
        // In whitelist mode with an empty list, nothing passes, so everything is unlimited.
        boolean isInModChecklist = isModBlacklistMode ? !modList.contains(id.getNamespace()) : modList.contains(id.getNamespace());
        boolean isInStructureChecklist = isStructureBlacklistMode ? !structureList.contains(id.toString()) : structureList.contains(id.toString());

        if (isInModChecklist && isInStructureChecklist) {
            int currentCount = generatedCounts.getOrDefault(id, 0);
            int limit = getLimit(id);
            // With the default limit of 1, the first call sees 0 < 1 and returns true. After one
            // markGenerated, it sees 1 < 1 and returns false.
            return currentCount < limit;
        }

        return true; // unlimited lol
    }

    public void markGenerated(ResourceLocation id, SectionPos sectionPos) {
        int newCount = generatedCounts.getOrDefault(id, 0) + 1;
        generatedCounts.put(id, newCount);
        // Without setDirty, the new count would not be written by save.
        setDirty();

        // blockPos is the minimum corner of the section.
        LOGGER.debug("Marked structure {} as generated, new count: {}, blockPos={},{},{}",
                id, newCount, sectionPos.minBlockX(), sectionPos.minBlockY(), sectionPos.minBlockZ());
    }

    // Utility to parse structure limits from config string
    private static Map<ResourceLocation, Integer> parseStructureLimits() {
        if (limits != null) return limits;
        limits = new HashMap<>();
        List<? extends String> entries = Config.STRUCTURE_LIMITS.get();
        for (String entry : entries) {
            String[] parts = entry.split("=");
            // Entries with no "=" or with more than one are skipped without a warning. If an id
            // appears twice, the later entry overwrites the earlier one.
            if (parts.length == 2) {
                try {
                    // For "minecraft:village_plains=3", this yields the id
                    // minecraft:village_plains with limit 3. Surrounding spaces are trimmed from
                    // both sides.
                    ResourceLocation id = ResourceLocation.parse(parts[0].trim());
                    int limit = Integer.parseInt(parts[1].trim());
                    limits.put(id, limit);
                } catch (Exception e) {
                    LOGGER.warn("Failed to parse structure limit entry '{}'.", entry, e);
                }
            }
        }
        return limits;
    }

    private int getLimit(ResourceLocation id) {
        Map<ResourceLocation, Integer> limits = parseStructureLimits();
        return limits.getOrDefault(id, Config.DEFAULT_LIMIT.get());
    }

    @Override
    public @NotNull CompoundTag save(@NotNull CompoundTag nbt, HolderLookup.Provider registries) {
        LOGGER.debug("Saving LimitedStructures to NBT.");
        CompoundTag countsTag = new CompoundTag();

        for (Map.Entry<ResourceLocation, Integer> entry : generatedCounts.entrySet()) {
            // Keys are written as id strings, which load turns back into ResourceLocations.
            countsTag.putInt(entry.getKey().toString(), entry.getValue());
            LOGGER.debug("Saved structure {} count {}", entry.getKey(), entry.getValue());
        }

        nbt.put("GeneratedCounts", countsTag);
        return nbt;
    }

    /**
     * The arguments are the constructor for fresh data, load for existing data, and null in place
     * of a DataFixer type.
     */
    public static final Factory<LimitedStructures> FACTORY = new Factory<>(
            LimitedStructures::new,
            LimitedStructures::load,
            null
    );
}
