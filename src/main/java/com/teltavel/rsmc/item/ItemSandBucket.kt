package com.teltavel.rsmc.item

import net.minecraft.world.item.Item

// A bucket of sand: a glass-making ingredient
class ItemSandBucket(properties: Properties) : Item(properties)
