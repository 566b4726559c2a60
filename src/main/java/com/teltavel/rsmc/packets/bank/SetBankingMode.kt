/*
 * Sets the player's current banking mode on the server. The mode crosses the wire as its key
 * string. Decode turns it back into a BankingMode by looking that key up in Banking.modes, so both
 * sides need the same registered keys.
 */
package com.teltavel.rsmc.packets.bank

import com.teltavel.rsmc.container.bank.Banking
import com.teltavel.rsmc.container.bank.note.BankingMode
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer

class SetBankingMode(
    private val mode: BankingMode
) {
    companion object : GenericPacketHandler<SetBankingMode>() {
        override val messageClass: Class<SetBankingMode> =
            SetBankingMode::class.java

        override fun encode(packet: SetBankingMode, buffer: FriendlyByteBuf) {
            buffer.writeUtf(packet.mode.key)
        }

        override fun decode(buffer: FriendlyByteBuf): SetBankingMode {
            return SetBankingMode(Banking.modes[buffer.readUtf()])
        }

        override fun handleServer(packet: SetBankingMode, player: ServerPlayer?) {
            // Players without rsmc bank data are ignored. No open bank menu is required.
            val bank = player?.rsmc?.bank ?: return
            bank.currentMode = packet.mode
        }
    }
}
