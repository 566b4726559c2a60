/*
 * Registers equipment details through a small builder DSL. The String form does the work: it makes
 * a stats map and runs the caller's block on a Builder that shares that map. The Builder then
 * builds an EquipmentDetail for the key, which is passed to the manager's set under the same key.
 * The Item and RegistryObject forms only turn their receiver into that string key.
 * CombatType.invoke opens a scope whose overloads fill in the combat type for each item declared
 * inside it.
 */
package com.teltavel.rsmc.item.plugin.stats

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.plugins.item
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.detail.EquipmentDetail
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.weapondetail.WeaponDetails

import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.RegistryObject

object EquipmentDetails : StringValueDataManager<EquipmentDetail>("equipment", EquipmentDetail.Def::class) {

    /**
     * The block runs with the Builder as its receiver before get is called, so every level and
     * stat the block records is present when the detail is built.
     */
    operator fun String.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        stats: Builder.(MutableMap<EquipmentStat, Int>) -> Unit
    ) {
        // The Builder and the block get this same map instance, so stats written through the
        // block's argument and through applyStats end up in one map.
        val map = mutableMapOf<EquipmentStat, Int>()
        Builder(combatType, weaponDetails, passiveEffect, category, item, map)
            .apply { stats(map) }
            .get(this)
            .let { set(this, it) }
    }

    /**
     * Keys the detail by the item's registry name; the !! throws a NullPointerException if the
     * item has none.
     */
    operator fun Item.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        stats: Builder.(MutableMap<EquipmentStat, Int>) -> Unit
    ) = "${this.registryName!!}".invoke(combatType, weaponDetails, passiveEffect, category, item, stats)

    operator fun <T : Item> RegistryObject<T>.invoke(
        combatType: CombatType? = null,
        weaponDetails: WeaponDetails? = null,
        passiveEffect: PassiveEffect? = null,
        category: String? = null,
        item: ItemStack? = null,
        stats: Builder.(MutableMap<EquipmentStat, Int>) -> Unit
    ) = this.get().invoke(combatType, weaponDetails, passiveEffect, category, item, stats)

    operator fun CombatType.invoke(block: CombatTypeBuilder.() -> Unit) = CombatTypeBuilder(this).block()

    class CombatTypeBuilder(private val combatType: CombatType) {

        // with(EquipmentDetails) brings the six-argument overload into scope, and this@invoke is
        // the item, so the call passes on the builder's combatType.
        operator fun Item.invoke(
            weaponDetails: WeaponDetails? = null,
            passiveEffect: PassiveEffect? = null,
            category: String? = null,
            item: ItemStack? = null,
            stats: Builder.(MutableMap<EquipmentStat, Int>) -> Unit
        ) = with(EquipmentDetails) { this@invoke(combatType, weaponDetails, passiveEffect, category, item, stats) }

        operator fun <T : Item> RegistryObject<T>.invoke(
            weaponDetails: WeaponDetails? = null,
            passiveEffect: PassiveEffect? = null,
            category: String? = null,
            item: ItemStack? = null,
            stats: Builder.(MutableMap<EquipmentStat, Int>) -> Unit
        ) = with(EquipmentDetails) { this@invoke(combatType, weaponDetails, passiveEffect, category, item, stats) }

    }

    class Builder(
        private val combatType: CombatType?,
        private val weaponDetails: WeaponDetails?,
        private val passiveEffect: PassiveEffect?,
        private val category: String?,
        private val item: ItemStack?,
        private val stats: MutableMap<EquipmentStat, Int>,
    ) {

        private val requirements = mutableMapOf<SkillBase, Int>()

        // Falls back to the stack of the item registered under the key when no item was given
        internal fun get(key: String) = SkillRequirements(requirements.map {
            // Each recorded requirement becomes one SkillData entry; with no level calls the
            // requirements list is empty.
            SkillData(
                it.key,
                it.value,
                currentLevel = SkillData.currentLevel
            )
        }.toMutableList()).let {
            // If no item was given and none is registered under the key, item stays null.
            EquipmentDetail(it, stats, combatType, weaponDetails, passiveEffect, emptyList(), category = category, item = item ?: key.item?.stack)
        }

        /**
         * Records a skill requirement; calling it again for the same skill overwrites the earlier
         * level.
         */
        fun level(skill: SkillBase, level: Int) {
            requirements[skill] = level
        }

        /**
         * putAll overwrites any stat already present in the map.
         */
        fun applyStats(map: Map<EquipmentStat, Int>) = stats.putAll(map)

    }

}
