package com.teltavel.rsmc.skill.combat.equipment.bonus

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent

/**
 * The melee style an entity attacks with, and the hit stat it uses.
 */
enum class MeleeType(val stats: HitStat) {
    STAB(EquipmentStats.stab),
    SLASH(EquipmentStats.slash),
    CRUSH(EquipmentStats.crush);

    val displayName: Component get() = TextComponent(name)
}
