package com.teltavel.rsmc.item

import net.minecraft.world.item.Item

// A rare Barrows drop
class ItemBloodMedallion(properties: Properties) : Item(properties)
