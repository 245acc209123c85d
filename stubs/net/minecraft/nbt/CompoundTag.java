// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public int getInt(String key) {
        // Only an Integer reads back; Minecraft's getInt also converts other numeric tags.
        return tags.get(key) instanceof Integer value ? value : 0;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void put(String key, CompoundTag value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
