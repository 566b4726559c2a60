// Stand-in for Minecraft 1.18.2's EntityRenderDispatcher (not the game): a type only; nothing is dispatched.
package net.minecraft.client.renderer.entity;

public class EntityRenderDispatcher {
}
