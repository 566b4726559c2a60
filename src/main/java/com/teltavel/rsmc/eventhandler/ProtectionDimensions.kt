/*
 * Stops non-creative players from breaking or placing blocks in protected dimensions: each rune
 * altar dimension, the Barrows level and the Abyss level. Breaking is blocked by cancelling the
 * break speed event. Essence ore, abyssal tendrils and abyssal rock are exempt, so they stay
 * mineable. Placement is cancelled only when the placer is a player.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.world.abyss.AbyssData
import com.teltavel.rsmc.world.barrows.BarrowsData
import com.teltavel.rsmc.world.runecrafting.RuneAltarDimensions
import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed
import net.minecraftforge.event.world.BlockEvent.EntityPlaceEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ProtectionDimensions {
    @SubscribeEvent
    fun breakSpeed(event: BreakSpeed) {
        if(event.player.isCreative)
            return
        val dimension = event.player.level.dimension()
        if(!dimension.isProtectedDimension())
            return

        // These three blocks are the only exceptions; any other block in a protected dimension
        // gets its break speed event cancelled.
        if(event.state.block == ItemLibrary.essenceOre.get())
            return

        if(event.state.block == ItemLibrary.abyssalTendrils.get())
            return

        if(event.state.block == ItemLibrary.abyssalRock.get())
            return

        event.isCanceled = true
    }

    /**
     * Compares this key with each rune altar dimension's key, then with the Barrows and Abyss
     * keys; any match returns true.
     */
    private fun ResourceKey<Level>.isProtectedDimension(): Boolean {
        RuneAltarDimensions.forEach {
            if(it.levelKey == this)
                return true
        }

        if(this == BarrowsData.levelKey)
            return true

        if(this == AbyssData.levelKey)
            return true

        return false
    }

    @SubscribeEvent
    fun postPlace(event: EntityPlaceEvent) {
        // Placements with no entity or a non-player entity are left alone.
        val entity = event.entity ?: return
        if(entity !is Player)
            return

        if(entity.isCreative) {
            return
        }

        val dimension = entity.level.dimension()
        if(!dimension.isProtectedDimension())
            return

        event.isCanceled = true
    }
}
