/*
 * A plain item that only carries the herb kit it was given at construction.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.kit.HerbItemKit
import net.minecraft.world.item.Item

class ItemHerb(properties: Properties, val herbItemKit: HerbItemKit) : Item(properties)
