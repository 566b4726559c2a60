/*
 * Matches a sell offer to other players' incomplete buy offers for the same item priced at or
 * above it, highest price first and then oldest.
 */
package com.teltavel.rsmc.trading.exchange

import net.minecraft.world.item.ItemStack

object SellBehavior: ExchangeBehavior() {
    override fun filter(
        offer: ExchangeOffer,
        offers: Collection<ExchangeOffer>
    ): List<ExchangeOffer> {
        return offers.asSequence()
            .filter { it.player != offer.player }
            .filter { it.type == ExchangeType.BUY }
            .filter { !it.isComplete }
            .filter { ItemStack.m_150942_(it.item, offer.item) }
            .filter { it.value >= offer.value }
            .sortedWith(compareByDescending<ExchangeOffer> { it.value }.thenBy { it.startTime })
            .toList()
    }

    override fun transfer(offer: ExchangeOffer, other: ExchangeOffer, amount: Int) {
        // The seller is paid the buyer's price, not its own: selling 3 against a buy at 12 credits
        // 36 coins.
        offer.unclaimedCoins += amount * other.value
        other.unclaimedItems += amount
    }

    override fun cancel(offer: ExchangeOffer) {
        // Items not yet sold go back to the seller as claimable items.
        offer.unclaimedItems += offer.remaining
    }
}
