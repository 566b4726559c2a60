package com.teltavel.rsmc.item

import com.teltavel.rsmc.library.kit.RuneItemKit
import net.minecraft.world.item.Item

// The talisman of one rune, used up when crafting with it at the altar
class ItemTalisman(properties: Properties, val kit: RuneItemKit) : Item(properties)
