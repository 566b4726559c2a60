// Stand-in for Forge's EventBus GenericEvent (not Forge): an event about a type; a listener declared for
// Event<X> only hears events whose generic type is exactly X.
package net.minecraftforge.eventbus.api;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Class<T> getGenericType() { return type; }
}
