// Stand-in for Minecraft 1.18.2's DataGenerator (not the game): only what RSMC calls.
package net.minecraft.data;

public class DataGenerator {
}
