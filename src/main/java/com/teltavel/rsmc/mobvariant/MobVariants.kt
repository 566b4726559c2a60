/*
 * Stores mob variants by name and picks wild ones at random for a given entity type. The invoke
 * operators form a small DSL: an entity type, registry object or name string takes a Builder
 * block. The builder collects levels, bonuses, gear, drops, scripts and properties, and getVariant
 * turns them into a MobVariant that set stores under the name.
 */
package com.teltavel.rsmc.mobvariant

import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.pick
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.util.WeightedObject
import com.teltavel.rsmc.util.WeightedObjects
import java.util.Random
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.RegistryObject

object MobVariants : StringValueDataManager<MobVariant>("mobVariants", MobVariant.Def::class) {
    /** A weighted choice among the wild variants of [type], or null if it has none. */
    fun getRandomVariant(type: EntityType<out LivingEntity>, random: Random): MobVariant? =
        allItems.filter { it.wild && type in it.entityTypes }.takeIf { it.isNotEmpty() }
            ?.let { variants -> WeightedObjects.getRandomItem(random, variants.map { WeightedObject(it, it.weight) }) }

    /** Registers a variant of the entity type under its registry path. */
    operator fun EntityType<out LivingEntity>.invoke(block: Builder.() -> Unit) =
        registryName!!.path.invoke(listOf(this), block)

    /**
     * Calls get() on the registry object at once, so its entity type must already be registered
     * when this runs.
     */
    operator fun <T : LivingEntity> RegistryObject<out EntityType<T>>.invoke(block: Builder.() -> Unit) =
        id.path.invoke(listOf(get()), block)

    /**
     * The receiver string becomes the variant name; block fills the builder before getVariant
     * takes its snapshot.
     */
    operator fun String.invoke(types: List<EntityType<out LivingEntity>>, block: Builder.() -> Unit) {
        set(this, Builder().apply(block).getVariant(this, types))
    }

    /** Builds a builtin variant; it is wild, so spawned mobs of its types can get it. */
    class Builder {
        /**
         * Map-backed settings keep only the last value given for each key, so calling level twice
         * for one skill keeps the second level.
         */
        private val skills = HashMap<SkillBase, Int>()
        private val bonuses = HashMap<EquipmentStat, Int>()
        private val equipment = HashMap<RSMCEquipmentSlot, ItemStack>()
        private val hands = HashMap<InteractionHand, ItemStack>()
        /**
         * Drops and combat styles are lists, so repeated calls add duplicates.
         */
        private val drops = ArrayList<DropPicker>()
        /**
         * Insertion-ordered, so scripts keep their attach order; attaching to an existing key
         * replaces its script but keeps the key's original position.
         */
        private val scripts = LinkedHashMap<String, MobVariantScript>()
        private val properties = HashMap<String, Any>()
        private val combatStyles = ArrayList<CombatType>()
        var meleeType: MeleeType? = null

        fun level(skill: SkillBase, level: Int) {
            skills[skill] = level
        }

        fun bonus(stat: EquipmentStat, value: Int) {
            bonuses[stat] = value
        }

        fun drop(table: String, chance: Double = 1.0) {
            // The table is named by a string and turned into a picker by pick; the chance defaults
            // to 1.0.
            drops += table.pick(chance)
        }

        fun uses(type: CombatType) {
            combatStyles += type
        }

        fun attach(key: String, script: MobVariantScript) {
            scripts[key] = script
        }

        /**
         * Lets a builder block write "key" += script as shorthand for attach.
         */
        operator fun String.plusAssign(script: MobVariantScript) = attach(this, script)

        operator fun RSMCEquipmentSlot.plusAssign(stack: ItemStack) {
            equipment[this] = stack
        }

        operator fun InteractionHand.plusAssign(stack: ItemStack) {
            hands[this] = stack
        }

        infix fun String.setTo(value: Any) {
            properties[this] = value
        }

        /**
         * toMap and toList copy each collection, so later changes to this builder leave the
         * variant alone; meleeType is taken as it stands at this moment.
         */
        fun getVariant(name: String, types: List<EntityType<out LivingEntity>>) = MobVariant(
            name, types, true, 1f, skills.toMap(), bonuses.toMap(), equipment.toMap(), hands.toMap(), drops.toList(),
            scripts.toMap(), properties.toMap(), combatStyles.toList(), meleeType, false, null,
        )
    }
}
