/*
 * Singleton function object that passes a window id, inventory and carpenter table block entity
 * straight into the ContainerCarpenterTable constructor.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCarpenterTable
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterCarpenterTableClosure1x1 : (Int, Inventory, BlockEntityCarpenterTable) -> ContainerCarpenterTable {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityCarpenterTable) =
        ContainerCarpenterTable(id, inv, entity)
}
