// Stand-in for Minecraft 1.18.2's ModelResourceLocation (not the game): a location plus a model variant.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    /**
     * Keeps the variant's case, but Minecraft lowercases it, so mixed case compares unequal here.
     */
    public ModelResourceLocation(String location, String variant) { super(location); this.variant = variant; }
    public ModelResourceLocation(ResourceLocation location, String variant) { this(location.toString(), variant); }

    @Override public String toString() { return super.toString() + "#" + variant; }
    @Override public boolean equals(Object o) { return o instanceof ModelResourceLocation m && super.equals(m) && m.variant.equals(variant); }
    @Override public int hashCode() { return 31 * super.hashCode() + variant.hashCode(); }
}
