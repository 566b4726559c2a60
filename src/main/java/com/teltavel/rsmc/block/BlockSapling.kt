/*
 * Implements a sapling that grows in two steps and then hands its position to a BlockGenerator to
 * build the tree. Random ticks and bone meal both call advanceTree. The first step raises STAGE
 * from 0 to 1. A later step asks Forge's sapling event for permission and then generates the tree.
 * Survival depends on the block below and is rechecked on every neighbour update. When a player
 * breaks it, one sapling item is passed to autoInject instead of going through the inherited drop
 * logic.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.world.BlockGenerator
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.LevelReader
import net.minecraft.world.level.WorldGenLevel
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.BonemealableBlock
import net.minecraft.world.level.block.SaplingBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour.Properties
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.material.Material
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape
import net.minecraftforge.common.IPlantable
import net.minecraftforge.event.ForgeEventFactory

class BlockSapling(private val tree: BlockGenerator, props: Properties, private val particles: BlockAnimateTick) :
    Block(props),
    BonemealableBlock,
    IPlantable {

    init {
        // A new sapling starts at STAGE 0, so it needs two successful growth steps before it
        // becomes a tree.
        registerDefaultState(this.stateDefinition.any().setValue<Int, Int>(SaplingBlock.STAGE, 0))
    }

    override fun animateTick(stateIn: BlockState, worldIn: Level, pos: BlockPos, rand: Random) {
        // Client-side particle effects come entirely from the BlockAnimateTick passed in at
        // construction.
        particles.animateTick(stateIn, worldIn, pos, rand)
    }

    override fun playerDestroy(
        world: Level,
        player: Player,
        pos: BlockPos,
        state: BlockState,
        te: BlockEntity?,
        stack: ItemStack,
    ) {
        this.autoInject(world, player, pos, state, listOf(ItemStack(this)))
    }

    override fun getShape(
        state: BlockState,
        world: BlockGetter,
        pos: BlockPos,
        context: CollisionContext,
    ): VoxelShape {
        return SHAPE
    }

    override fun randomTick(state: BlockState, level: ServerLevel, pos: BlockPos, random: Random) {
        // Growth needs a light level of at least 9 above the sapling and then a 1-in-7 roll, so in
        // bright light about one random tick in seven advances it.
        if (level.getMaxLocalRawBrightness(pos.above()) >= 9 && random.nextInt(7) == 0) {
            if (!level.isAreaLoaded(pos, 1)) return  // Forge: prevent loading unloaded chunks when checking neighbor's light
            advanceTree(level, pos, state, random)
        }
    }

    private fun advanceTree(level: ServerLevel, pos: BlockPos, state: BlockState, random: Random) {
        val stage = state.getValue(SaplingBlock.STAGE)
        if (stage == 0) {
            // Cycling moves STAGE from 0 to 1, its only other value. Flag 4 stores the new stage
            // without the usual neighbour or client update.
            level.setBlock(pos, state.cycle<Int>(SaplingBlock.STAGE), 4)
        } else {
            // If the Forge event refuses growth, the sapling stays at stage 1 and the next
            // successful tick or bone meal tries again.
            if (!ForgeEventFactory.saplingGrowTree(level, random, pos)) return
            // The cast relies on ServerLevel also being a WorldGenLevel, so the generator can
            // build the tree directly around pos.
            this.tree.generate(level as WorldGenLevel, random, pos)
        }
    }

    override fun isValidBonemealTarget(blockGetter: BlockGetter, pos: BlockPos, state: BlockState, isClient: Boolean): Boolean {
        // Bone meal is accepted at either stage and on both sides.
        return true
    }

    override fun isBonemealSuccess(level: Level, rand: Random, pos: BlockPos, state: BlockState): Boolean {
        // Each bone meal use has a 45% chance of calling performBonemeal; for example, a roll of
        // 0.44 succeeds and 0.45 fails.
        return rand.nextFloat() < 0.45f
    }

    override fun performBonemeal(level: ServerLevel, random: Random, pos: BlockPos, state: BlockState) {
        advanceTree(level, pos, state, random)
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(SaplingBlock.STAGE)
    }

    private fun isValidGround(state: BlockState): Boolean {
        // Any block with dirt material counts as ground, so the explicit list below mainly covers
        // blocks with other materials.
        if (state.material === Material.DIRT)
            return true
        val block = state.block
        return block === Blocks.GRASS_BLOCK
                || block === Blocks.DIRT
                || block === Blocks.COARSE_DIRT
                || block === Blocks.PODZOL
                || block === Blocks.FARMLAND
    }

    override fun updateShape(
        state: BlockState,
        facing: Direction,
        facingState: BlockState,
        world: LevelAccessor,
        currentPos: BlockPos,
        facingPos: BlockPos,
    ): BlockState {
        // When a neighbour changes and the sapling has lost its support, it is replaced with air
        // rather than dropping an item here.
        return if (!state.canSurvive(world, currentPos)) Blocks.AIR.defaultBlockState()
        else super.updateShape(state, facing, facingState, world, currentPos, facingPos)
    }

    override fun canSurvive(state: BlockState, world: LevelReader, pos: BlockPos): Boolean {
        val under = pos.below()
        // For this sapling's own state, the soil block decides through canSustainPlant. Any other
        // state falls back to the fixed ground list.
        if (state.block === this)
            return world.getBlockState(under).canSustainPlant(world, under, Direction.UP, this)
        return isValidGround(world.getBlockState(under))
    }

    override fun propagatesSkylightDown(
        state: BlockState,
        reader: BlockGetter,
        pos: BlockPos,
    ): Boolean {
        // Skylight passes straight through, so the sapling does not darken the block beneath it.
        return true
    }

    override fun getPlant(world: BlockGetter, pos: BlockPos): BlockState {
        val state = world.getBlockState(pos)
        // If the position holds some other block, the default stage-0 state is returned, so
        // callers always get a sapling state.
        return if (state.block !== this) defaultBlockState() else state
    }

    companion object {
        /**
         * In pixels the shape is 2 to 14 across both horizontal axes and 0 to 12 high: a centred
         * 12×12 footprint, 12 pixels tall.
         */
        private val SHAPE = box(2.0, 0.0, 2.0, 14.0, 12.0, 14.0)
    }
}
