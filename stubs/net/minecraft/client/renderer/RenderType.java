// Stand-in for Minecraft 1.18.2's RenderType (not the game): named render types; nothing is drawn with them.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * m_110452_ and m_110473_ make a new type on every call here, while the game reuses one per
 * texture.
 */
public class RenderType {
    private static final RenderType SOLID = new RenderType("solid"), CUTOUT_MIPPED = new RenderType("cutout_mipped"),
        CUTOUT = new RenderType("cutout"), TRANSLUCENT = new RenderType("translucent");
    private final String name;

    protected RenderType(String name) { this.name = name; }

    public static RenderType m_110451_() { return SOLID; }
    public static RenderType m_110457_() { return CUTOUT_MIPPED; }
    public static RenderType m_110463_() { return CUTOUT; }
    public static RenderType cutout() { return m_110463_(); }
    public static RenderType m_110466_() { return TRANSLUCENT; }
    public static RenderType translucent() { return m_110466_(); }
    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType("entity_cutout[" + texture + "]"); }
    public static RenderType entityCutout(ResourceLocation texture) { return m_110452_(texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("armor_cutout_no_cull[" + texture + "]"); }

    @Override public String toString() { return name; }
}
