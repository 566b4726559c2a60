// Stand-in for Forge 40's ForgeConfigSpec (not Forge): a tree of config values with defaults, ranges and comments.
// setConfig(config) takes a night-config config (e.g. a TOML file), puts the default (and comment) of every value
// that is missing or invalid into it, saves it if it is a file, and from then on values read and write it.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private record Entry(List<String> path, Object def, Predicate<Object> valid, String comment) {}

    private final List<Entry> entries;
    private final Map<List<String>, String> levelComments;
    private CommentedConfig config;

    private ForgeConfigSpec(List<Entry> entries, Map<List<String>, String> levelComments) {
        this.entries = entries;
        this.levelComments = levelComments;
    }

    /**
     * Saves on every call, even when nothing was corrected, and leaves keys the spec does not
     * define in place; the game's spec saves only after correcting and drops undefined entries.
     */
    public void setConfig(CommentedConfig config) {
        this.config = config;
        for (Entry e : entries) {
            if (!e.valid().test(config.get(e.path()))) config.set(e.path(), e.def() instanceof Enum<?> en ? en.name() : e.def());
            if (e.comment() != null) config.setComment(e.path(), e.comment());
        }
        levelComments.forEach((path, comment) -> { if (config.contains(path)) config.setComment(path, comment); });
        if (config instanceof FileConfig f) f.save();
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<Entry> entries = new ArrayList<>();
        private final Map<List<String>, String> levelComments = new LinkedHashMap<>();
        private String comment;
        private ForgeConfigSpec spec;

        public Builder comment(String comment) {
            this.comment = this.comment == null ? comment : this.comment + "\n" + comment;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            if (comment != null) levelComments.put(List.copyOf(currentPath), comment);
            comment = null;
            return this;
        }

        public Builder pop() { return pop(1); }

        public Builder pop(int count) {
            if (count > currentPath.size()) throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        private List<String> entry(String path, Object def, Predicate<Object> valid) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            entries.add(new Entry(full, def, valid, comment));
            comment = null;
            return full;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            Class<?> type = defaultValue.getClass();
            return new ConfigValue<>(this, entry(path, defaultValue, type::isInstance), defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(this, entry(path, defaultValue, v -> v instanceof Boolean), defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(this, entry(path, defaultValue, v -> v instanceof Number n && n.doubleValue() == n.intValue() && n.intValue() >= min && n.intValue() <= max), defaultValue);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return new DoubleValue(this, entry(path, defaultValue, v -> v instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max), defaultValue);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            Class<V> type = defaultValue.getDeclaringClass();
            return new EnumValue<>(this, entry(path, defaultValue, v -> EnumValue.parse(type, v) != null), defaultValue, type);
        }

        public ForgeConfigSpec build() {
            spec = new ForgeConfigSpec(List.copyOf(entries), new LinkedHashMap<>(levelComments));
            return spec;
        }

        private static List<String> split(String path) { return Arrays.asList(path.split("\\.")); }
    }

    public static class ConfigValue<T> {
        private final Builder parent;
        private final List<String> path;
        private final T defaultValue;

        ConfigValue(Builder parent, List<String> path, T defaultValue) {
            this.parent = parent;
            this.path = path;
            this.defaultValue = defaultValue;
        }

        private CommentedConfig config() { return parent.spec == null ? null : parent.spec.config; }

        /**
         * Returns the default before build and setConfig and reads the config on every call; the
         * game's value throws before the spec is built and caches what it read.
         */
        public T get() {
            CommentedConfig c = config();
            Object raw = c == null ? null : c.get(path);
            T v = raw == null ? null : convert(raw);
            return v == null ? defaultValue : v;
        }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return defaultValue.getClass().isInstance(raw) ? (T) raw : null; }

        public void set(T value) {
            CommentedConfig c = config();
            if (c == null) throw new IllegalStateException("Cannot set config value before spec is built and loaded: " + path);
            c.set(path, value instanceof Enum<?> e ? e.name() : value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder parent, List<String> path, Boolean def) { super(parent, path, def); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder parent, List<String> path, Integer def) { super(parent, path, def); }
        @Override Integer convert(Object raw) { return raw instanceof Number n ? n.intValue() : null; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder parent, List<String> path, Double def) { super(parent, path, def); }
        @Override Double convert(Object raw) { return raw instanceof Number n ? n.doubleValue() : null; }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(Builder parent, List<String> path, T def, Class<T> type) {
            super(parent, path, def);
            this.type = type;
        }

        @Override T convert(Object raw) { return parse(type, raw); }

        static <T extends Enum<T>> T parse(Class<T> type, Object raw) {
            if (type.isInstance(raw)) return type.cast(raw);
            if (raw instanceof String s) for (T c : type.getEnumConstants()) if (c.name().equalsIgnoreCase(s)) return c;
            return null;
        }
    }
}
