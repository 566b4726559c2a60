// Stand-in for Minecraft 1.18.2's LootContext (not the game): the level, random and parameters of a drop.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {
    private final ServerLevel level;
    private final Random random;
    private final Map<LootContextParam<?>, Object> params;

    private LootContext(ServerLevel level, Random random, Map<LootContextParam<?>, Object> params) { this.level = level; this.random = random; this.params = params; }

    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) { return (T) params.get(param); }
    public Random m_78933_() { return random; }
    public ServerLevel m_78952_() { return level; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private Random random;

        public Builder(ServerLevel level) { this.level = level; random = level.random; }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) { params.put(param, value); return this; }
        /**
         * Ignores set; the game's builder throws when a required parameter is missing or one
         * outside the set is present.
         */
        public LootContext m_78975_(LootContextParamSet set) { return new LootContext(level, random, new HashMap<>(params)); }
    }
}
