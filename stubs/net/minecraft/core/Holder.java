// Stand-in for Minecraft 1.18.2's Holder (not the game): a registry key and its (lazily found) value.
package net.minecraft.core;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;

/**
 * A class here, whereas the game's Holder is an interface with direct and reference holders.
 */
public class Holder<T> {
    private final ResourceKey<T> key;
    private final Supplier<T> value;

    private Holder(ResourceKey<T> key, Supplier<T> value) { this.key = key; this.value = value; }

    public static <T> Holder<T> of(ResourceKey<T> key, Supplier<T> value) { return new Holder<>(key, value); }

    public T m_203334_() { return value.get(); }
    public T value() { return m_203334_(); }
    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
    public boolean m_203565_(ResourceKey<T> k) { return key == k; }
    public boolean m_203425_(Predicate<ResourceKey<T>> p) { return key != null && p.test(key); }
}
