/*
 * Tells clients which spell, by name, was cast by which entity, by id. The client looks up both
 * and then plays the spell's particle effect and sound at the caster's position.
 */
package com.teltavel.rsmc.packets.spells

import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.packets.GenericPacketHandler
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf

// Shows the particles and sound of a spell cast without a projectile at its caster
class CastStandardSpellMessage(private val spell: String, private val casterId: Int) {
    companion object : GenericPacketHandler<CastStandardSpellMessage>() {
        override val messageClass = CastStandardSpellMessage::class.java

        override fun encode(packet: CastStandardSpellMessage, buffer: FriendlyByteBuf) {
            buffer.m_130070_(packet.spell)
            buffer.writeInt(packet.casterId)
        }

        override fun decode(buffer: FriendlyByteBuf) = CastStandardSpellMessage(buffer.m_130277_(), buffer.readInt())

        override fun handleClient(packet: CastStandardSpellMessage) {
            val level = Minecraft.m_91087_().f_91073_ ?: return
            // An unknown caster id drops the packet.
            val caster = level.m_6815_(packet.casterId) ?: return
            // A name that MagicSpells does not recognize also drops the packet.
            val spell = MagicSpells[packet.spell] ?: return
            // The height is m_20186_ plus m_20192_; for example, 64.0 plus 1.5 gives 65.5. The
            // same point is used for both the particles and the sound.
            val y = caster.m_20186_() + caster.m_20192_()
            spell.doParticleEffect(level, caster.m_20185_(), y, caster.m_20189_())
            // The level's f_46441_ is passed to tryPlaySound as its random source.
            spell.tryPlaySound(level, caster.m_20185_(), y, caster.m_20189_(), level.f_46441_)
        }
    }
}
