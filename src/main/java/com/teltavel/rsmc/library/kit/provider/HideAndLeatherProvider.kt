/*
 * Exposes a hide item and a leather item as read-only properties.
 */
package com.teltavel.rsmc.library.kit.provider

import net.minecraft.world.item.Item

interface HideAndLeatherProvider {

    val hide: Item

    val leather: Item
}
