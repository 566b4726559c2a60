/*
 * Binds each offer side to its behavior and forwards filter, transfer and cancel calls to it
 * unchanged.
 */
package com.teltavel.rsmc.trading.exchange

/**
 * The behavior is private and fixed per constant, so callers reach it only through these methods.
 */
enum class ExchangeType(private val behavior: ExchangeBehavior) {
    BUY(BuyBehavior),
    SELL(SellBehavior);

    fun filter(offer: ExchangeOffer, offers: Collection<ExchangeOffer>): List<ExchangeOffer> {
        return behavior.filter(offer, offers)
    }

    fun transfer(offer: ExchangeOffer, other: ExchangeOffer, amount: Int) {
        return behavior.transfer(offer, other, amount)
    }

    fun cancel(offer: ExchangeOffer) {
        return behavior.cancel(offer)
    }
}
