// Stand-in for Minecraft 1.18.2's ShaderInstance (not the game): a type only.
package net.minecraft.client.renderer;

public class ShaderInstance {
}
