/*
 * Exposes one ArmorSet through a read-only property for implementing types.
 */
package com.teltavel.rsmc.library.kit.provider

import com.teltavel.rsmc.library.kit.ArmorSet

interface ArmorSetProvider {

    val armorSet: ArmorSet
}
