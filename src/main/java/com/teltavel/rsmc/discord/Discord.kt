/*
 * Formats a drop announcement as the title line followed by one "- count x name" line per stack
 * and hands the text to sendDiscordMessage.
 */
package com.teltavel.rsmc.discord

import com.teltavel.rsmc.util.sendDiscordMessage
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack

object Discord {
    // Passes a rare drop announcement on to Discord
    fun sendServerMessage(entity: LivingEntity, title: Component, items: List<ItemStack>) {
        // A title with two stacks gives three lines.
        sendDiscordMessage((listOf(title.string) + items.map { "- ${it.count} x ${it.m_41786_().string}" }).joinToString("\n"))
    }
}
