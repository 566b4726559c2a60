/*
 * Scales a spell's damage against a living target by a fixed base damage, and onCombatEntity
 * returns the product. The only modifier checked is the target's offhand item. The nested Provider
 * builds the script from a configured base damage.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import net.minecraft.world.entity.LivingEntity

class DragonfireMissile(val baseDamage: Float): SpellScript {
    override fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        // With baseDamage 20, a target holding the shield takes 2.0 and any other target takes
        // 20.0.
        return getDamageModifier(target) * baseDamage
    }

    // An anti-dragon shield held in the offhand cuts the damage to a tenth
    private fun getDamageModifier(target: LivingEntity) : Float {
        return if(target.offhandItem.item == ItemLibrary.antiDragonShield.get()) 0.1f else 1f
    }

    override fun getProperties(): Map<String, Any?> {
        // Exposes baseDamage through propMap, building a new map on each call.
        return propMap(::baseDamage)
    }

    class Provider(val baseDamage: Float): BuiltinProvider<DragonfireMissile> {
        override fun getScript(manager: PluginManager): DragonfireMissile {
            return DragonfireMissile(baseDamage)
        }
    }
}
