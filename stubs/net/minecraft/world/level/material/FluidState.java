// Stand-in for Minecraft 1.18.2's FluidState (not the game): the fluid held by a block state.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;
    public FluidState(Fluid fluid) { this.fluid = fluid; }
    public Fluid getType() { return fluid; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean m_76170_() { return fluid.isSource(); }
    public boolean m_192917_(Fluid f) { return fluid == f; }
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid); }
}
