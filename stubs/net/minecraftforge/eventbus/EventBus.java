// Stand-in for Forge's EventBus (not Forge): calls @SubscribeEvent methods and added consumers by event
// type (a generic event also by its exact generic type), in priority order, and honours cancelling.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.*;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> c = isClass ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // Methods whose parameters don't fit, or whose static-ness doesn't match the target,
            // are skipped here without a word; Forge's bus throws IllegalArgumentException for
            // such @SubscribeEvent methods.
            if (s == null || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            if (isClass != Modifier.isStatic(m.getModifiers())) continue;
            Object receiver = isClass ? null : target;
            Class<?> generic = genericFilter(m.getGenericParameterTypes()[0]);
            add(m.getParameterTypes()[0], s.priority(), s.receiveCanceled(), e -> {
                if (generic == null || ((GenericEvent<?>) e).getGenericType() == generic) invoke(m, receiver, e);
            });
        }
    }

    // A method declared for GenericEvent<X> hears only events about exactly X, as Forge's bus does.
    private static Class<?> genericFilter(Type t) {
        if (!(t instanceof ParameterizedType p) || !(p.getRawType() instanceof Class<?> raw) || !GenericEvent.class.isAssignableFrom(raw)) return null;
        Type arg = p.getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType pa) arg = pa.getRawType();
        return arg instanceof Class<?> c ? c : null;
    }

    private static void invoke(Method m, Object receiver, Event e) {
        try {
            m.setAccessible(true);
            m.invoke(receiver, e);
        } catch (InvocationTargetException ex) {
            if (ex.getCause() instanceof RuntimeException r) throw r;
            if (ex.getCause() instanceof Error r) throw r;
            throw new RuntimeException(ex.getCause());
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        addListener(EventPriority.NORMAL, eventType, consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer) {
        add(eventType, priority, false, e -> consumer.accept((T) e));
    }

    private void add(Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
        listeners.add(new Listener(type, priority, receiveCanceled, call));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    @Override
    public boolean post(Event event) {
        for (Listener l : List.copyOf(listeners)) {
            if (!l.type().isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled()) continue;
            l.call().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }
}
