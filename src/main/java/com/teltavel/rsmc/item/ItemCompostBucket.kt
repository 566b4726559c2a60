/*
 * Compost item whose stacks carry compost attributes through a CompostProvider capability. The
 * tooltip lists those attributes. Using it in hand trades it for an Items.f_42446_ stack and plays
 * a sound. applyCompost places a compost block under a farming block entity and seeds that block
 * with the stack's compost data. getShareTag and readShareTag carry the stack tag and the
 * capability data together, under the keys "tag" and "cap".
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.BlockCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityCompost
import com.teltavel.rsmc.block.tileentity.BlockEntityFarming
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.item.capability.CompostProvider
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.getCompoundOrNull
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

class ItemCompostBucket(properties: Properties) : Item(properties) {

    /**
     * Adds one line per attribute/value pair of the stack's compost capability, and nothing when
     * the stack has no capability.
     */
    override fun m_7373_(stack: ItemStack, level: Level?, tooltip: MutableList<Component?>, tooltipFlag: TooltipFlag) {
        Capabilities.compost.getFor(stack)?.let {
            for ((attribute, value) in it.attributes) {
                tooltip.add(attribute.getDisplay(value))
            }
        }
    }

    override fun m_7203_(level: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val heldItem = player.m_21120_(hand)
        // The inventory swap runs only when level.f_46443_ is false, but the sound and the success
        // result below happen either way.
        if (!level.f_46443_) {
            val inv = PlayerInventoryManager(player)
            inv.addItem(Items.f_42446_.stack)
            inv.consumeItem(heldItem, 1)
        }

        // Pitch is 0.75 plus nextFloat() times 0.5, so it falls in [0.75, 1.25); a roll of 0.5
        // gives 1.0.
        level.m_7785_(
            player.m_20185_(),
            player.m_20186_(),
            player.m_20189_(),
            SoundEvents.f_11968_,
            SoundSource.AMBIENT,
            1.0f,
            .75f + level.f_46441_.nextFloat() * .5f,
            false
        )

        // heldItem was read before the consume, so the result wraps that same stack reference.
        return heldItem.success
    }

    /**
     * With no player in the context the use passes; otherwise it succeeds only when applyCompost
     * placed compost.
     */
    override fun onItemUseFirst(stack: ItemStack, context: UseOnContext): InteractionResult {
        val player = context.m_43723_() ?: return InteractionResult.PASS
        val inv = PlayerInventoryManager(player)
        val world = context.m_43725_()
        val pos = context.m_8083_()
        return if(applyCompost(stack, inv, world, pos)) InteractionResult.SUCCESS else InteractionResult.PASS
    }

    override fun initCapabilities(stack: ItemStack, nbt: CompoundTag?): CompostProvider {
        return CompostProvider()
    }

    companion object {
        /**
         * Every check runs before the inventory is touched, so a refused attempt costs nothing.
         * The checks are: a BlockEntityFarming at pos, currentPhase not above 0, no compost block
         * already below, and a compost capability on the stack.
         */
        fun applyCompost(stack: ItemStack, inv: InventoryManager, world: Level, pos: BlockPos): Boolean {
            val compostBlock = ItemLibrary.compost.get() as BlockCompost
            val plant = world.m_7702_(pos) as? BlockEntityFarming ?: return false
            if(plant.currentPhase > 0) return false // only plants that haven't started growing
            val below = pos.m_7495_()
            if(world.m_8055_(below).m_60713_(compostBlock)) return false
            val compostData = Capabilities.compost.getFor(stack) ?: return false
            inv.addItem(Items.f_42446_.stack)
            inv.consumeItem(stack, 1)
            // This is read before the block is replaced, so the compost block entity receives the
            // state it took over rather than its own compost state.
            val previousState = world.m_8055_(below)
            world.m_7731_(below, compostBlock.m_49966_(), 2)
            (world.m_7702_(below) as? BlockEntityCompost)?.init(previousState, compostData)
            val random = world.f_46441_
            // The growth path is recomputed with the level's random source only after the compost
            // is in place.
            plant.updateGrowthPath(random)
            return true
        }
    }

    /**
     * The stack's own tag goes under "tag" and the serialized capability under "cap"; either is
     * left out when absent, so the result can be an empty compound.
     */
    override fun getShareTag(stack: ItemStack): CompoundTag {
        val compound = CompoundTag()

        stack.m_41783_()?.let { compound.m_128365_("tag", it) }
        Capabilities.compost.getFor(stack)?.let { compound.m_128365_("cap", it.serialize()) }

        return compound
    }

    override fun readShareTag(stack: ItemStack, nbt: CompoundTag?) {
        // A null share tag leaves the stack unchanged.
        nbt ?: return
        stack.m_41751_(nbt.m_128469_("tag"))
        // A missing "cap" entry, or a stack without the capability, leaves the compost data as it
        // was.
        nbt.getCompoundOrNull("cap")?.let {
            Capabilities.compost.getFor(stack)?.deserialize(it)
        }
    }

}
