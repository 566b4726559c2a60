// Stand-in for Minecraft 1.18.2's AnimationMetadataSection (not the game): a texture without animation frames.
package net.minecraft.client.resources.metadata.animation;

import com.mojang.datafixers.util.Pair;

public class AnimationMetadataSection {
    public static final AnimationMetadataSectionSerializer f_119011_ = new AnimationMetadataSectionSerializer();
    public static final AnimationMetadataSection f_119012_ = new AnimationMetadataSection();

    public Pair<Integer, Integer> m_7117_(int width, int height) { return Pair.of(width, height); }
}
