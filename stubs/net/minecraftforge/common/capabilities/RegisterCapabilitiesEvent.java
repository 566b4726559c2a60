// Stand-in for Forge 40's RegisterCapabilitiesEvent (not Forge): fired by the host on the mod bus; marks types registered.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public <T> void register(Class<T> type) { CapabilityManager.get(type.getName()).registered = true; }
}
