// Stand-in for Minecraft 1.18.2's GameEvent (not the game): a named game event.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157816_ = new GameEvent("fluid_pickup");
    public final String name;

    public GameEvent(String name) { this.name = name; }
}
