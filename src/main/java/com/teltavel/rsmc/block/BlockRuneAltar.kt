/*
 * Defines a rune altar block that turns rune essence held in either hand into the runes of its
 * RuneItemKit. A main-hand use with essence checks the "craftRune" skill requirements. On the
 * server it then builds a BindEssenceEvent under the "lastRuneCraft" cooldown, with an essence cap
 * from the Runecrafting level and a multiplier from the "multipleRune" requirements. The essence
 * actually used is reported to the craft action and removed from the inventory. A posted
 * RuneCraftEvent carries the base rune count, and its final amount is added to the inventory as
 * rune stacks.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.event.skill.BindEssenceEvent
import com.teltavel.rsmc.event.skill.RuneCraftEvent
import com.teltavel.rsmc.data.useEventCooldown
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.kit.RuneItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.shapes.CollisionContext
import net.minecraft.world.phys.shapes.Shapes
import net.minecraft.world.phys.shapes.VoxelShape
import kotlin.math.floor
import kotlin.math.min

class BlockRuneAltar(properties: BlockBehaviour.Properties, private val runeKit: RuneItemKit) : Block(properties) {

    private val craftAction get() = SkillActions.from("craftRune", this) ?: SkillAction.empty
    private val multipleRequirement
        get() = SkillActions.from("multipleRune", this) ?: SkillAction.empty

    @Deprecated("Deprecated in Java")
    override fun getShape(state: BlockState, world: BlockGetter, pos: BlockPos, context: CollisionContext): VoxelShape =
        SHAPE

    @Deprecated("Deprecated in Java")
    override fun use(
        state: BlockState,
        world: Level,
        pos: BlockPos,
        player: Player,
        hand: InteractionHand,
        hit: BlockHitResult
    ): InteractionResult {
        // Off-hand calls return PASS, so one click crafts once even when the essence sits in the
        // off hand.
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS
        val stack = getActiveEssence(player)
        return if (stack.item == ItemLibrary.runeEssence.get()) craftRunes(world, player)
        else InteractionResult.PASS
    }

    private fun getActiveEssence(player: Player): ItemStack {
        val mainHand = player.mainHandItem
        if (mainHand.item == ItemLibrary.runeEssence.get()) return mainHand
        val offHand = player.offhandItem
        if (offHand.item == ItemLibrary.runeEssence.get()) return offHand
        // Falling back to the main-hand item lets use see a non-essence item and return PASS.
        return mainHand
    }

    // Average over all requirements of: one plus the whole multiples of the required level reached,
    // plus half of the remaining fraction; 1.0 when there are no requirements
    private fun getBaseMultiplier(player: Player): Double =
        multipleRequirement.requirements.takeIf { it.isNotEmpty() }
            ?.let { requirements ->
                requirements.sumOf { data ->
                    val effectiveLevel = data.getLevel(player)
                    // Example: a required level of 20 and an effective level of 50 give whole = 2
                    // + 1 = 3 and partial = 10 / 20 / 2 = 0.25, so 3.25 for that requirement.
                    val whole = floor(effectiveLevel.toDouble() / data.level).toInt() + 1
                    val partial = (effectiveLevel % data.level).toDouble() / data.level / 2.0
                    whole + partial
                } / requirements.count()
            }
            ?: 1.0

    /**
     * The product is truncated toward zero, e.g. 10 essence at a multiplier of 3.25 gives 32
     * runes.
     */
    private fun getAmountOfRunes(essence: Int, multiplier: Double): Int = (essence * multiplier).toInt()

    private fun craftRunes(world: Level, player: Player): InteractionResult {
        if (!craftAction.checkAndNotify(player)) return InteractionResult.FAIL
        // The requirement check runs on both sides, so the client also reports FAIL; only the
        // server reaches the inventory work below.
        if (world.isClientSide) return InteractionResult.SUCCESS

        val inv = PlayerInventoryManager(player)
        val skill = player.rsmc.skills[Skills.RUNECRAFTING]

        // Integer division raises the cap every ten levels: level 35 gives ((25 / 10) + 1) * 2 + 4
        // = 10, and levels of 140 and above reach the limit of 32.
        val amount = min(((skill.effectiveLevel - 10) / 10 + 1) * 2 + 4, 32)

        val event = player.useEventCooldown("lastRuneCraft") {
            BindEssenceEvent(player, runeKit, amount, getBaseMultiplier(player), skill.getCooldown(80))
        } ?: return InteractionResult.FAIL

        val essence = ItemLibrary.runeEssence.get()
        // The event's essence count is capped by what the inventory holds, so a player carrying
        // less essence uses only what they have.
        val essenceUsed = min(inv.getCount { it.item == essence }, event.essenceUsed)

        val baseRunes = getAmountOfRunes(essenceUsed, event.multiplier)
        // The skill action is completed with the essence count before that essence is consumed.
        craftAction.onComplete(player, essenceUsed)
        inv.consumeItem(essenceUsed) { it.item == essence }

        // Listeners of the posted event decide how many runes are given
        RuneCraftEvent(player, runeKit, essenceUsed, baseRunes).apply { post() }.let { craftEvent ->
            runeKit.rune.getStacks(craftEvent.amountCrafted).forEach { stack -> inv.addItem(stack) }
        }

        return InteractionResult.SUCCESS
    }

    companion object {
        /**
         * Shapes.box works in block units, so the outline reaches half a block past each
         * horizontal side, giving a two-by-two footprint one block high.
         */
        private val SHAPE = Shapes.box(-0.5, 0.0, -0.5, 1.5, 1.0, 1.5)
    }
}
