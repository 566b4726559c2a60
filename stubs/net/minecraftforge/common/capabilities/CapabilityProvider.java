// Stand-in for Forge 40's CapabilityProvider (not Forge): the base of entities, item stacks, block entities and
// levels. gatherCapabilities() (called by the subclass once constructed) fires AttachCapabilitiesEvent on the
// Forge bus and keeps the providers; getCapability asks them in turn; serializeCaps/deserializeCaps save and
// load the serializable ones (under their keys; an item's own provider under "Parent").
package net.minecraftforge.common.capabilities;

import java.util.*;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private ICapabilityProvider parent;
    private Map<ResourceLocation, ICapabilityProvider> caps = Map.of();

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    protected final void gatherCapabilities() { gatherCapabilities(null); }

    protected final void gatherCapabilities(ICapabilityProvider parent) {
        this.parent = parent;
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, baseClass.cast(this));
        MinecraftForge.EVENT_BUS.post(event);
        caps = event.getCapabilities();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (parent != null) {
            LazyOptional<T> r = parent.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> r = p.getCapability(cap, side);
            if (r.isPresent()) return r;
        }
        return LazyOptional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        if (parent instanceof INBTSerializable s) { Tag t = s.serializeNBT(); if (t != null) tag.put("Parent", t); }
        caps.forEach((k, p) -> { if (p instanceof INBTSerializable s) { Tag t = s.serializeNBT(); if (t != null) tag.put(k.toString(), t); } });
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected final void deserializeCaps(CompoundTag tag) {
        if (tag == null) return;
        if (parent instanceof INBTSerializable s && tag.contains("Parent")) s.deserializeNBT(tag.get("Parent"));
        caps.forEach((k, p) -> { if (p instanceof INBTSerializable s && tag.contains(k.toString())) s.deserializeNBT(tag.get(k.toString())); });
    }
}
