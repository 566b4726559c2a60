/*
 * Holds one buy or sell order on the exchange. It keeps the traded item, the ordered count, the
 * per-item value, the type and the owner's UUID. It also keeps a mutable remaining amount and the
 * items and coins that fills have earned but the owner hasn't collected. Matching, transfer and
 * cancellation depend on ExchangeType. claimItems and payInFull move items and gold between the
 * offer and a ServerPlayer. write and read save the offer to a CompoundTag and load it back, using
 * the key constants below.
 */
package com.teltavel.rsmc.trading.exchange

import com.teltavel.rsmc.data.rsmc
import java.util.Date
import java.util.UUID
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack

class ExchangeOffer(
    val id: UUID,
    val item: ItemStack,
    val count: Int,
    val value: Int,
    val type: ExchangeType,
    val player: UUID,
    val startTime: Date,
    var endTime: Date?,
    var remaining: Int = count,
    var unclaimedItems: Int = 0,
    var unclaimedCoins: Int = 0
) {
    val displayName = item.hoverName.string
    val pricePerItem = value

    val isClaimed: Boolean
        get() {
            return unclaimedCoins == 0 && unclaimedItems == 0
        }

    val isComplete: Boolean
        get() {
            return remaining == 0
        }

    /**
     * Only the unfilled part is counted: with value 20 and remaining 5 this is 100.
     */
    val totalValue: Int
        get() {
            return value * remaining
        }

    val displayString: String
        get() {
            // Shows filled over ordered: count 10 with remaining 4 gives "(6 / 10)".
            return "(${count - remaining} / $count)"
        }

    fun filter(offers: Collection<ExchangeOffer>): List<ExchangeOffer> {
        return type.filter(this, offers)
    }

    fun transfer(other: ExchangeOffer, amount: Int) {
        return type.transfer(this, other, amount)
    }

    fun cancel() {
        // type.cancel runs while remaining still holds the unfilled amount. Only after that is
        // remaining zeroed, which makes isComplete true.
        type.cancel(this)
        remaining = 0
    }

    private fun giveCoins(coins: Int, player: ServerPlayer) {
        if (coins > 0) {
            player.rsmc.addGoldPieces(player, coins)
        }
    }

    private fun giveItems(items: Int, player: ServerPlayer) {
        if (items > 0) {
            // The stored item is a template, so a copy is given with its count set to the amount
            // owed. addItem shrinks the copy to what didn't fit, and that leftover is dropped.
            val stack = item.copy()
            stack.count = items
            player.addItem(stack)
            if (!stack.isEmpty) {
                player.drop(stack, false)
            }
        }
    }

    /**
     * Each balance is reduced by exactly what was handed out, so after this call isClaimed is
     * true.
     */
    fun claimItems(player: ServerPlayer) {
        val coins = unclaimedCoins
        giveCoins(coins, player)
        unclaimedCoins -= coins

        val items = unclaimedItems
        giveItems(items, player)
        unclaimedItems -= items
    }

    /**
     * The player pays remaining * value gold, which is added to unclaimedCoins, and receives every
     * remaining item. Example: remaining 3 at value 50 deducts 150 gold, adds 150 to
     * unclaimedCoins and gives 3 items.
     */
    fun payInFull(player: ServerPlayer) {
        val currentCount = remaining
        val totalValue = currentCount * value
        player.rsmc.addGoldPieces(player, -totalValue)
        unclaimedCoins += totalValue
        giveItems(currentCount, player)
        remaining = 0
    }

    fun write(tag: CompoundTag) {
        tag.apply {
            putUUID(KEY_ID, this@ExchangeOffer.id)
            put(KEY_ITEM, item.save(CompoundTag()))
            putInt(KEY_COUNT, count)
            putInt(KEY_VALUE, value)
            putString(KEY_TYPE, type.name)
            putUUID(KEY_PLAYER, player)
            putDate(KEY_START_TIME, startTime)
            // The end-time key is written only when there is an end time, and read() maps its
            // absence back to null.
            if (endTime != null) {
                putDate(KEY_END_TIME, endTime!!)
            }
            putInt(KEY_REMAINING, remaining)
            putInt(KEY_UNCLAIMED_ITEMS, unclaimedItems)
            putInt(KEY_UNCLAIMED_COINS, unclaimedCoins)
        }
    }

    companion object {
        /**
         * Returns null when the saved item is empty. Missing int keys read back as 0. valueOf
         * throws if the stored type name matches no ExchangeType constant.
         */
        fun read(tag: CompoundTag): ExchangeOffer? {
            val item = ItemStack.of(tag.getCompound(KEY_ITEM))
            if (item.isEmpty) {
                return null
            }
            val id = tag.getUUID(KEY_ID)
            val count = tag.getInt(KEY_COUNT)
            val value = tag.getInt(KEY_VALUE)
            val type = ExchangeType.valueOf(tag.getString(KEY_TYPE))
            val player = tag.getUUID(KEY_PLAYER)
            val startTime = tag.getDate(KEY_START_TIME)
            val endTime = if (tag.contains(KEY_END_TIME)) tag.getDate(KEY_END_TIME) else null
            val remaining = tag.getInt(KEY_REMAINING)
            val unclaimedItems = tag.getInt(KEY_UNCLAIMED_ITEMS)
            val unclaimedCoins = tag.getInt(KEY_UNCLAIMED_COINS)
            return ExchangeOffer(
                id,
                item,
                count,
                value,
                type,
                player,
                startTime,
                endTime,
                remaining,
                unclaimedItems,
                unclaimedCoins
            )
        }

        private const val KEY_ID = "id"
        private const val KEY_ITEM = "item"
        private const val KEY_COUNT = "count"
        private const val KEY_VALUE = "value"
        private const val KEY_TYPE = "type"
        private const val KEY_PLAYER = "player"
        private const val KEY_START_TIME = "startTime"
        private const val KEY_END_TIME = "endTime"
        private const val KEY_REMAINING = "remaining"
        private const val KEY_UNCLAIMED_ITEMS = "unclaimedItems"
        private const val KEY_UNCLAIMED_COINS = "unclaimedCoins"

        /**
         * Dates are stored as epoch milliseconds in a long.
         */
        private fun CompoundTag.putDate(key: String, value: Date) {
            putLong(key, value.time)
        }

        private fun CompoundTag.getDate(key: String): Date {
            return Date().apply {
                time = getLong(key)
            }
        }
    }
}
