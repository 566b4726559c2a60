/*
 * Exposes one raw resource item through a read-only property for implementers.
 */
package com.teltavel.rsmc.library.kit.provider

import net.minecraft.world.item.Item

interface RawResourceProvider {

    val rawResource: Item
}
