package com.teltavel.rsmc.eventhandler

/**
 * A tooltip multiplier for item value.
 */
internal object ToolTipEventHandlerValueTooltipClosure2x1 : (Number, Long) -> Number {
    override fun invoke(a: Number, b: Long): Number = a.toLong() * b
}
