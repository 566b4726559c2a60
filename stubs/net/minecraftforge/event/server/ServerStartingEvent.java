// Stand-in for Forge 40's ServerStartingEvent (not Forge): fired by the host on the Forge bus as a server starts;
// making it records the server as the current one (ServerLifecycleHooks).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.server.ServerLifecycleHooks;

public class ServerStartingEvent extends Event {
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) {
        this.server = server;
        ServerLifecycleHooks.setCurrentServer(server);
    }

    public MinecraftServer getServer() { return server; }
}
