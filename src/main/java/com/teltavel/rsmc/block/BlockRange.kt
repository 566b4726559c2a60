/*
 * Defines a cooking block that faces away from the player who places it, drops a fixed stack, and
 * adds a flat bonus to the success rate it reports through CookingUtility. Right-clicking first
 * checks the skill requirements registered under "cookingUtility" for this block. It then looks up
 * a cooking recipe by the held item and hands the block state, the world's random source and the
 * held stack to that recipe. A failed check or a missing recipe yields FAIL.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.BlockPlaceContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BlockStateProperties
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult

class BlockRange(properties: BlockBehaviour.Properties, private val bonusSuccess: Double) : Block(properties), CookingUtility {
    init {
        registerDefaultState(
            stateDefinition.any()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH)
        )
    }

    /**
     * Resolved again on each access rather than cached; when no action is registered it falls back
     * to SkillAction.empty.
     */
    private val requirements get() = SkillActions.from("cookingUtility", this) ?: SkillAction.empty

    @Deprecated("Deprecated in Java")
    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
        return listOf(this.stack)
    }

    override fun createBlockStateDefinition(builder: StateDefinition.Builder<Block, BlockState>) {
        builder.add(BlockStateProperties.HORIZONTAL_FACING)
    }

    override fun getStateForPlacement(context: BlockPlaceContext): BlockState {
        // Using the opposite of the placer's horizontal direction turns the front toward the
        // player, e.g. a player looking north places a range facing south.
        return defaultBlockState().setValue(
            BlockStateProperties.HORIZONTAL_FACING,
            context.horizontalDirection.opposite
        )
    }

    /**
     * The bonus is added, not multiplied, and this method applies no clamp: a base of 0.6 with a
     * bonus of 0.1 gives 0.7.
     */
    override fun getModifiedSuccessRate(base: Double) = base + bonusSuccess

    @Suppress("DEPRECATION")
    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        if (!requirements.checkAndNotify(player)) return InteractionResult.FAIL
        val stack = player.getItemInHand(hand)
        return CookingRecipes.getRecipe(stack.item)?.useRecipe(player, state, world.random, stack)
            ?: InteractionResult.FAIL
    }
}
