/*
 * Extension helpers that assemble mob variants, drop tables and slayer entries. The builder
 * extensions add drop keys, combat types, a spell script and defence bonuses, and babyDragon
 * combines several of them into one variant stored under the entity's id. dragonFamilyDrops fills
 * the tables that BasicDrops keys name, and dragonTask and addMonsterWithTask register slayer data
 * through builtin.
 */
package com.teltavel.rsmc.plugins.builtin.mobs

import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.droptable.drops
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.LeatherItemKit
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.plugins.api.data.builtin
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.slayertask.Combat
import com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant.RandomSpellSelect
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.slayer.SlayerMonster
import com.teltavel.rsmc.skill.slayer.SlayerMonsters
import com.teltavel.rsmc.skill.slayer.SlayerTask
import com.teltavel.rsmc.skill.slayer.SlayerTaskScript
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

/**
 * One shared instance is attached by hasDragonfire, so every variant using it gets the same
 * object.
 */
val dragonfire = RandomSpellSelect(listOf("dragonfire"))

fun MobVariants.Builder.basicDrops(name: String) {
    // No separator goes before 100, so name "goblin" gives keys "mob.goblin100" and "mob.goblin".
    drop("mob." + name + "100")
    drop("mob.$name")
}

fun MobVariants.Builder.basicDrops(drops: BasicDrops) {
    drop(drops.primary)
    drop(drops.secondary)
}

fun MobVariants.Builder.summoningAndTalisman() {
    // Unlike basicDrops, this passes 0.05 as a second argument to drop.
    drop("mob.talisman", 0.05)
}

fun MobVariants.Builder.summoningAndAbyssal() {
    drop("mob.abyssal", 0.05)
}

/**
 * Adds the drop keys first, then the combat types and spell, then the defence bonuses.
 */
fun MobVariants.Builder.setDragon(drops: BasicDrops) {
    basicDrops(drops)
    hasDragonfire()
    dragonBonuses()
}

fun MobVariants.Builder.hasDragonfire() {
    // Both magic and melee are registered before the spell script is attached under the key
    // "dragonfire".
    uses(CombatTypes.magic)
    uses(CombatTypes.melee)
    attach("dragonfire", dragonfire)
}

fun MobVariants.Builder.immuneToPoison() {
    "immuneToPoison" setTo true
}

fun MobVariants.Builder.dragonBonuses() {
    bonus(EquipmentStats.stab.defence, 50)
    bonus(EquipmentStats.slash.defence, 70)
    bonus(EquipmentStats.crush.defence, 70)
    bonus(EquipmentStats.magic.defence, 60)
    bonus(EquipmentStats.ranged.defence, 50)
}

/**
 * Stab, slash and crush match dragonBonuses; magic defence drops from 60 to 30 and ranged rises
 * from 50 to 90.
 */
fun MobVariants.Builder.metalDragonBonuses() {
    bonus(EquipmentStats.stab.defence, 50)
    bonus(EquipmentStats.slash.defence, 70)
    bonus(EquipmentStats.crush.defence, 70)
    bonus(EquipmentStats.magic.defence, 30)
    bonus(EquipmentStats.ranged.defence, 90)
}

// Sets attack, strength and defence to the same level.
fun MobVariants.Builder.asd(level: Int) {
    level(Skills.ATTACK, level)
    level(Skills.STRENGTH, level)
    level(Skills.DEFENCE, level)
}

/**
 * Level 40 gives attack, strength and defence 40 and constitution 50. Each defence bonus is 20
 * below dragonBonuses, and no dragonfire is attached. The same id string names the variant and
 * keys it in the map.
 */
fun MobVariants.babyDragon(family: EntityLibrary.DragonFamily, level: Int, drops: BasicDrops) {
    val regBaby = family.baby
    val baby = regBaby.entityType
    val variant = MobVariants.Builder().run {
        asd(level)
        level(Skills.CONSTITUTION, level + 10)
        bonus(EquipmentStats.stab.defence, 30)
        bonus(EquipmentStats.slash.defence, 50)
        bonus(EquipmentStats.crush.defence, 50)
        bonus(EquipmentStats.magic.defence, 40)
        bonus(EquipmentStats.ranged.defence, 30)
        basicDrops(drops)
        getVariant(baby.id.m_135815_(), listOf(baby.get()))
    }
    set(baby.id.m_135815_(), variant)
}

/**
 * Sets three tables: baby primary, baby secondary and adult primary; adult.secondary is not set
 * here.
 */
fun DropTables.dragonFamilyDrops(
    family: EntityLibrary.DragonFamily,
    kit: LeatherItemKit,
    adult: BasicDrops,
    baby: BasicDrops
) {
    set(
        baby.primary,
        DropTables.Builder().apply {
            ItemLibrary.mediumBones.get().getItem(30.0, family.baby.entityType.get()).weighted(1f)
        }.table
    )
    set(baby.secondary, DropTables.Builder().apply {
        // With weights 9 and 1, the hide holds a tenth of this table's total weight.
        Items.f_41852_.weighted(9f)
        kit.hide.weighted(1f)
    }.table)
    set(
        adult.primary,
        DropTables.Builder().apply {
            // Bones and hide form one weighted entry, so they drop together.
            listOf(ItemLibrary.largeBones.get().getItem(72.0, family.adult.entityType.get()).drops(), kit.hide.drops()).weighted(1f)
        }.table
    )
}

/**
 * Type "green" gives id "greenDragons" and name "Green Dragons", with every entity type of the
 * family as targets.
 */
fun dragonTask(family: EntityLibrary.DragonFamily, kit: LeatherItemKit, minRating: Int, maxRating: Int, combat: Int) {
    builtin(SlayerTasks) { set(family.type + "Dragons", SlayerTask(
        family.type.capitalize() + " Dragons",
        0.75,
        minRating..maxRating,
        kit.hide.stack,
        family.entityTypes,
        listOf(Combat(combat))
    )
    ) }
}

fun addMonsterWithTask(taskId: String, taskName: String, killCount: Double, rating: Int, itemIcon: () -> ItemStack, entityType: () -> EntityType<out LivingEntity>, slayerLevel: Int, scripts: List<SlayerTaskScript>) {
    // The rating range holds the single value rating. entityType() is called three times and
    // itemIcon() twice, so each call builds its value again.
    builtin(SlayerTasks) { set(taskId, SlayerTask(taskName, killCount, rating..rating, itemIcon(), listOf(entityType()), scripts)) }
    // The monster is keyed by its entity type and requires slayerLevel in Slayer.
    builtin(SlayerMonsters) { set(entityType(), SlayerMonster(entityType(), itemIcon(), SkillRequirements().require(Skills.SLAYER, slayerLevel), emptyList())) }
}
