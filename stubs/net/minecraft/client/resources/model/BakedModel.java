// Stand-in for Minecraft 1.18.2's BakedModel (not the game): a type only.
package net.minecraft.client.resources.model;

public interface BakedModel {
}
