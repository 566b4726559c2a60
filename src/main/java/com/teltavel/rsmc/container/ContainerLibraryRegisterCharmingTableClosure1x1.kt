/*
 * Builds a ContainerCharmingTable from window id, inventory and charming table entity; its type
 * fits BasicFactory's construct parameter.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityCharmingTable
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterCharmingTableClosure1x1 : (Int, Inventory, BlockEntityCharmingTable) -> ContainerCharmingTable {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityCharmingTable) =
        ContainerCharmingTable(id, inv, entity)

}
