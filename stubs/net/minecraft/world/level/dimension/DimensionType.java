// Stand-in for Minecraft 1.18.2's DimensionType (not the game): only what RSMC calls.
package net.minecraft.world.level.dimension;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DimensionType {
    public static final ResourceKey<DimensionType> f_63845_ = ResourceKey.create(ResourceKey.createRegistryKey(new ResourceLocation("dimension_type")), new ResourceLocation("overworld"));
    public static final DimensionType DEFAULT = new DimensionType();
}
