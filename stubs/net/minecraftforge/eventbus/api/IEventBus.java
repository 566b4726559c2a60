// Stand-in for Forge's EventBus IEventBus (not Forge): the calls RSMC and the host make.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);
    <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer);
    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);
    boolean post(Event event);
}
