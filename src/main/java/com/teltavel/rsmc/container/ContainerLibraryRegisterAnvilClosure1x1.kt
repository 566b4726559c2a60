/*
 * Singleton function object that builds a ContainerSmithingAnvil from a window id, inventory and
 * anvil block entity, matching BasicFactory's construct parameter.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.block.tileentity.BlockEntityAnvil
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterAnvilClosure1x1 : (Int, Inventory, BlockEntityAnvil) -> ContainerSmithingAnvil {
    override fun invoke(id: Int, inv: Inventory, entity: BlockEntityAnvil) =
        ContainerSmithingAnvil(id, inv, entity)

}
