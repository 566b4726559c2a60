// Stand-in for Minecraft 1.18.2's ModelBakery (not the game): bakes nothing; no atlases are uploaded.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.profiling.ProfilerFiller;

public class ModelBakery {
    public void m_119298_(TextureManager textures, ProfilerFiller profiler) {}
}
