/*
 * Each read builds a new Item.Properties bound to this tab with repair disabled.
 */
@file:JvmName("PropsKt")

package com.teltavel.rsmc.library.item

import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item

val CreativeModeTab.props: Item.Properties
    get() = Item.Properties().m_41491_(this).setNoRepair()
