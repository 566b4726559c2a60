// Stand-in for FML's EffectiveSide (not Forge): the side whose code runs now. The host runs as the server; the
// stand-in network channel runs a packet's client handler as the client (runAs).
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.LogicalSide;

public class EffectiveSide {
    private static final ThreadLocal<LogicalSide> SIDE = ThreadLocal.withInitial(() -> LogicalSide.SERVER);

    public static LogicalSide get() { return SIDE.get(); }

    public static void runAs(LogicalSide side, Runnable work) {
        LogicalSide old = SIDE.get();
        SIDE.set(side);
        try { work.run(); } finally { SIDE.set(old); }
    }
}
