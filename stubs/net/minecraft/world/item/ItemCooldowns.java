// Stand-in for Minecraft 1.18.2's ItemCooldowns (not the game): only what RSMC calls. Per-item cooldowns in ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean isOnCooldown(Item item) { return m_41521_(item, 0f) > 0f; }

    public float m_41521_(Item item, float partialTicks) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0f;
        float total = c[1] - c[0];
        return Math.max(0f, Math.min(1f, (c[1] - (tickCount + partialTicks)) / total));
    }

    /**
     * The game's ItemCooldowns also calls an onCooldownStarted hook here; this stub runs no hook.
     */
    public void addCooldown(Item item, int ticks) { cooldowns.put(item, new int[]{tickCount, tickCount + ticks}); }

    public void removeCooldown(Item item) { cooldowns.remove(item); }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }
}
