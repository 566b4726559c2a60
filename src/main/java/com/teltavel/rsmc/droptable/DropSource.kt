/*
 * Defines named drop sources, each pairing a name with a function that turns a DropTableContext
 * into an optional chat Component, where null means no description.
 */
package com.teltavel.rsmc.droptable

import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity

class DropSource(
    val name: String,
    val component: (DropTableContext) -> Component?
) {
    companion object {
        /**
         * Combat and pickpocket route through both, so each yields null when the attacker equals
         * the target; otherwise the key gets the attacker first, then the target.
         */
        val COMBAT = DropSource("combat") { context ->
            both(context) { target, attacker ->
                TranslatableComponent("info.drop.item.combat", attacker.m_5446_(), target.m_5446_())
            }
        }

        val PICKPOCKET = DropSource("pickpocket") { context ->
            both(context) { target, attacker ->
                TranslatableComponent("info.drop.item.pickpocket", attacker.m_5446_(), target.m_5446_())
            }
        }

        /**
         * Casket skips the self check and always names only the attacker.
         */
        val CASKET = DropSource("casket") { context ->
            TranslatableComponent("info.drop.item.casket", context.attacker.m_5446_())
        }

        // Only describes the drop when the target and the attacker are different entities.
        private fun both(context: DropTableContext, lambda: (LivingEntity, LivingEntity) -> Component?): Component? {
            return if (context.target != context.attacker) {
                lambda(context.target, context.attacker)
            } else null
        }

        /**
         * Resource drops never get a description.
         */
        val RESOURCE = DropSource("resource") { null }
    }
}
