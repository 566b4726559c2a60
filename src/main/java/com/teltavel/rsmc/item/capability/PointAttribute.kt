/*
 * Keeps the interface defaults, so its value and text equal the raw points.
 */
package com.teltavel.rsmc.item.capability

class PointAttribute(override val name: String): CompostAttribute {

}
