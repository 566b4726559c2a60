// Stand-in for Minecraft 1.18.2's Property (not the game): a named block-state key with a fixed set of values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;
    protected Property(String name, Class<T> clazz) { this.name = name; this.clazz = clazz; }
    public String getName() { return name; }
    public Class<T> getValueClass() { return clazz; }
    public abstract Collection<T> getPossibleValues();
    public abstract String getName(T value);
    public Optional<T> getValue(String s) { for (T v : getPossibleValues()) if (getName(v).equals(s)) return Optional.of(v); return Optional.empty(); }
    public String toString() { return name; }
}
