package com.teltavel.rsmc.plugins.builtin.treasuretrails.scripts

import com.teltavel.rsmc.treasuretrails.ClueScript
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

class TalkTo(private val hint: Component, private val displayName: Component) :
    ClueScript {
    override fun useOnEntity(
        entity: LivingEntity,
        stack: ItemStack,
        world: Level,
        target: LivingEntity
    ): Boolean {
        if (target.m_5446_() != displayName) {
            entity.m_6352_(hint, Util.f_137441_)
            return false
        }
        return true
    }

    override fun getProperties(): Map<String, String> {
        return mapOf(
            "hint" to hint.string,
            "displayName" to displayName.string
        )
    }
}
