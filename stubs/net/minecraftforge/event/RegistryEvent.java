// Stand-in for Forge 40's RegistryEvent (not Forge): the host fires one Register per registry on the mod bus
// (fireAll: ForgeRegistries.ALL in order, then the vanilla-only ones DeferredRegisters use); DeferredRegisters
// fill their registry from it.
package net.minecraftforge.event;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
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
}
