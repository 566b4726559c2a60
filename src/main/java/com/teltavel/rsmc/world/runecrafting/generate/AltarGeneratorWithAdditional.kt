package com.teltavel.rsmc.world.runecrafting.generate

import net.minecraft.core.BlockPos
import net.minecraft.core.Vec3i
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.level.levelgen.flat.FlatLayerInfo

// An altar structure with more generated around it, over flat ground layers
abstract class AltarGeneratorWithAdditional(name: String, offset: BlockPos, portals: List<Vec3i>) : AltarGenerator {
    private val altar = SimpleAltarGenerator(name, offset, portals)

    protected val center: BlockPos get() = AltarGenerator.center

    override val portals get() = altar.portals

    override fun generate(world: ServerLevel): Boolean {
        val placed = altar.generate(world)
        generateAdditional(world)
        return placed
    }

    abstract fun generateAdditional(world: ServerLevel)

    // The ground of the dimension, bottom layer first
    abstract fun addLayers(layers: MutableList<FlatLayerInfo>)
}
