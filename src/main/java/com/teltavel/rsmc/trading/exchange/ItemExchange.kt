/*
 * Keeps exchange offers in a UUID-keyed map, matches each newly posted offer against the existing
 * ones, and tells clients about every change through update and delete packets. An offer passes
 * from postOffer through matchOffer, which lowers the remaining amounts on both sides and records
 * each fill as a Trade row in SQLite, and then into the map through updateOffer. claimOffer and
 * cancelOffer hand items back and remove finished offers. save and load move the map to and from
 * an NBT file, and load also creates the Trades table that storeTrades inserts into.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.exchange.DeleteExchangeOffer
import com.teltavel.rsmc.packets.exchange.UpdateOffer
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.ListTag
import net.minecraft.nbt.NbtIo
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack
import net.minecraftforge.network.PacketDistributor
import java.io.File
import java.sql.Connection
import java.sql.DriverManager
import java.util.Date
import java.util.UUID
import kotlin.math.min

object ItemExchange {

    /**
     * Evaluated once, when the object initialises. When it is false, getDatabase returns null, and
     * both table creation and trade storage are skipped while offers keep working in memory.
     */
    private val databaseAvailable = try {
        Class.forName("org.sqlite.JDBC")
        true
    } catch (e: Exception) {
        System.err.println("!!!!!Skipping database setup!!!!!")
        e.printStackTrace()
        false
    }

    private val exchanges = hashMapOf<UUID, ExchangeOffer>()
    /**
     * This is a live view of the map's values, so it reflects later puts and removals.
     */
    val offers: Collection<ExchangeOffer> get() = exchanges.values

    /**
     * The map entry is always replaced. Passing false only stores the offer and sends no packet.
     */
    fun updateOffer(offer: ExchangeOffer, server: Boolean) {
        exchanges[offer.id] = offer
        if (server) {
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), UpdateOffer(offer))
        }
    }

    object Screens {
        val main get() = ScreenItemExchangeMain(TranslatableComponent("gui.exchange.main.title"))
        val yourOffers get() = ScreenItemExchangeYourOffers(TranslatableComponent("gui.exchange.yourOffers.title"))
        val openOffers get() = ScreenItemExchangeOpenOffers(TranslatableComponent("gui.exchange.openOffers.title"))
        val buy get() = ScreenItemExchangeBuyOffer(TranslatableComponent("gui.exchange.buy.title"))
    }

    fun clearOffers() {
        exchanges.clear()
    }

    /**
     * Random UUIDs are retried until one is unused, so a new offer never overwrites an existing
     * entry.
     */
    private fun getNextId(): UUID {
        var id: UUID
        do {
            id = UUID.randomUUID()
        } while (exchanges.containsKey(id))
        return id
    }

    private fun storeTrades(trades: List<Trade>, server: MinecraftServer) {
        // Each call opens one connection and reuses one statement. For each trade, writeSQL fills
        // the five parameters and execute inserts one row.
        getDatabase(server)?.use { con ->
            con.prepareStatement("insert into Trades values (?, ?, ?, ?, ?)").use { statement ->
                trades.forEach {
                    it.writeSQL(statement)
                    statement.execute()
                }
            }
        }
    }

    fun finalizeOffer(id: UUID, player: ServerPlayer) {
        val offer = exchanges[id] ?: return
        // Completed offers are left alone, so payInFull cannot run twice for the same offer.
        if (offer.isComplete) return
        offer.payInFull(player)
        offer.endTime = Date()
        updateOffer(offer, true)
    }

    private fun matchOffer(offer: ExchangeOffer, server: MinecraftServer) {
        if (offers.isEmpty()) return
        // The new offer is not in the map yet, so it cannot match itself.
        val matches = offer.filter(offers)
        if (matches.isEmpty()) return
        val trades = arrayListOf<Trade>()
        val timestamp = Date()
        for (other in matches) {
            // For example, if the new offer has 10 remaining and the other has 4, the amount is 4.
            // The new offer is left with 6 and the other with 0, so the next match takes at most
            // 6.
            val amount = min(offer.remaining, other.remaining)
            offer.remaining -= amount
            other.remaining -= amount
            offer.transfer(other, amount)
            // Only the matched offer is broadcast here. The new offer is sent afterwards by
            // postOffer.
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), UpdateOffer(other))
            // Each trade is priced at the existing offer's value.
            trades.add(Trade(offer.item, amount, other.value, timestamp))
            // Once the new offer is filled, the rest of the matches are left unchanged.
            if (offer.isComplete) break
        }
        storeTrades(trades, server)
    }

    fun claimOffer(id: UUID, player: ServerPlayer) {
        val offer = exchanges[id] ?: return
        offer.claimItems(player)
        // A complete offer is removed from every client rather than updated.
        if (offer.isComplete) {
            deleteOffer(offer.id, true)
        } else {
            updateOffer(offer, true)
        }
    }

    fun cancelOffer(id: UUID, player: ServerPlayer) {
        val offer = exchanges[id] ?: return
        // cancel runs before claimItems, and the offer is deleted after the claim whatever its
        // state.
        offer.cancel()
        offer.claimItems(player)
        deleteOffer(offer.id, true)
    }

    fun postOffer(item: ItemStack, count: Int, value: Int, type: ExchangeType, playerUUID: UUID, server: MinecraftServer) {
        val offer = ExchangeOffer(
            getNextId(),
            item,
            count,
            value,
            type,
            playerUUID,
            Date(),
            null
        )
        // Matching happens before storing, so the broadcast offer already carries its reduced
        // remaining count.
        matchOffer(offer, server)
        updateOffer(offer, true)
    }

    fun deleteOffer(id: UUID, server: Boolean) {
        exchanges.remove(id)
        if (server) {
            RSMCPacketHandler.send(PacketDistributor.ALL.noArg(), DeleteExchangeOffer(id))
        }
    }

    fun write(nbt: CompoundTag) {
        val list = ListTag()
        list.addAll(exchanges.values.map {
            val tag = CompoundTag()
            it.write(tag)
            tag
        })
        nbt.m_128365_("exchanges", list)
    }

    fun read(nbt: CompoundTag) {
        // The new map is built first and swapped in only after the whole list is parsed. Entries
        // for which read returns null are dropped.
        val offers = hashMapOf<UUID, ExchangeOffer>()
        // 10 is the compound tag type
        val list = nbt.m_128437_("exchanges", 10)
        for (i in list.indices) {
            val tag = list.m_128728_(i)
            val offer = ExchangeOffer.read(tag) ?: continue
            offers[offer.id] = offer
        }
        exchanges.clear()
        exchanges.putAll(offers)
    }

    private fun getExchangeFile(server: MinecraftServer): File {
        return server.m_129971_("rsmc").resolve("exchange.dat")
    }

    private fun getDatabaseFile(server: MinecraftServer): File {
        return server.m_129971_("rsmc").resolve("exchange.db")
    }

    private fun getDatabase(server: MinecraftServer): Connection? {
        // A new connection is opened on each call, and callers close it with use.
        return if (databaseAvailable) DriverManager.getConnection("jdbc:sqlite:${getDatabaseFile(server).absolutePath}")
        else null
    }

    fun save(server: MinecraftServer) {
        val file = getExchangeFile(server)
        file.createNewFile()
        val tag = CompoundTag()
        write(tag)
        // outputStream truncates the existing file, so each save replaces all previous content.
        file.outputStream().use {
            NbtIo.m_128947_(tag, it)
        }
    }

    fun load(server: MinecraftServer) {
        val file = getExchangeFile(server)
        // If the file is missing, the current map is kept as it is.
        if (file.exists()) {
            val nbt = file.inputStream().use { NbtIo.m_128939_(it) }
            read(nbt)
        }
        getDatabase(server)?.use { con ->
            con.prepareStatement("""create table if not exists Trades (
                    itemId text not null,
                    itemTag blob null,
                    count integer not null,
                    value integer not null,
                    timestamp blob not null
                )""").use { statement ->
                statement.execute()
            }
        }
    }
}
