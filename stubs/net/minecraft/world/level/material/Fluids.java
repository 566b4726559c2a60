// Stand-in for Minecraft 1.18.2's Fluids (not the game): the vanilla fluids RSMC names.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluids {
    public static final Fluid EMPTY = reg("empty", new Fluid(false)), f_76193_ = reg("water", new Fluid(true));
    private static Fluid reg(String id, Fluid f) { f.setRegistryName(new ResourceLocation(id)); return f; }
}
