// Stand-in for Minecraft 1.18.2's EntityDataAccessor (not the game): the id of one synched entity value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    public EntityDataAccessor(int id) { this.id = id; }
    public int getId() { return id; }
}
