package com.teltavel.rsmc.data

/** The HUD's "+/-N" coin change, shown for a while after [startTime] (ms). */
class CoinMessage(var amount: Int, var startTime: Long)
