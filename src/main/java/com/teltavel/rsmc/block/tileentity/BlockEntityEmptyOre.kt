/*
 * Keeps the ore state a depleted block stands for and a tick countdown in an NbtProperties bag,
 * which save and load write and read after the base block entity data; init fills both, and the
 * server ticker counts down and then puts the remembered state back.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import com.teltavel.rsmc.util.NBTTypes
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.state.BlockState

/**
 * A depleted ore: it remembers the ore it was and turns back into it after some ticks.
 */
class BlockEntityEmptyOre(pos: BlockPos, state: BlockState) : BlockEntity(BlockEntityLibrary.emptyOre.get(), pos, state) {
    private val props = NbtProperties()

    var previousState: BlockState? by props.getNullable("previousState", null, NBTTypes.blockState)
        private set
    private var respawnTime by props.get("respawnTime", 0, NBTTypes.int)

    fun init(ticks: Int, prevState: BlockState) {
        respawnTime = ticks
        previousState = prevState
        // Marks the block entity changed so the new values are saved.
        m_6596_()
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        props.write(tag)
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        props.read(tag)
    }

    object ServerTicker : BlockEntityTicker<BlockEntityEmptyOre> {
        override fun m_155252_(world: Level, pos: BlockPos, state: BlockState, entity: BlockEntityEmptyOre) {
            val previous = entity.previousState ?: return
            // Decrements before comparing, so init(3, ...) restores on the third tick (2, 1, 0);
            // nothing counts down until a previous state is set.
            if (--entity.respawnTime > 0) return
            // Flag 2 sends the block change to clients.
            world.m_7731_(pos, previous, 2)
        }
    }
}
