/*
 * A mob variant script that leaves attacks unchanged if the other entity wears the nose peg on its
 * head. Otherwise it sets hit test to -1 and hit chance to 1, and adds the damage modifier. In the
 * attack step, it then lowers the other entity's internal boost for each combat skill and
 * broadcasts each new value to all clients.
 */
package com.teltavel.rsmc.plugins.builtin.mobs.scripts.variant

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetSkillInternalBoost
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.skill.Skills
import net.minecraft.world.entity.EquipmentSlot
import net.minecraftforge.network.PacketDistributor

class AberrantSpectreCombat(val damageModifier: Modifier, val levelReduction: Int): MobVariantScript {

    override fun onAttack(event: AttackEvent.OnAttack) {
        // The nose peg in the head slot skips everything below, so neither the hit and damage
        // changes nor the level drain apply.
        if(event.other.m_6844_(EquipmentSlot.HEAD).m_41720_() == ItemLibrary.nosePeg.get()) {
            return
        }
        event.modify {
            hitTest.value = -1.0
            hitChance.value = 1.0
            amount += damageModifier
        }

        event.attack {
            val other = event.other
            val skills = other.rsmc.skills
            // Deplete the target's combat skill levels
            Skills.combatSkills.forEach { skill ->
                skills.get(skill).internalLevelBoost -= (levelReduction*100)
                val target = PacketDistributor.ALL.noArg()
                // Sends the updated boost with the skill name to every client so their copies
                // match the value just changed.
                RSMCPacketHandler.send(target, SetSkillInternalBoost(other.m_142049_(), skill.name, skills.get(skill).internalLevelBoost))
            }
        }
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(this::damageModifier, this::levelReduction)
}
