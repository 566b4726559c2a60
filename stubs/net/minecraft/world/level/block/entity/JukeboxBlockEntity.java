// Stand-in for Minecraft 1.18.2's JukeboxBlockEntity (not the game): the record a jukebox holds.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class JukeboxBlockEntity extends BlockEntity {
    private final ItemStack record = ItemStack.EMPTY;
    public JukeboxBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public ItemStack getRecord() { return record; }
}
