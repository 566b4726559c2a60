/*
 * Acts as a function that builds a plain Item from properties by delegating to the Item
 * constructor.
 */
package com.teltavel.rsmc.item

import net.minecraft.world.item.Item

internal object ItemFunctionsPileClosure : (Item.Properties) -> Item by ::Item
