// Stand-in for Minecraft 1.18.2's GameRules (not the game): the boolean rules RSMC reads and sets.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

/**
 * Holds just two rules, created with their default on first read; setting one never notifies the
 * server as Minecraft does.
 */
public class GameRules {
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false), f_46139_ = new Key<>("naturalRegeneration", true);
    private final Map<Key<?>, Value<?>> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) { return (T) values.computeIfAbsent(key, k -> new BooleanValue(k.def)); }
    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).value; }

    public static final class Key<T extends Value<T>> {
        public final String id;
        private final boolean def;
        Key(String id, boolean def) { this.id = id; this.def = def; }
    }
    public abstract static class Value<T extends Value<T>> {}
    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;
        BooleanValue(boolean value) { this.value = value; }
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
        public boolean get() { return value; }
    }
}
