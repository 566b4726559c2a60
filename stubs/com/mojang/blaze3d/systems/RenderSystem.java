// Stand-in for Blaze3D's RenderSystem (not the game): render state calls do nothing.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final PoseStack MODEL_VIEW = new PoseStack();

    public static PoseStack m_157191_() { return MODEL_VIEW; }
    public static PoseStack getModelViewStack() { return m_157191_(); }
    /**
     * Does nothing here, unlike Blaze3D, which copies the stack's top pose into the shaders'
     * model-view matrix.
     */
    public static void applyModelViewMatrix() {}
    public static void m_157429_(float r, float g, float b, float a) {}
    public static void setShaderColor(float r, float g, float b, float a) { m_157429_(r, g, b, a); }
    public static void m_157456_(int unit, ResourceLocation texture) {}
    public static void setShaderTexture(int unit, ResourceLocation texture) { m_157456_(unit, texture); }
    public static void m_157427_(Supplier<ShaderInstance> shader) {}
    public static void setShader(Supplier<ShaderInstance> shader) { m_157427_(shader); }
    public static void m_69465_() {}
    public static void m_69482_() {}
    public static void enableDepthTest() { m_69482_(); }
    public static void m_69478_() {}
    public static void enableBlend() { m_69478_(); }
    public static void m_69461_() {}
    public static void disableBlend() { m_69461_(); }
    public static void m_69493_() {}
    public static void m_69472_() {}
    public static void m_69453_() {}
    public static void m_157182_() {}
    public static void blendFuncSeparate(int a, int b, int c, int d) {}
}
