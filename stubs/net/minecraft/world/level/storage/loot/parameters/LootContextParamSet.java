// Stand-in for Minecraft 1.18.2's LootContextParamSet (not the game): a named set of loot context keys.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
    private final String name;

    public LootContextParamSet(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
