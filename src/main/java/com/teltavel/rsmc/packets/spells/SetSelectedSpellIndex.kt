/*
 * A client-to-server choice of spell slot. The one Int is stored as selectedSpellIndex in the
 * sender's spellBook.
 */
package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

// Selects the spell grid slot the staff casts from
class SetSelectedSpellIndex(private val index: Int) {
    companion object : GenericPacketHandler<SetSelectedSpellIndex>() {
        override val messageClass = SetSelectedSpellIndex::class.java

        override fun encode(packet: SetSelectedSpellIndex, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.index)
        }

        override fun decode(buffer: FriendlyByteBuf) = SetSelectedSpellIndex(buffer.readInt())

        override fun handleServer(packet: SetSelectedSpellIndex, player: ServerPlayer?) {
            // A null sender, rsmc or spellBook stops the chain, and the index is stored exactly as
            // sent.
            player?.rsmc?.spellBook?.selectedSpellIndex = packet.index
        }
    }
}
