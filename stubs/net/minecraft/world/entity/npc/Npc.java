// Stand-in for Minecraft 1.18.2's Npc (not the game): only what RSMC calls.
package net.minecraft.world.entity.npc;

public interface Npc {}
