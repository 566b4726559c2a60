/*
 * Sealed strategy contract for one offer side: select matching offers, transfer an amount between
 * two offers, cancel one.
 */
package com.teltavel.rsmc.trading.exchange

sealed class ExchangeBehavior {
    abstract fun filter(offer: ExchangeOffer, offers: Collection<ExchangeOffer>): List<ExchangeOffer>

    abstract fun transfer(offer: ExchangeOffer, other: ExchangeOffer, amount: Int)

    abstract fun cancel(offer: ExchangeOffer)
}
