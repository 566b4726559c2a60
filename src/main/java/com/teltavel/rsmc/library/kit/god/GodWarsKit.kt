/*
 * Builds one God Wars kit. A registration closure creates the armour pieces, hilt, godsword and
 * key items, and the init block then records built-in values and equipment stats for them. The
 * getters read each entry back from that closure and cast it to its expected item type. The nested
 * Data class keeps shared settings so that several kits can differ only by name and colours.
 */
package com.teltavel.rsmc.library.kit.god

import com.teltavel.rsmc.item.ItemMeleeWeapon
import com.teltavel.rsmc.item.ItemUndecoratableArmor
import com.teltavel.rsmc.item.data.value.ItemValues
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.item.plugin.stats.EquipmentDetails
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.StatHelper
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import net.minecraft.world.item.Item

/**
 * Registers a God Wars kit (armour, hilt, godsword and key items)
 * together with its built-in item values and equipment stats.
 */
class GodWarsKit(
    name: String,
    colors: Pair<Int, Int>,
    props: Item.Properties,
    private val combatType: CombatType,
    hasKeyFragment: Boolean,
    internal val getArmorModels: () -> GodWarsArmorModels,
) {
    /**
     * This is declared before init on purpose, because Kotlin runs initializers in order. The
     * getters called inside init would find register still null if this line moved below it.
     */
    private val register = GodWarsKitRegisterClosure(
        name,
        hasKeyFragment,
        props,
        this,
        colors
    )

    init {

        ItemValues.builtin {

            // Values scale from BASE_VALUE. For example, the body gets 8 × 5000 = 40000 and the
            // hilt gets 100 × 5000 = 500000.
            getHead() += BASE_VALUE * 5
            getBody() += BASE_VALUE * 8
            getLegs() += BASE_VALUE * 7
            getGloves() += BASE_VALUE * 2
            getBoots() += BASE_VALUE * 4
            getHilt() += BASE_VALUE * 100

            // 3x shards, + 1x hilt
            getSword() += getHilt() + (ItemLibrary.godswordShard.get() * 3)

        }
        EquipmentDetails.builtin {

            // All five armour slots take their stat maps from this single helper, which is built
            // with the kit's combat type.
            val stats = StatHelper(
                7.0,
                combatType,
            )

            // Only the armour pieces get equipment details here; the hilt and sword get no stats
            // in this block.
            combatType {
                getHead()(category = "guide.category.misc") { skills(stats.getFullHelmStats()) }
                getBody()(category = "guide.category.misc") { skills(stats.getChestStats()) }
                getLegs()(category = "guide.category.misc") { skills(stats.getLegsStats()) }
                getBoots()(category = "guide.category.misc") { skills(stats.getBootStats()) }
                getGloves()(category = "guide.category.misc") { skills(stats.getGloveStats()) }
            }
        }
    }


    /**
     * Every armour piece requires Defence level 75, set before its stat map is applied.
     */
    private fun EquipmentDetails.Builder.skills(stats: Map<EquipmentStat, Int>) {

        level(Skills.DEFENCE, 75)
        applyStats(stats)

    }


    fun getHead() = register.head.get() as ItemUndecoratableArmor
    fun getBody() = register.body.get() as ItemUndecoratableArmor
    fun getLegs() = register.legs.get() as ItemUndecoratableArmor
    fun getBoots() = register.boots.get() as ItemUndecoratableArmor
    fun getGloves() = register.gloves.get() as ItemUndecoratableArmor
    fun getHilt() = register.hilt.get() as Item
    fun getSword() = register.sword.get() as ItemMeleeWeapon
    /**
     * This returns null when the closure has no key fragment for this kit.
     */
    fun getKeyFragment() = register.keyFragment?.get() as Item?
    fun getKey() = register.key.get() as Item
    fun getArmorItems() = arrayOf(
        getHead(),
        getBody(),
        getLegs(),
        getBoots(),
        getGloves()
    )

    /**
     * The list holds the five armour pieces followed by the hilt and sword; the key and key
     * fragment are left out.
     */
    fun getItems() = getArmorItems().toList() + arrayOf(getHilt(), getSword()).toList()


    companion object {
        // Base unit for the kit's built-in item values
        private const val BASE_VALUE = 5000
    }

    /**
     * Stores the settings shared by several kits, with hasKeyFragment defaulting to true.
     */
    class Data(
        private val props: Item.Properties,
        private val combatType: CombatType,
        private val hasKeyFragment: Boolean = true,
        private val getArmorModels: () -> GodWarsArmorModels,
    ) {
        /**
         * Each call builds a new GodWarsKit, which runs its registration and value setup again.
         */
        fun makeKit(name: String, colors: Pair<Int, Int>): GodWarsKit {

            return GodWarsKit(
                name,
                colors,
                props,
                combatType,
                hasKeyFragment,
                getArmorModels
            )
        }

    }
}
