// Stand-in for Minecraft 1.18.2's AnimationMetadataSectionSerializer (not the game): the "animation" section key.
package net.minecraft.client.resources.metadata.animation;

import net.minecraft.server.packs.metadata.MetadataSectionSerializer;

public class AnimationMetadataSectionSerializer implements MetadataSectionSerializer<AnimationMetadataSection> {
}
