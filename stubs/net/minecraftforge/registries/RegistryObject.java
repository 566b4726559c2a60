// Stand-in for Forge 40's RegistryObject (not Forge): a name whose value is known once its registry event ran.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Of Forge's RegistryObject only getId, get and getHolder are here; Forge's also offers isPresent,
 * orElse and ifPresent.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private T value;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey) { this.name = name; this.registryKey = registryKey; }

    void set(T value) { this.value = value; }

    public ResourceLocation getId() { return name; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public Optional<Holder<T>> getHolder() {
        return value == null ? Optional.empty() : Optional.of(Holder.of(ResourceKey.create(registryKey, name), this::get));
    }
}
