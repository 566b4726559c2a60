/*
 * Builds a ContainerBank from the window id and inventory alone; the packet buffer is ignored and
 * the bank is read from inv.f_35978_.rsmc.bank instead.
 */
package com.teltavel.rsmc.container

import com.teltavel.rsmc.container.bank.ContainerBank
import com.teltavel.rsmc.data.rsmc
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.player.Inventory

internal object ContainerLibraryRegisterBankClosure1x1 : (Int, Inventory, FriendlyByteBuf) -> ContainerBank {
    override fun invoke(id: Int, inv: Inventory, buf: FriendlyByteBuf) =
        ContainerBank(id, inv, inv.f_35978_.rsmc.bank)
}
