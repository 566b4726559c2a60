// Stand-in for Minecraft 1.18.2's InactiveProfiler (not the game): only what RSMC calls.
package net.minecraft.util.profiling;

public class InactiveProfiler implements ProfilerFiller {
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();
}
