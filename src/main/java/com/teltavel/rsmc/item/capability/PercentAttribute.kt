/*
 * Attribute worth 5 percent per point, signed by parity: 4 points with parity -1 show as "-20%".
 */
package com.teltavel.rsmc.item.capability

class PercentAttribute(override val name: String, private val parity: Int) : CompostAttribute {
    override fun getValue(points: Int): Int {
        return parity * points * 5
    }

    override fun getString(points: Int): String {
        return "${this.getValue(points)}%"
    }
}
