/*
 * Tells the client to open the experience lamp screen. It carries a translation key for the title,
 * the lamp item and the skills to choose from. Skills are sent by name and looked up again in
 * Skills on the client. handleClient then builds ScreenExpLamp from the decoded fields.
 */
package com.teltavel.rsmc.packets.explamp

import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.screen.explamp.ScreenExpLamp
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import net.minecraft.client.Minecraft
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack

class ExpLampOpenMenuMessage(
    private val translationKey: String,
    private val lamp: ItemStack,
    private val skills: List<SkillBase>
) {
    companion object : GenericPacketHandler<ExpLampOpenMenuMessage>() {
        override val messageClass = ExpLampOpenMenuMessage::class.java

        override fun encode(packet: ExpLampOpenMenuMessage, buffer: FriendlyByteBuf) {
            buffer.writeUtf(packet.translationKey)
            buffer.writeItem(packet.lamp)

            // The write order (key, item, skill names) must match the read order in decode.
            buffer.writeCollection(packet.skills) { buf, skill ->
                buf.writeUtf(skill.name)
            }
        }

        override fun decode(buffer: FriendlyByteBuf): ExpLampOpenMenuMessage {
            val translationKey = buffer.readUtf()
            val item = buffer.readItem()
            val skills = buffer.readList(
                FriendlyByteBuf::readUtf).map { Skills[it] }.filterNotNull()

            return ExpLampOpenMenuMessage(
                translationKey,
                item,
                skills
            )
        }

        override fun handleClient(packet: ExpLampOpenMenuMessage) {
            Minecraft.getInstance()
                .setScreen(ScreenExpLamp(TranslatableComponent(packet.translationKey), packet.skills, packet.lamp))
        }
    }
}
