/*
 * Builds a ContainerArtisanTable from window id, inventory and an artisan table block entity,
 * shaped for BasicFactory's construct parameter.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityArtisanTable
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterCraftingClosure1x1 : (Int, Inventory, BlockEntityArtisanTable) -> ContainerArtisanTable {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityArtisanTable) =
        ContainerArtisanTable(id, inv, entity)
}
