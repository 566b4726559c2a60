// Stand-in for Minecraft 1.18.2's Util (not the game): only what RSMC calls.
package net.minecraft;

import java.net.URL;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public class Util {
    public static final UUID f_137441_ = new UUID(0L, 0L), NIL_UUID = f_137441_;

    public static Executor m_183991_() { return ForkJoinPool.commonPool(); }
    public static OS m_137581_() { return OS.UNKNOWN; }

    public enum OS {
        UNKNOWN;
        public void m_137650_(URL url) {}
    }
}
