/*
 * Registers one rune kind's blocks, items and world feature when the class is constructed. Each
 * property runs in declaration order, builds its registry name from the given name, and places the
 * entry in the runecrafting group. Kit supplies the color and dimension data shared by the
 * entries.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.block.BlockRuneAltarRuins
import com.teltavel.rsmc.block.BlockRuneRift
import com.teltavel.rsmc.block.BlockRuneWisp
import com.teltavel.rsmc.item.ItemTalisman
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.feature.FeatureSet
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.renderType
import com.teltavel.rsmc.library.tint
import net.minecraft.client.renderer.RenderType
import net.minecraft.data.worldgen.placement.PlacementUtils
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.levelgen.placement.BiomeFilter
import net.minecraft.world.level.levelgen.placement.InSquarePlacement
import net.minecraft.world.level.levelgen.placement.RarityFilter
import net.minecraft.world.level.material.Material

/**
 * The constructor is internal, so only code in the same module can create an instance and trigger
 * these registrations.
 */
class RuneItemKitRegisterClosure internal constructor(
    name: String,
    kit: RuneItemKit
) {

    /**
     * Ruins reuse the shared RUNE_ALTAR_RUINS_PROPERTIES instead of building properties, and take
     * the whole kit plus its dimension data.
     */
    val ruins = ItemLibrary.block("block_rune_altar_ruins_$name", ItemGroups.runecrafting) {
        BlockRuneAltarRuins(RuneItemKit.RUNE_ALTAR_RUINS_PROPERTIES, kit, kit.dimensionData).tint(kit.color).renderType { RenderType.m_110466_() }
    }

    /**
     * The altar passes a closure object rather than a lambda as its block factory.
     */
    val altar = ItemLibrary.block(
        "block_rune_altar_$name",
        ItemGroups.runecrafting,
        RuneItemKitRegisterAltarClosure1x1(kit)
    )

    val wisp = ItemLibrary.block("block_wisp_$name", ItemGroups.runecrafting) {
        val props = BlockBehaviour.Properties
            .m_60939_(Material.f_164532_)
            .m_60913_(-1.0f, 10000.0f)
            .m_60910_()
            .m_60953_ { 15 }
        // The kit color goes both to the wisp block itself and to its tint.
        BlockRuneWisp(props, kit.color).tint(kit.color)
    };

    /**
     * Unlike the other entries, this name puts the kind first, so "air" gives "air_rift" but
     * "block_wisp_air".
     */
    val rift = ItemLibrary.block("${name}_rift", ItemGroups.runecrafting) {
        val props = BlockBehaviour.Properties
            .m_60939_(Material.f_76278_)
            .m_60913_(-1.0f, 10000.0f)
            .m_60955_()
            .m_60953_ { 10 }
        BlockRuneRift(props, kit.dimensionData).renderType { RenderType.m_110457_() }
    }

    val rune = ItemLibrary.item("item_rune_$name") {
        pile(ItemGroups.runecrafting)
    }

    val talisman = ItemLibrary.item("item_talisman_$name") {
        // Tint receives two colors, white first and the kit color second.
        ItemTalisman(ItemGroups.runecrafting.props.m_41487_(1), kit).tint(0xFFFFFF, kit.color)
    }

    val orb = ItemLibrary.item("item_orb_$name") {
        Item(ItemGroups.runecrafting.props).tint(0xFFFFFF, kit.color)
    }

    val feature = FeatureSet(
        "rune_altar_ruins_$name",
        listOf(
            RarityFilter.m_191900_(RSMCConfig.runeRuinsChance.get()),
            InSquarePlacement.m_191715_(),
            PlacementUtils.f_195353_,
            BiomeFilter.m_191561_()
        ),
        RuneItemKitRegisterFeatureClosure1x1,
        RuneItemKitRegisterFeatureClosure1x2(kit)
    )

}
