// Stand-in for Minecraft 1.18.2's NarratedElementType (not the game).
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE, POSITION, HINT, USAGE }
