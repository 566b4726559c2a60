// Stand-in for Minecraft 1.18.2's SynchedEntityData (not the game): an entity's values by accessor.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();

    /**
     * Define silently replaces a duplicate key, where the game throws IllegalArgumentException.
     */
    public <T> void define(EntityDataAccessor<T> key, T value) { values.put(key, value); }
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data id " + key.getId());
        return (T) values.get(key);
    }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_135370_(key); values.put(key, value); }
}
