/*
 * Registers the blocks and items for one metal as a side effect of constructing
 * MetalItemKitRegisterClosure, with each registry id built from the metal name. Kotlin runs
 * property initializers top to bottom, so registration follows declaration order. Later entries
 * rely on earlier ones: tools and standard armor read bar, melee weapons read toolColor, and the
 * defender and weapon closures receive this while construction is still under way.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.item.model.armor.EquipmentRendererSet
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.library.item.ItemFactories
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.ArmorColor
import com.teltavel.rsmc.library.item.colors.ClawColor
import com.teltavel.rsmc.library.item.colors.ToolColor3D
import com.teltavel.rsmc.library.item.colors.delegated.ItemColorDelegate
import com.teltavel.rsmc.library.item.props
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.tier.RSMCTier
import com.teltavel.rsmc.library.tint

/**
 * Each property holds the handle returned by ItemLibrary or ItemFactories. name only affixes the
 * ids: name "x" gives "block_x" and "item_bar_x".
 */
class MetalItemKitRegisterClosure internal constructor(
    name: String,
    internal val kit: MetalItemKit,
    woodColor: Int,
    after: List<Any>,
    equipmentRenderers: EquipmentRendererSet
) {
    val storageBlock = ItemFactories.solidStorageBlock("block_$name", ItemGroups.smithing, kit.color)
    val burner = ItemLibrary.block("block_burner_$name", ItemGroups.smithing, MetalItemKitRegisterBurnerClosure1x1(kit))
    val statuette = ItemLibrary.block("block_statuette_$name", ItemGroups.smithing, MetalItemKitRegisterStatuetteClosure1x1(kit))
    val range = ItemLibrary.block("block_range_$name", ItemGroups.cooking, MetalItemKitRegisterRangeClosure1x1(kit))
    val bar = ItemLibrary.item("item_bar_$name", MetalItemKitRegisterBarClosure1x1(kit))
    /**
     * Unlike the others, scrap puts the name first: name "x" gives "x_metal_scrap".
     */
    val scrap = ItemLibrary.item("${name}_metal_scrap", MetalItemKitRegisterScrapClosure1x1(kit))
    val links = ItemLibrary.item("item_links_$name", MetalItemKitRegisterLinksClosure1x1(kit))
    val nails = ItemLibrary.item("item_nails_$name", MetalItemKitRegisterNailsClosure1x1(kit))
    val arrowhead = ItemLibrary.item("item_arrowhead_$name", MetalItemKitRegisterArrowheadClosure1x1(kit))
    val arrow = ItemLibrary.item("item_arrow_$name", MetalItemKitRegisterArrowClosure1x1(kit))
    /**
     * Built inline rather than through a closure class: a fletching pile tinted with the kit
     * color.
     */
    val unfinishedBolt = ItemLibrary.item("item_unfinished_bolt_$name") { pile(ItemGroups.fletching).tint(kit.color) }
    val bolt = ItemLibrary.item("item_bolt_$name", MetalItemKitRegisterBoltClosure1x1(kit))
    val dartTip = ItemLibrary.item("item_dart_tip_$name", MetalItemKitRegisterDartTipClosure1x1(kit))
    val dart = ItemLibrary.item("item_dart_$name", MetalItemKitRegisterDartClosure1x1(kit))
    val javelinHead = ItemLibrary.item("item_javelin_head_$name", MetalItemKitRegisterJavelinHeadClosure1x1(kit))
    val javelin = ItemLibrary.item("item_javelin_$name", MetalItemKitRegisterJavelinClosure1x1(kit))
    val throwingKnife = ItemLibrary.item("item_throwing_knife_$name", MetalItemKitRegisterThrowingKnifeClosure1x1(kit))
    val limbs = ItemLibrary.item("item_limbs_$name", MetalItemKitRegisterLimbsClosure1x1(kit))
    /**
     * Must stay above the meleeWeapon calls; moved below them, it would still be null when those
     * initializers pass it on.
     */
    internal val toolColor = ToolColor3D(woodColor, kit.color)
    /**
     * The bar supplier is a lambda, so bar is fetched only when ToolSet calls it; the last lambda
     * maps a tool type t to "item_t_<name>".
     */
    val tools = ToolSet(
        kit.usageLevel,
        ToolColor3D(woodColor, kit.color),
        RSMCTier.createAndSort(kit.harvestLevel, kit.maxUses, kit.efficiency, kit.resourceLocation, after),
        ItemGroups.tools.props.m_41499_(kit.maxUses).setNoRepair(),
        GenericToolConstructors,
        { bar.get() }
    ) { type -> "item_${type}_$name" }

    /**
     * The third argument is forwarded as requiredResources, from 1 for dagger and mace up to 6 for
     * greatsword.
     */
    val dagger = meleeWeapon("item_dagger_$name", toolColor, 1)
    val claw = meleeWeapon("item_claw_$name", ClawColor(kit.color), 4)
    val mace = meleeWeapon("item_mace_$name", toolColor, 1)
    val sword = meleeWeapon("item_sword_$name", toolColor, 2)
    val scimitar = meleeWeapon("item_scimitar_$name", toolColor, 2)
    val battleaxe = meleeWeapon("item_battleaxe_$name", toolColor, 4)

    val warhammer = meleeWeapon("item_warhammer_$name", toolColor, 5)

    val greatsword = meleeWeapon("item_greatsword_$name", toolColor, 6)

    private val armorColor = ArmorColor(kit.color)
    internal val armorProps = ItemGroups.meleeArmor.props.m_41503_(kit.maxUses).setNoRepair()
    /**
     * Built before the three armor pieces below, which share its color, props and renderers.
     */
    val standardArmor = StandardArmorSet(
        armorColor,
        armorProps,
        MetalItemKitRegisterStandardArmorClosure1x1(bar),
        equipmentRenderers,
        "metal/cape",
        MetalItemKitRegisterStandardArmorClosure1x2(name)
    )
    val platelegs = standardArmor.armor("item_platelegs_$name", RSMCEquipmentSlot.LEGS, 7, MetalItemKitRegisterPlatelegsClosure1x1)
    val chestplate = standardArmor.armor("item_chestplate_$name", RSMCEquipmentSlot.CHEST, 8, MetalItemKitRegisterChestplateClosure1x1)
    val fullHelmet = standardArmor.armor("item_helmet_full_$name", RSMCEquipmentSlot.HEAD, 6, MetalItemKitRegisterFullHelmetClosure1x1)
    /**
     * Receives this mid-construction: properties above are set, but a backing field declared later
     * would still be null if read at once.
     */
    val defender = ItemLibrary.item("item_defender_$name", MetalItemKitRegisterDefenderClosure1x1(this))

    /**
     * A getter, not a stored value, so it builds fresh props on each read and works when the
     * weapon closures created above its declaration read it through this.
     */
    internal val meleeWeaponProps get() = ItemGroups.meleeWeapons.props.m_41503_(kit.maxUses).setNoRepair()

    private fun meleeWeapon(
        name: String,
        color: ItemColorDelegate,
        requiredResources: Int
    ) = ItemLibrary.item(name, MetalItemKitRegisterMeleeWeaponClosure1x1(this, color, requiredResources))
}
