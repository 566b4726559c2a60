/*
 * Singleton function object that turns a window id, inventory and compost bin block entity into a
 * ContainerCompostBin.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCompostBin
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterCompostBinClosure1x1 : (Int, Inventory, BlockEntityCompostBin) -> ContainerCompostBin {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityCompostBin) =
        ContainerCompostBin(id, inv, entity)

}
