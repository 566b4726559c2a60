/*
 * Sends a client's skill choice for an experience lamp item to the server, which grants the lamp's
 * XP to that skill. The companion encodes the lamp stack and the skill name, and decodes them by
 * looking the name up in Skills. handleServer checks the lamp, grants the XP, then consumes one
 * matching lamp.
 */
package com.teltavel.rsmc.packets.explamp

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.GenericPacketHandler
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.item.ItemStack

class ExpLampAcceptMessage(
    private val lamp: ItemStack,
    private val skill: SkillBase?
) {
    companion object : GenericPacketHandler<ExpLampAcceptMessage>() {
        override val messageClass = ExpLampAcceptMessage::class.java

        override fun encode(packet: ExpLampAcceptMessage, buffer: FriendlyByteBuf) {
            buffer.writeItem(packet.lamp)
            buffer.writeUtf(packet.skill?.name ?: "")
        }

        override fun decode(buffer: FriendlyByteBuf): ExpLampAcceptMessage {
            val item = buffer.readItem()
            val skill = Skills[buffer.readUtf()]

            return ExpLampAcceptMessage(
                item,
                skill
            )
        }

        override fun handleServer(packet: ExpLampAcceptMessage, player: ServerPlayer?) {
            val p = player ?: return
            val item = packet.lamp
            val tag = item.tag ?: return
            // The stack arrives from the client, so the reward goes ahead only if some inventory
            // slot holds the same item with the same tags.
            if ((0 until p.inventory.containerSize).none { ItemStack.isSameItemSameTags(p.inventory.getItem(it), item) }) return

            val reqSkill = packet.skill ?: return
            val skill = p.rsmc.skills[reqSkill] ?: return
            val value = tag.getDouble("value")
            val multiply = tag.getBoolean("multiply")

            // With multiply set, value 10 at level 5 gives 50 XP, while level 0 is raised to 1 and
            // gives 10.
            skill.addXP((if(multiply) value * Math.max(skill.currentLevel, 1).toDouble() else value), p, false)
            PlayerInventoryManager(p).consumeItem(item, 1)
        }

    }
}
