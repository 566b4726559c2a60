// Stand-in for Minecraft 1.18.2's EnumProperty (not the game): an enum-valued property.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;
    protected EnumProperty(String name, Class<T> clazz, Collection<T> values) { super(name, clazz); this.values = List.copyOf(values); }
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> clazz) { return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants())); }
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz) { return m_61587_(name, clazz); }
    public static <T extends Enum<T>> EnumProperty<T> create(String name, Class<T> clazz, Collection<T> values) { return new EnumProperty<>(name, clazz, values); }
    public Collection<T> getPossibleValues() { return values; }
    /**
     * Lower-cases the constant name, while the game uses the enum's serialized name.
     */
    public String getName(T v) { return v.name().toLowerCase(Locale.ROOT); }
}
