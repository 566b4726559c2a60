/*
 * Carries the entity ids of an attacker, a victim and a spell projectile, plus the damage dealt.
 * The client resolves all three in its level and calls the projectile spell's onCombatEntityPost
 * with a SpellContext built from the attacker, level and projectile.
 */
package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.world.entity.LivingEntity

// Runs a spell's after-hit effect on the clients tracking its victim
class PostCombatMessage(private val attackerId: Int, private val victimId: Int, private val spellId: Int, private val damage: Float) {
    companion object : GenericPacketHandler<PostCombatMessage>() {
        override val messageClass = PostCombatMessage::class.java

        override fun encode(packet: PostCombatMessage, buffer: FriendlyByteBuf) {
            buffer.writeInt(packet.attackerId)
            buffer.writeInt(packet.victimId)
            buffer.writeInt(packet.spellId)
            buffer.writeFloat(packet.damage)
        }

        /**
         * The fields are read in write order: three Ints (attacker, victim, spell), then the Float
         * damage.
         */
        override fun decode(buffer: FriendlyByteBuf) =
            PostCombatMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readFloat())

        override fun handleClient(packet: PostCombatMessage) {
            val level = Minecraft.m_91087_().f_91073_ ?: return
            // If any of the three ids is unknown or of the wrong type, the whole effect is
            // skipped. The projectile must therefore still exist on the client when the packet
            // arrives.
            val attacker = level.m_6815_(packet.attackerId) as? LivingEntity ?: return
            val victim = level.m_6815_(packet.victimId) as? LivingEntity ?: return
            val spell = level.m_6815_(packet.spellId) as? EntityProjectileSpell ?: return
            // When magicSpell is null, no effect runs.
            spell.magicSpell?.onCombatEntityPost(SpellContext(attacker, level, spell), victim, packet.damage)
        }
    }
}
