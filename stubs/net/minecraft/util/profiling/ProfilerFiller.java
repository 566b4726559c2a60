// Stand-in for Minecraft 1.18.2's ProfilerFiller (not the game): only what RSMC calls.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
