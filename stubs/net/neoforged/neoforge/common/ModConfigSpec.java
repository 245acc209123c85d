// Stand-in for NeoForge's class.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final ConfigSpec spec = new ConfigSpec();
    private Config config;

    /**
     * Takes the loaded file, where each value that is absent or invalid is set to its default.
     */
    public void acceptConfig(Config config) {
        spec.correct(config);
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec modConfigSpec = new ModConfigSpec();
        private String section = "";

        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String path) {
            section += path + ".";
            return this;
        }

        public Builder pop() {
            section = section.substring(0, section.lastIndexOf('.', section.length() - 2) + 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            modConfigSpec.spec.defineInRange(section + path, defaultValue, min, max);
            return value(new IntValue(), path);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            modConfigSpec.spec.define(section + path, defaultValue);
            return value(new BooleanValue(), path);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            modConfigSpec.spec.define(section + path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
            return value(new ConfigValue<>(), path);
        }

        public ModConfigSpec build() {
            return modConfigSpec;
        }

        private <V extends ConfigValue<?>> V value(V value, String path) {
            value.modConfigSpec = modConfigSpec;
            value.path = section + path;
            return value;
        }
    }

    public static class ConfigValue<T> {
        ModConfigSpec modConfigSpec;
        String path;

        public T get() {
            if (modConfigSpec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return modConfigSpec.config.get(path);
        }

        public void set(T value) {
            modConfigSpec.config.set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
