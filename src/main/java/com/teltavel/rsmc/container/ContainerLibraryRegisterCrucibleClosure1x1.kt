/*
 * Singleton function object that turns a window id, inventory and potion crucible block entity
 * into a ContainerCrucible.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityPotionCrucible
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterCrucibleClosure1x1 : (Int, Inventory, BlockEntityPotionCrucible) -> ContainerCrucible {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityPotionCrucible) =
        ContainerCrucible(id, inv, entity)

}
