package com.teltavel.rsmc.eventhandler

/**
 * A tooltip multiplier for item mass.
 */
internal object ToolTipEventHandlerMassTooltipClosure2x1 : (Number, Long) -> Number {
    override fun invoke(a: Number, b: Long): Number = a.toDouble() * b
}
