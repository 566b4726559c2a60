/*
 * Builds one metal's full item family and the numbers its tier implies. Level, experience, usage
 * level, use count, harvest level and efficiency are computed once from tierValue at construction.
 * The items themselves live in a MetalItemKitRegisterClosure, and each getter fetches them from it
 * again on every read. Only the crossbow kit is built directly here. The init block gives
 * EquipmentDetails.builtin a ranged closure and a melee closure that share one special-attack map,
 * and adds an armour guide for the material.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.Colors
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.item.ProjectileType
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.kit.provider.RawResourceProvider
import com.teltavel.rsmc.item.model.armor.EquipmentRendererSet
import com.teltavel.rsmc.item.model.armor.GenericArmorModelSet
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttack
import com.teltavel.rsmc.skill.guide.plugin.Guides
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.material.Material

/**
 * Smithing metal kit: bar, storage block, ammunition, tools, weapons and armour of one metal.
 */
class MetalItemKit(
    name: String,
    val tierValue: Double,
    primary: Int,
    requiredTool: List<Any>,
    container: Int = Colors.Wood.common.first,
    equipmentRenderer: EquipmentRendererSet = GenericArmorModelSet,
    val enchantValue: Int = 0,
    registry: (MetalItemKit) -> Map<Item, SpecialAttack> = { emptyMap() }
) : ItemKit(name, 1f / tierValue.toFloat()), LevelAndExpProvider, RawResourceProvider {
    val color = primary
    override val level = levelForTier(tierValue)
    // Grows quadratically with tier: tier 0 gives 10.0, tier 1 gives 16.0, and tier 2 gives (3 × 2
    // × 3) + 10 = 28.0.
    override val experience = ((tierValue + 1) * tierValue * 3.0) + 10.0
    val usageLevel = usageLevelForTier(tierValue)
    val maxUses = maxUsesForTier(tierValue)
    // Truncates toward zero, so a tier of 2.5 gives harvest level 2.
    val harvestLevel = tierValue.toInt()
    // Tier 0 gives 2.0 and tier 2 gives 6.0.
    val efficiency = (tierValue * 2 + 2).toFloat()

    // Must be declared before crossbow, because property initializers run in order and the
    // crossbow reads register.toolColor; declared below it, register would still be null there.
    private val register = MetalItemKitRegisterClosure(name, this, container, requiredTool, equipmentRenderer)

    // Built eagerly at construction and fires bolts at velocity 3.15 with the same use count as
    // the tools. Its names are item_, then the lambda argument, then _ and the kit name.
    val crossbow = ProjectileLauncherItemKit(
        "crossbow", maxUses, ProjectileType.BOLT, 3.15f, AttackTimes.CROSSBOW, register.toolColor
    ) { "item_${it}_$name" }

    // These getters keep no copy: each read calls get() on the register's entry again.
    val storageBlock get() = register.storageBlock.get()
    val burner get() = register.burner.get()
    val statuette get() = register.statuette.get()
    val range get() = register.range.get()
    val bar: Item get() = register.bar.get()
    val scrap: Item get() = register.scrap.get()
    val links: Item get() = register.links.get()
    val nails get() = register.nails.get()
    val arrowhead: Item get() = register.arrowhead.get()
    val arrow get() = register.arrow.get()
    val unfinishedBolt: Item get() = register.unfinishedBolt.get()
    val bolt get() = register.bolt.get()
    val dartTip: Item get() = register.dartTip.get()
    val dart get() = register.dart.get()
    val javelinHead: Item get() = register.javelinHead.get()
    val javelin get() = register.javelin.get()
    val throwingKnife get() = register.throwingKnife.get()
    val limbs: Item get() = register.limbs.get()

    // The tool set and the standard armour pieces are read straight from register properties, with
    // no get() of their own.
    val toolSet get() = register.tools
    val hammer get() = toolSet.hammer
    val hatchet get() = toolSet.hatchet
    val hoe get() = toolSet.hoe
    val pickaxe get() = toolSet.pickaxe
    val spade get() = toolSet.spade

    val dagger get() = register.dagger.get()
    val claw get() = register.claw.get()
    val mace get() = register.mace.get()
    val sword get() = register.sword.get()
    val scimitar get() = register.scimitar.get()
    val battleaxe get() = register.battleaxe.get()
    val warhammer get() = register.warhammer.get()
    val greatsword get() = register.greatsword.get()
    val defender get() = register.defender.get()

    val boots get() = register.standardArmor.boots
    val plateskirt get() = register.standardArmor.legs
    val chainmail get() = register.standardArmor.body
    val helmet get() = register.standardArmor.head
    val gauntlets get() = register.standardArmor.gloves
    val shield get() = register.standardArmor.shield
    val platecape get() = register.standardArmor.cape
    val platelegs get() = register.platelegs.get()
    val chestplate get() = register.chestplate.get()
    val fullHelmet get() = register.fullHelmet.get()

    // Each read builds a new array of the eight melee weapons; the defender is not among them and
    // is added separately in repairables.
    val weapons: Array<Item> get() = arrayOf(dagger, claw, mace, sword, scimitar, battleaxe, warhammer, greatsword)
    val armorItems: Array<Item> get() = arrayOf(boots, plateskirt, platelegs, chainmail, chestplate, helmet, fullHelmet, gauntlets, shield, platecape)
    // Concatenates tool items, weapons, armour, the strung crossbow and the defender, in that
    // order.
    val repairables: Array<Item> get() = toolSet.items + weapons + armorItems + crossbow.strung + defender

    // The two full plate sets, with a plateskirt or with platelegs
    val skirtSet: List<Item> get() = listOf(fullHelmet, chestplate, plateskirt, boots, gauntlets, platecape, shield)
    // Differs from skirtSet only in its leg piece.
    val legsSet: List<Item> get() = listOf(fullHelmet, chestplate, platelegs, boots, gauntlets, platecape, shield)

    // Platelegs or plateskirt, equally likely
    val legsTable get() = DropTables.Builder().apply {
        platelegs.weighted(1f)
        plateskirt.weighted(1f)
    }.table

    override val rawResource: Item get() = bar

    // Metal armour requires the usage level in Defence
    internal fun skills(builder: EquipmentDetails.Builder) = builder.level(Skills.DEFENCE, usageLevel)

    // Without the distinct JVM name, this extension and skills(builder) would have the same JVM
    // signature and clash. The extension lets code with a Builder receiver and this kit in scope
    // simply write skills().
    @JvmName("builderSkills")
    fun EquipmentDetails.Builder.skills() = skills(this)

    init {
        EquipmentDetails.builtin {
            // Scaled usage level: a usage level of 20 gives 2.0.
            val id = usageLevel / 10.0
            // Computed once from the constructor's registry function and shared by the ranged and
            // melee closures.
            val specialAttacks = registry(this@MetalItemKit)
            CombatTypes.ranged(MetalItemKitRegisterEquipmentClosure1x1(this@MetalItemKit, specialAttacks, id))
            CombatTypes.melee(MetalItemKitRegisterEquipmentClosure1x2(this@MetalItemKit, specialAttacks, id))
        }
        Guides.builtin {
            // Passes the chestplate as the item for the metal armour guide of this material.
            addEquipmentGuideForMaterial(
                chestplate, "metal.$materialName",
                "guide.category.metal.armor", "$materialName.metal.armor"
            )
        }
    }

    companion object {
        /**
         * Shared by every metal kit, since it lives in the companion object and is built once.
         */
        val METAL_PROPERTIES: BlockBehaviour.Properties = BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60918_(SoundType.f_56743_)
            .m_60913_(5f, 6f)
            .m_60999_()
            .m_60955_()
    }
}
