package com.teltavel.rsmc.world

import com.teltavel.rsmc.RSMC_MOD_ID
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate
import net.minecraft.world.phys.Vec3
import net.minecraftforge.common.IPlantable

operator fun BlockPos.component1(): Int = x

operator fun BlockPos.component2(): Int = y

operator fun BlockPos.component3(): Int = z

// The lower corner of the block
val BlockPos.double: Vec3 get() = Vec3(x.toDouble(), y.toDouble(), z.toDouble())

// The level's spawn point
val Level.spawn: BlockPos get() = m_6106_().let { BlockPos(it.m_6789_(), it.m_6527_(), it.m_6526_()) }

// Whether the block at [pos] can grow [plant] and the [height] blocks above it are free
fun LevelAccessor.canSustainPlant(pos: BlockPos, plant: IPlantable, height: Int): Boolean =
    m_8055_(pos).canSustainPlant(this, pos, Direction.UP, plant) && (1..height).all { m_8055_(pos.m_6630_(it)).m_60795_() }

fun LevelAccessor.setIfAir(pos: BlockPos, state: BlockState, flags: Int) {
    if (m_8055_(pos).m_60795_()) m_7731_(pos, state, flags)
}

// Runs [block] with the structure template data/rsmc/structures/<name>.nbt; false if there is none
fun ServerLevel.useStructure(name: String, block: (StructureTemplate) -> Boolean): Boolean =
    getStructureManager().get(ResourceLocation(RSMC_MOD_ID, name)).map(block).orElse(false)

fun placeTemplate(world: ServerLevel, template: StructureTemplate, pos: BlockPos): Boolean =
    template.placeInWorld(world, pos, pos, StructurePlaceSettings(), world.f_46441_, 2)
