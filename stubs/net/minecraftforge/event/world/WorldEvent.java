// Stand-in for Forge 40's WorldEvent (not Forge): a level loads, saves, unloads or picks its spawn position.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final LevelAccessor world;

    public WorldEvent(LevelAccessor world) { this.world = world; }

    public LevelAccessor getWorld() { return world; }

    public static class Load extends WorldEvent {
        public Load(LevelAccessor world) { super(world); }
    }

    public static class Unload extends WorldEvent {
        public Unload(LevelAccessor world) { super(world); }
    }

    public static class Save extends WorldEvent {
        public Save(LevelAccessor world) { super(world); }
    }

    @Cancelable
    public static class CreateSpawnPosition extends WorldEvent {
        /**
         * No level data is taken here, while Forge's event also carries it through getSettings().
         */
        public CreateSpawnPosition(LevelAccessor world) { super(world); }
    }
}
