/*
 * Defines a room prefab built from a size, a material and nails held in fixed container slots.
 * getResult checks the inputs and counts stock without changing anything. onRecipeCompleted takes
 * those amounts from slots 0 to 48. applyPrefab later builds a hollow square room from the tag
 * that getResult wrote, so both sides must use the same tag keys.
 */
package com.teltavel.rsmc.skill.construction

import com.teltavel.rsmc.item.placeRequirement

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.Container
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraftforge.registries.ForgeRegistries
import kotlin.math.min

object RoomPrefab: Prefab {
    /**
     * The room has floor at y 0, walls on y 1 to WALL_HEIGHT and ceiling at HEIGHT - 1.
     */
    private const val HEIGHT = 6
    private const val WALL_HEIGHT = HEIGHT - 2
    private const val CEIL_HEIGHT = HEIGHT - 1

    private const val KEY_ROOM_SIZE = "roomSize"
    private const val KEY_MATERIAL = "material"

    override val id: String = "room"

    override fun addInformation(data: CompoundTag, tooltip: MutableList<Component>, flag: TooltipFlag) {
        val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(data.getString(KEY_MATERIAL))) ?: return
        val material = TranslatableComponent("tooltip.prefab.material", block.name)
        tooltip.add(material)

        val size = TranslatableComponent("tooltip.prefab.size", data.getInt(KEY_ROOM_SIZE))
        tooltip.add(size)
    }

    /**
     * Odd sizes get a one-block doorway and even sizes a two-block one, so a doorway starting at
     * widthLimit/2 is centred: size 5 opens column 2 of 0..4, and size 6 opens columns 2 and 3 of
     * 0..5.
     */
    private fun getDoorSize(roomSize: Int): Int {
        return 2 - (roomSize % 2)
    }

    /**
     * Floor and ceiling each count n², plus the 4(n - 1) ring columns less doorSize * 2, times the
     * wall height. For size 4 this gives 16 + 16 + (12 - 4) * 4 = 64.
     */
    private fun getMaterialsRequired(roomSize: Int): Int {
        val floor = roomSize * roomSize
        val ceil = roomSize * roomSize
        val doorSize = getDoorSize(roomSize)
        val walls = ((roomSize - 1) * 4 - doorSize * 2) * WALL_HEIGHT

        return floor + ceil + walls
    }

    override fun getResult(inventory: Container, player: Player): PrefabResult? {
        // Slot 51 holds the room size, 49 the material and 50 the nails
        val stack = inventory.getItem(51)
        // The stack count is the room size, so an empty slot gives 0, which is rejected along with
        // anything under 4.
        val roomSize = stack.count
        if (roomSize < 4) return null

        val woodStack = inventory.getItem(49)
        val wood = woodStack.item
        val mat = wood.construction ?: return null
        if (!mat.prefab) return null
        val requirement = wood.placeRequirement ?: return null
        if (!requirement.canAccess(player)) return null

        val nail = inventory.getItem(50).item
        val nailsPerBlock = mat.getNailCount(nail) ?: return null

        val materialCount = getMaterialsRequired(roomSize)
        val nailCount = materialCount * nailsPerBlock

        var foundMat = 0
        var foundNail = 0
        // Only slots 0 to 48 are counted as stock; the three input slots are left out.
        for (i in 0 until 49) {
            val item = inventory.getItem(i).item
            val count = inventory.getItem(i).count
            if (item == wood)
                foundMat += count
            if (item == nail)
                foundNail += count
        }

        if (foundMat < materialCount || foundNail < nailCount) return null

        val tag = CompoundTag()
        tag.putInt(KEY_ROOM_SIZE, roomSize)
        tag.putString(KEY_MATERIAL, wood.registryName.toString())
        // Craft time is the material count times the material's craftTime; the tag holds
        // everything applyPrefab reads back.
        return PrefabResult(this, tag, materialCount * mat.craftTime)
    }

    /**
     * The material is looked up and checked again from the tag. An unknown or non-prefab block, or
     * a size under 4, places nothing and returns false.
     */
    override fun applyPrefab(world: Level, pos: BlockPos, player: Player, data: CompoundTag): Boolean {
        val block = ForgeRegistries.BLOCKS.getValue(ResourceLocation(data.getString(KEY_MATERIAL))) ?: return false
        val mat = block.construction ?: return false
        if (!mat.prefab) return false

        val roomSize = data.getInt(KEY_ROOM_SIZE)
        if (roomSize < 4) return false

        val state = block.defaultBlockState()
        val dir = player.direction
        // Crouching puts the room on the player's other side. Width follows the facing direction
        // and depth follows the chosen perpendicular.
        val rotation = if (player.isCrouching) dir.counterClockWise else dir.clockWise

        val width = dir
        val depth = rotation

        val widthLimit = roomSize - 1
        for (x in 0..widthLimit) {
            for (z in 0..widthLimit) {
                // Width and depth are perpendicular, so exactly one of them has a nonzero stepX
                // and one a nonzero stepZ. Each sum is therefore ±1 and sets the sign of x along X
                // and z along Z.
                val offsetWidth = (width.stepX + depth.stepX) * x
                val offsetDepth = (width.stepZ + depth.stepZ) * z
                for (y in 0 until HEIGHT) {
                    val offsetPos = pos.offset(offsetWidth, y, offsetDepth)
                    // Each column is cleared for the full height before anything is placed.
                    harvestBlock(world, offsetPos, player)
                }

                val offsetPos = pos.offset(offsetWidth, 0, offsetDepth)
                // Flag 2 sends the change to clients without neighbour updates.
                world.setBlock(offsetPos, state, 2)
                world.setBlock(offsetPos.above(HEIGHT - 1), state, 2)

                // Interior cells keep only floor and ceiling; border cells also get the wall
                // blocks.
                if(x != 0 && x != widthLimit && z != 0 && z != widthLimit) continue
                for (y in 1..WALL_HEIGHT) {
                    world.setBlock(offsetPos.above(y), state, 2)
                }
            }
        }

        val doorwaySize = getDoorSize(roomSize)

        // Doorways start one block up, midway along the wall that runs along width. The second is
        // moved widthLimit along depth onto the opposite wall, and doorways 3 and 4 do the same
        // for the depth walls.
        val doorPos1 = pos.above().relative(width, widthLimit/2)
        carveDoorway(world, doorPos1, doorwaySize, width)

        val doorPos2 = doorPos1.relative(depth, widthLimit)
        carveDoorway(world, doorPos2, doorwaySize, width)

        val doorPos3 = pos.above().relative(depth, widthLimit/2)
        carveDoorway(world, doorPos3, doorwaySize, depth)

        val doorPos4 = doorPos3.relative(width, widthLimit)
        carveDoorway(world, doorPos4, doorwaySize, depth)

        return true
    }

    /**
     * Clears doorSize blocks along direction, each two high, leaving the upper wall layers
     * standing.
     */
    private fun carveDoorway(world: Level, pos: BlockPos, doorSize: Int, direction: Direction) {
        val empty = Blocks.AIR.defaultBlockState()

        for (i in 0 until doorSize) {
            val offsetPos = pos.relative(direction, i)
            world.setBlock(offsetPos, empty, 2)
            world.setBlock(offsetPos.above(), empty, 2)
        }
    }

    /**
     * State and block entity are read before the block becomes air because playerDestroy needs
     * them afterwards; the tool passed is an empty stack.
     */
    private fun harvestBlock(world: Level, pos: BlockPos, player: Player) {
        val state = world.getBlockState(pos)
        val tile = world.getBlockEntity(pos)
        world.setBlock(pos, Blocks.AIR.defaultBlockState(), 2)
        state.block.playerDestroy(world, player, pos, state, tile, ItemStack.EMPTY)
    }

    /**
     * Takes the amounts without checking them again, scanning slots 0 to 48 in order. Needing 64
     * wood with 40 in slot 0 and 64 in slot 1 empties slot 0 and leaves 40 in slot 1. applyAll
     * gets the material count, not the nail count.
     */
    override fun onRecipeCompleted(inventory: Container, player: Player) {
        val roomSize = inventory.getItem(51).count
        val woodStack = inventory.getItem(49)
        val wood = woodStack.item
        val mat = wood.construction ?: return
        val requirement = wood.placeRequirement ?: return

        val nail = inventory.getItem(50).item
        val nailsPerBlock = mat.getNailCount(nail) ?: return

        val requiredMaterial = getMaterialsRequired(roomSize)
        var materialCount = requiredMaterial
        var nailCount = materialCount * nailsPerBlock
        for (i in 0 until 49) {
            val stack = inventory.getItem(i)

            if (materialCount > 0) {
                materialCount = consume(stack, wood, materialCount)
            }

            if (nailCount > 0) {
                nailCount = consume(stack, nail, nailCount)
            }
        }

        requirement.applyAll(player, requiredMaterial)
    }

    /**
     * Returns the amount still needed. A stack of another item, or nothing left to take, leaves
     * both unchanged.
     */
    private fun consume(stack: ItemStack, target: Item, remaining: Int): Int {
        if (remaining <= 0 || stack.item != target) return remaining
        val minus = min(stack.count, remaining)
        stack.count -= minus
        return remaining - minus
    }
}
