/*
 * Supplies the rune altar stone, a plain stone block with stone sounds. A destroy time of -1 means
 * it cannot be mined, and 10000 resistance holds it against explosions.
 */
package com.teltavel.rsmc.library.item

import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal object ItemLibraryRuneAltarStoneClosure : () -> Block {
    override fun invoke(): Block {
        return Block(
            BlockBehaviour.Properties.of(Material.STONE)
                .sound(SoundType.STONE)
                .strength(-1f, 10000f)
        )
    }
}
