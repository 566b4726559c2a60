/*
 * Each property gives one BlockFamily variant a Kotlin name, so callers write family.slab instead
 * of family.get(BlockFamily.Variant.SLAB). Every getter keeps no state of its own and looks its
 * variant up again on each read, so it reflects whatever the family holds at that moment.
 */
package com.teltavel.rsmc.util

import net.minecraft.data.BlockFamily
import net.minecraft.world.level.block.Block

// The variants of a block family, null where the family has none
val BlockFamily.button: Block? get() = get(BlockFamily.Variant.BUTTON)
val BlockFamily.chiseled: Block? get() = get(BlockFamily.Variant.CHISELED)
val BlockFamily.cracked: Block? get() = get(BlockFamily.Variant.CRACKED)
val BlockFamily.cut: Block? get() = get(BlockFamily.Variant.CUT)
val BlockFamily.door: Block? get() = get(BlockFamily.Variant.DOOR)
val BlockFamily.fence: Block? get() = get(BlockFamily.Variant.FENCE)
val BlockFamily.fenceGate: Block? get() = get(BlockFamily.Variant.FENCE_GATE)
val BlockFamily.sign: Block? get() = get(BlockFamily.Variant.SIGN)
val BlockFamily.slab: Block? get() = get(BlockFamily.Variant.SLAB)
val BlockFamily.stairs: Block? get() = get(BlockFamily.Variant.STAIRS)
val BlockFamily.pressurePlate: Block? get() = get(BlockFamily.Variant.PRESSURE_PLATE)
val BlockFamily.polished: Block? get() = get(BlockFamily.Variant.POLISHED)
val BlockFamily.trapdoor: Block? get() = get(BlockFamily.Variant.TRAPDOOR)
val BlockFamily.wall: Block? get() = get(BlockFamily.Variant.WALL)
