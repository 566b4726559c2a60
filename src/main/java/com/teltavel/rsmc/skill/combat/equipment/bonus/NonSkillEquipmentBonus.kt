/*
 * A registered equipment bonus whose display text comes from the translation key "equipment."
 * followed by its name.
 */
package com.teltavel.rsmc.skill.combat.equipment.bonus

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent

class NonSkillEquipmentBonus(override val name : String, override val statIndex : Int) : EquipmentStat {
    override val displayName: Component =
        TranslatableComponent("equipment.${name}")
}
