package com.teltavel.rsmc.entity

import com.teltavel.rsmc.skill.combat.AttackInstance

/** An entity carrying the stat snapshot of the attack it delivers (projectiles). */
interface AttackInstanceProvider {
    var attackInstance: AttackInstance
}
