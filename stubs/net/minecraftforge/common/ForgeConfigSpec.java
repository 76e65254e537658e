package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Stand-in for Forge's ForgeConfigSpec: boolean values defined under pushed sections, loaded
 * from a parsed TOML config, each missing or mistyped key keeping its default.
 */
public final class ForgeConfigSpec {
    private final Map<List<String>, BooleanValue> values;

    private ForgeConfigSpec(Map<List<String>, BooleanValue> values) { this.values = values; }

    public void load(Config config) {
        values.forEach((path, value) -> {
            Object read = config.get(path);
            // A missing or mistyped key gets its default only in memory; Forge also corrects the
            // file and saves it.
            value.value = read instanceof Boolean b ? b : value.defaultValue;
        });
    }

    /** Builds a spec; comments are accepted and not kept. */
    public static final class Builder {
        private final List<String> section = new ArrayList<>();
        private final Map<List<String>, BooleanValue> values = new LinkedHashMap<>();

        public Builder comment(String... lines) { return this; }

        public Builder push(String name) { section.add(name); return this; }

        public Builder pop() { section.remove(section.size() - 1); return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path, value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ForgeConfigSpec(values));
        }
    }

    /** One boolean setting. */
    public static final class BooleanValue {
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(boolean defaultValue) { this.defaultValue = defaultValue; this.value = defaultValue; }

        /**
         * Gives the default until load runs, unlike Forge, where reading a value before its config
         * is loaded throws IllegalStateException.
         */
        public boolean get() { return value; }
    }
}
