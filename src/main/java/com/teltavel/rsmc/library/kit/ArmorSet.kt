package com.teltavel.rsmc.library.kit

import net.minecraft.world.item.Item

// The seven pieces of a crafted armour set
class ArmorSet(
    val boots: Item,
    val legs: Item,
    val chest: Item,
    val head: Item,
    val gloves: Item,
    val shield: Item,
    val cape: Item
)
