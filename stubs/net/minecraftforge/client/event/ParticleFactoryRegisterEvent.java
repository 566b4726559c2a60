// Stand-in for Forge 40's ParticleFactoryRegisterEvent (not Forge): the time to register particle providers.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ParticleFactoryRegisterEvent extends Event {
}
