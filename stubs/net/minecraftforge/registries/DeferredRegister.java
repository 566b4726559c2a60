// Stand-in for Forge 40's DeferredRegister (not Forge): collects named suppliers and, when the host fires the
// RegistryEvent.Register of its registry on the mod bus, creates each value, registers it and fills its RegistryObject.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> object, Supplier<? extends T> supplier) {}

    private final ResourceKey<? extends Registry<T>> key;
    private final IForgeRegistry<?> forgeRegistry;
    private final String modid;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean seenEvent;

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, IForgeRegistry<?> forgeRegistry, String modid) {
        this.key = key;
        this.forgeRegistry = forgeRegistry;
        this.modid = modid;
    }

    public static <B extends IForgeRegistryEntry<B>> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), registry, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        ForgeRegistries.vanilla(key);
        return new DeferredRegister<>(key, null, modid);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (seenEvent) throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegistryEvent.Register has been fired.");
        RegistryObject<T> object = new RegistryObject<>(new ResourceLocation(modid, name), key);
        // A repeated name is simply added again in this stub; Forge's register throws
        // IllegalArgumentException for a duplicate name.
        entries.add(new Entry<>(object, supplier));
        return (RegistryObject<I>) object;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegistryEvent.Register.class, this::addEntries);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void addEntries(RegistryEvent.Register<?> event) {
        if (!event.getRegistryKey().equals(key)) return;
        seenEvent = true;
        for (Entry<T> e : entries) {
            T value = e.supplier().get();
            if (forgeRegistry != null) ((IForgeRegistry) forgeRegistry).register(e.object().getId(), (IForgeRegistryEntry) value);
            else ForgeRegistries.vanilla(key).register(e.object().getId(), value);
            e.object().set(value);
        }
    }
}
