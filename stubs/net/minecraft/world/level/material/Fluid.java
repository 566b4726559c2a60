// Stand-in for Minecraft 1.18.2's Fluid (not the game): a fluid kind with its default state.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistryEntry;

public class Fluid extends ForgeRegistryEntry<Fluid> {
    private final FluidState defaultState;
    private final boolean source;
    public Fluid(boolean source) { this.source = source; defaultState = new FluidState(this); }
    public FluidState m_76145_() { return defaultState; }
    public FluidState defaultFluidState() { return m_76145_(); }
    public boolean isSource() { return source; }
}
