/*
 * Builds one leather or dragonhide tier. It registers tinted hide, leather and scrap items plus a
 * seven-piece armor set under names derived from the tier, and its getters resolve those
 * registered entries when they are read. Level, durability, usage level and experience all come
 * from tierValue. Declaration order matters: maxUses must exist before register builds the armor
 * properties, and register must exist before init reads chest.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.ItemArmor
import com.teltavel.rsmc.item.ItemCape
import com.teltavel.rsmc.item.ItemDecoratableMeleeWeapon
import com.teltavel.rsmc.item.model.armor.StandardArmorModelSet
import com.teltavel.rsmc.item.pile
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.item.colors.ArmorColor
import com.teltavel.rsmc.library.itemgroup.ItemGroups
import com.teltavel.rsmc.library.kit.provider.ArmorSetProvider
import com.teltavel.rsmc.library.kit.provider.HideAndLeatherProvider
import com.teltavel.rsmc.library.kit.provider.LevelAndExpProvider
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.guide.plugin.Guides

import net.minecraft.world.item.Item

/**
 * The second ItemKit argument is the reciprocal of the tier, so tierValue 2.0 passes 0.5.
 */
class LeatherItemKit(
    name: String,
    val tierValue: Double,
    val color: Int,
    val isDragonhide: Boolean = false,
    maxUsesMultiplier: Int = 1,
) : ItemKit(name, 1f / tierValue.toFloat()), ArmorSetProvider,
    LevelAndExpProvider, HideAndLeatherProvider {


    override val level: Int = levelForTier(tierValue)
    internal val maxUses: Int = maxUsesForTier(tierValue) * maxUsesMultiplier
    private val usageLevel: Int = usageLevelForTier(tierValue)


    /**
     * Grows quadratically with the tier: tierValue 2.0 gives (3 × 2) × 3 + 10 = 28.0.
     */
    override val experience: Double = (((tierValue + 1) * tierValue) * 3.0 + 10.0)


    /**
     * Created once, during construction. Item names switch on isDragonhide, so name "green" gives
     * "green_dragonhide" or "item_hide_green".
     */
    private val register = object {
        val craftingItemProps = Item.Properties()
            .m_41491_(ItemGroups.crafting)

        val hide = ItemLibrary.item(if (isDragonhide) "${name}_dragonhide" else "item_hide_$name") {
            Item(craftingItemProps).tint(color)
        }

        val leather = ItemLibrary.item(if (isDragonhide) "${name}_dragon_leather" else "item_leather_$name") {
            Item(craftingItemProps).tint(color)
        }

        val scrap = ItemLibrary.item(if (isDragonhide) "${name}_dragon_leather_scrap" else "${name}_leather_scrap") {
            pile(ItemGroups.crafting).tint(color)
        }

        // leather::get is passed instead of the item, so the leather entry is resolved only when
        // it is asked for.
        val armor = StandardArmorSet(
            ArmorColor(color),
            Item.Properties().m_41491_(ItemGroups.rangedArmor).m_41503_(maxUses).setNoRepair(),
            leather::get,
            StandardArmorModelSet("leather"),
            "leather/cape",
            {
                // Renames slot keys before the tier name is added, so the head with name "green"
                // becomes "green_dragonhide_cowl" or "item_cowl_green". Unmatched keys keep their
                // own name.
                when (it) {
                    "head" -> "cowl"
                    "body" -> "chest"
                    "gloves" -> "vambrace"
                    "shield" -> "buckler"
                    "cape" -> "cloak"
                    else -> it
                }.let { piece ->
                    if (isDragonhide) "${name}_dragonhide_$piece" else "item_${piece}_$name"
                }
            }
        )
    }


    override val hide: Item
        get() = register.hide.get()
    override val leather: Item
        get() = register.leather.get()
    val scrap: Item
        get() = register.scrap.get()


    val boots: ItemArmor
        get() = register.armor.boots
    val legs: ItemArmor
        get() = register.armor.legs
    val chest: ItemArmor
        get() = register.armor.body
    val cowl: ItemArmor
        get() = register.armor.head
    val vambrace: ItemArmor
        get() = register.armor.gloves
    val buckler: ItemDecoratableMeleeWeapon
        get() = register.armor.shield
    val cloak: ItemCape
        get() = register.armor.cape


    /**
     * Builds a new ArmorSet on each access.
     */
    override val armorSet: ArmorSet
        get() = ArmorSet(
            boots,
            legs,
            chest,
            cowl,
            vambrace,
            buckler,
            cloak,
        )

    /**
     * Returns a new array in the same slot order as armorSet.
     */
    val armorItems: Array<Item> get() {
        return arrayOf(boots, legs, chest, cowl, vambrace, buckler, cloak)
    }


    /**
     * Defence and Ranged both require the same tier-derived usage level.
     */
    internal fun skills(builder: EquipmentDetails.Builder) {
        builder.level(Skills.DEFENCE, usageLevel)
        builder.level(Skills.RANGED, usageLevel)
    }

    init {
        registerEquipment()
        registerGuides()
    }

    private fun registerEquipment() {
        EquipmentDetails.builtin {
            // Scales the usage level for the stat formulas, so usage level 40 gives id 4.0. The
            // qualified this passes the kit itself.
            val id = usageLevel / 10.0
            CombatTypes.ranged(LeatherItemKitRegisterEquipmentClosure1x1(this@LeatherItemKit, id))
        }
    }

    private fun registerGuides() {
        Guides.builtin {
            addEquipmentGuideForMaterial(
                chest,
                "leather.$materialName",
                "guide.category.leather.armor",
                "$materialName.leather.armor",
            )
        }
    }
}
