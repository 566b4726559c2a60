/*
 * Creates the block and tinted item registry objects for one ore kit. It is built inside
 * OreItemKit's constructor, so it reads kit fields that must already be set.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tint

import net.minecraft.world.item.Item

/** Registers the ore block and the tinted ore item of a kit. */
class OreItemKitRegister(name: String, kit: OreItemKit, color: Int) {
    val block = ItemFactories.oreBlock(
        "block_ore_${name}",
        kit.harvest,
        kit.config,
        kit.hardness,
        color,
        "ore.$name"
    )

    /**
     * Name "iron" gives id "item_ore_iron", tinted with the rock color and the kit color.
     */
    val item = ItemLibrary.item("item_ore_$name") {
        Item(ItemGroups.smithing.props).tint(Colors.Ore.rocks, color)
    }
}
