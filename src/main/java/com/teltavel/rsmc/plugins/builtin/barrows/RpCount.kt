package com.teltavel.rsmc.plugins.builtin.barrows

/**
 * A reward's item [count] at [rp] reward points.
 */
data class RpCount(val rp: Int, val count: Int)
