package com.teltavel.rsmc.trading.exchange

import net.minecraft.world.item.ItemStack

object BuyBehavior : ExchangeBehavior() {
    override fun filter(offer: ExchangeOffer, offers: Collection<ExchangeOffer>): List<ExchangeOffer> {
        return offers
            .asSequence()
            .filter { it.type == ExchangeType.SELL }
            .filterNot { it.isComplete }
            .filter { ItemStack.m_150942_(it.item, offer.item)}
            //We are buying so we want a cheaper sell offer
            .filter { it.value <= offer.value }
            .sortedWith(
                compareBy<ExchangeOffer> { it.value }
                    .thenBy { it.startTime }
            )
            .toList()
    }

    override fun transfer(offer: ExchangeOffer, other: ExchangeOffer, amount: Int) {
        offer.unclaimedItems += amount
        //If we are paying more, refund coins for the less valued sell offer
        offer.unclaimedCoins += amount * (offer.value - other.value)
        //Add coins for the sell
        other.unclaimedCoins += amount * other.value
    }

    override fun cancel(offer: ExchangeOffer) {
        //Refund coins
        offer.unclaimedCoins += offer.remaining * offer.value
    }
}
