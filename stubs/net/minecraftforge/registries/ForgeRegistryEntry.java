// Stand-in for Forge 40's ForgeRegistryEntry (not Forge): the base of registered vanilla types; holds the name
// it was registered under (looked up in the registries when it was registered without one).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public abstract class ForgeRegistryEntry<V> implements IForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        registryName = name;
        return (V) this;
    }

    public final ResourceLocation getRegistryName() {
        return registryName != null ? registryName : ForgeRegistries.nameOf(this);
    }
}
