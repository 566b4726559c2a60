// Stand-in for Forge 40's RegistryEvent (not Forge): the host fires one Register per registry on the mod bus
// (fireAll: ForgeRegistries.ALL in order, then the vanilla-only ones DeferredRegisters use); DeferredRegisters
// fill their registry from it.
package net.minecraftforge.event;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

public class RegistryEvent extends Event {
    public static void fireAll(IEventBus bus) {
        for (IForgeRegistry<?> r : ForgeRegistries.ALL) bus.post(new Register<>(r.getRegistryKey()));
        for (ResourceKey<?> k : ForgeRegistries.vanillaKeys()) bus.post(new Register<>(k));
    }

    public static class Register<T> extends RegistryEvent {
        private final ResourceKey<? extends Registry<T>> key;

        @SuppressWarnings("unchecked")
        public Register(ResourceKey<?> key) { this.key = (ResourceKey<? extends Registry<T>>) key; }

        public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }
    }

    // Entries of saved worlds whose names no registry holds any more; a remapped entry loads as the given value
    public static class MissingMappings<T> extends RegistryEvent {
        private final List<Mapping<T>> mappings;

        public MissingMappings(List<Mapping<T>> mappings) { this.mappings = mappings; }

        public List<Mapping<T>> getMappings(String modId) { return mappings.stream().filter(m -> m.key.getNamespace().equals(modId)).toList(); }

        public static class Mapping<T> {
            public final ResourceLocation key;
            private T target;

            public Mapping(ResourceLocation key) { this.key = key; }

            public void remap(T target) { this.target = target; }
            public T getTarget() { return target; }
        }
    }
}
