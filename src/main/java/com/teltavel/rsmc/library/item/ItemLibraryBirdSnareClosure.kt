/*
 * Each call builds a new BlockBirdSnare whose properties start from Material.f_76320_ and pass the
 * pair 2f and 10000f to m_60913_.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.block.BlockBirdSnare
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

internal object ItemLibraryBirdSnareClosure : () -> BlockBirdSnare {
    override fun invoke(): BlockBirdSnare {
        val properties = BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(2f, 10000f)
        return BlockBirdSnare(properties)
    }
}
