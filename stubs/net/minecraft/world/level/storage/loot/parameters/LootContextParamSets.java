// Stand-in for Minecraft 1.18.2's LootContextParamSets (not the game): the block loot set.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet f_81421_ = new LootContextParamSet("block");
}
