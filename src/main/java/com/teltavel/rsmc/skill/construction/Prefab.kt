/*
 * Sets out what a construction prefab must do: compute a result from a container and a player,
 * apply saved data at a world position, and react when the recipe completes.
 */
package com.teltavel.rsmc.skill.construction

import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

interface Prefab {
    val id: String

    fun getResult(inventory: Container, player: Player): PrefabResult?

    fun applyPrefab(world: Level, pos: BlockPos, player: Player, data: CompoundTag): Boolean

    fun onRecipeCompleted(inventory: Container, player: Player)

    /**
     * Client-only tooltip hook; by default it adds nothing.
     */
    @OnlyIn(Dist.CLIENT)
    fun addInformation(data: CompoundTag, tooltip: MutableList<Component>, flag: TooltipFlag) {

    }
}
