/*
 * A fire block that hurts entities standing in it, takes logs as fuel and serves as a cooking
 * station. A right-click first goes to addFuelToFire, and only when that returns false does use
 * fall through to cookItem, which looks up a cooking recipe for the held item. Each new block
 * entity starts burning for burnTime, and each accepted log restarts it with burnTime on the
 * server. BlockEntityFire supplies separate client and server tickers.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.block.tileentity.BlockEntityFire
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.item.ItemTinderbox
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.recipe.cooking.CookingRecipes
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.Random
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.EntityBlock
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.VoxelShape

/**
 * The light level is set to 15 whatever the given properties hold; successBonus is added to every
 * recipe's base success rate through getModifiedSuccessRate.
 */
class BlockFire (
    properties: BlockBehaviour.Properties,
    private val burnTime : Int,
    private val successBonus : Double,
    private val doParticles: BlockAnimateTick
) : Block(properties.lightLevel { 15 }), CookingUtility, EntityBlock {

    companion object {
        /**
         * A full-width slab 3/16 of a block tall.
         */
        private val SHAPE = box(0.0, 0.0, 0.0, 16.0,3.0,16.0)
    }

    // Falls back to SkillAction.empty when no "cookingUtility" action exists for this block, so
    // cookItem never handles null.
    private fun getCookingRequirements() : SkillAction = SkillActions.from("cookingUtility", this) ?: SkillAction.empty

    override fun entityInside(pBlockState: BlockState, pLevel: Level, pPos: BlockPos, pEntity: Entity) {
        pEntity.hurt(DamageSource.IN_FIRE, 1F)
    }

    private fun addFuelToFire(world : Level, pos : BlockPos, player : Player, itemInHand: ItemStack) : Boolean {
        // Ensure we are interacting with fire
        val entity = world.getBlockEntity(pos)
        // Returning false lets use try the item as a cooking ingredient instead.
        if(entity !is BlockEntityFire) return false

        // Add fuel
        val item = Block.byItem(itemInHand.item)
        // Items that are not blocks, or not logs of any wood kit, return false here and go on to
        // cooking.
        val kit = ItemTinderbox.findWoodKit(item) ?: return false

        val burnAction = SkillActions.from("burn", kit.log) ?: return false
        // Returning true even on failed requirements makes use report SUCCESS, so the log is not
        // offered to cookItem.
        if(!burnAction.checkAndNotify(player)) return true

        // While the "lastFire" cooldown is active, the click is still consumed but nothing
        // happens.
        if(player.useCooldown("lastFire",player.rsmc.skills[Skills.FIREMAKING].getCooldown(40))) return true

        // Inventory, experience and burning change only on the server; the client still returns
        // true so both sides treat the click as handled.
        if(!world.isClientSide) {
            PlayerInventoryManager(player).consumeItem(itemInHand,1)
            burnAction.onComplete(player, 1.2)
            entity.startBurning(burnTime)
        }

        return true
    }

    override fun getModifiedSuccessRate(base: Double): Double {
        // For example, a base of 0.5 with successBonus 0.1 gives 0.6.
        return base + successBonus
    }

    private fun cookItem(state: BlockState, world: Level, player: Player, itemInHand : ItemStack) : InteractionResult {
        if (!getCookingRequirements().checkAndNotify(player)) return InteractionResult.FAIL

        val item = itemInHand.item
        val recipe = CookingRecipes.getRecipe(item) ?: return InteractionResult.FAIL
        val interaction = recipe.useRecipe(player, state, world.random, itemInHand)
        // A null result from useRecipe becomes FAIL.
        return interaction ?: return InteractionResult.FAIL
    }

    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        val itemInHand = player.getItemInHand(hand)
        // Fuel takes priority, so a log that reaches the fuel path is never cooked.
        if(addFuelToFire(world, pos, player, itemInHand)) return InteractionResult.SUCCESS

        return cookItem(state, world, player, itemInHand)
    }

    override fun animateTick(stateIn: BlockState, worldIn: Level, pos: BlockPos, rand: Random) {
        doParticles.animateTick(stateIn, worldIn, pos, rand)
    }

    override fun getShape(state: BlockState, world: BlockGetter, pos: BlockPos, ctx: CollisionContext): VoxelShape = SHAPE

    // Always drops one charcoal.
    override fun getDrops(state: BlockState, builder: LootContext.Builder): List<ItemStack> = listOf(Items.CHARCOAL.stack)

    override fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity {
        // The fire burns from the moment its block entity is created.
        return BlockEntityFire(pos, state).also { it.startBurning(burnTime) }
    }

    override fun<T: BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? {
        // The ticker is picked only by side; the requested type is not checked.
        return if(level.isClientSide) BlockEntityFire.ClientTicker as BlockEntityTicker<T> else BlockEntityFire.ServerTicker as BlockEntityTicker<T>
    }
}
