// Stand-in for Minecraft 1.18.2's CollisionContext (not the game): only what RSMC calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
}
