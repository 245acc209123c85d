// NeoForge stand-in.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;

import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final ConfigSpec rules = new ConfigSpec();
    private Config config;

    public void acceptConfig(Config config) {
        // Sets each absent or invalid value to its default.
        rules.correct(config);
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private String section = "";

        public Builder comment(String comment) {
            // The text is dropped; NeoForge writes it into the config file.
            return this;
        }

        public Builder push(String path) {
            section += path + ".";
            return this;
        }

        public Builder pop() {
            // At top level this leaves the section empty; NeoForge throws
            // IllegalArgumentException.
            section = section.substring(0, section.lastIndexOf('.', section.length() - 2) + 1);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.rules.defineInRange(section + path, defaultValue, min, max);
            return value(spec.new IntValue(), path);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.rules.define(section + path, defaultValue);
            return value(spec.new BooleanValue(), path);
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            spec.rules.define(section + path, defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
            return value(spec.new ConfigValue<>(), path);
        }

        public ModConfigSpec build() {
            return spec;
        }

        private <V extends ConfigValue<?>> V value(V value, String path) {
            value.path = section + path;
            return value;
        }
    }

    public class ConfigValue<T> {
        String path;

        /**
         * Reads the config on every call; NeoForge caches the value until reload.
         */
        public T get() {
            if (config == null) {
                throw new IllegalStateException("Config not loaded yet");
            }
            return config.get(path);
        }

        public void set(T value) {
            config.set(path, value);
        }
    }

    public class IntValue extends ConfigValue<Integer> {
    }

    public class BooleanValue extends ConfigValue<Boolean> {
    }
}
