/*
 * A compost bin that keeps per-player inventories of 3 slots. Each player's progress grows only
 * while their input holds organic matter, the bucket slot holds the required bucket and the output
 * is empty. Once complete, one input and one bucket are consumed and the output receives a compost
 * bucket whose compost attributes all equal the bin's maxPoints divided by 100. Progress is then
 * reset and the entity is marked changed. The menu is ContainerCompostBin.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.block.BlockCompostBin
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.container.ContainerCompostBin
import com.teltavel.rsmc.item.capability.CompostAttribute
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.library.tileentity.BlockEntityLibrary
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.MenuProvider
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.AbstractContainerMenu
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState

/**
 * Rots organic matter into compost: an organic item and an empty bucket become a compost bucket whose
 * attributes each get one point per hundred of the bin's points (its wood tier).
 */
class BlockEntityCompostBin(pos: BlockPos, state: BlockState) :
    BlockEntityMultiInventory<BlockEntityCompostBin.Data>(BlockEntityLibrary.compostBin.get(), pos, state, { Data() }),
    MenuProvider {

    fun updateRecipe(player: Player) = getInstanceData(player.uuid).updateRecipe()

    // Returns true only on the call that makes compost. While not ready, the amount is discarded
    // and progress stays where it is.
    override fun updateInstance(data: Data, world: Level, player: Player, amount: Int): Boolean {
        if (!data.ready) return false
        data.progress += amount
        if (!data.complete) return false

        // Integer division: maxPoints 300 gives 3 points per attribute and 250 gives 2. A block
        // that is not a BlockCompostBin falls back to 100, giving 1.
        val points = ((m_58900_().m_60734_() as? BlockCompostBin)?.maxPoints ?: 100) / 100
        val compost = ItemStack(ItemLibrary.compostBucket.get())
        // If the capability is missing, the bucket is still produced, without attributes.
        Capabilities.compost.getFor(compost)?.attributes?.let { attributes -> CompostAttribute.values.forEach { attributes[it] = points } }
        // One item is taken from each of the input and bucket slots, and the compost goes into the
        // output slot.
        with(data.container) {
            m_7407_(ContainerCompostBin.INPUT_SLOT, 1)
            m_7407_(ContainerCompostBin.BUCKET_SLOT, 1)
            m_6836_(ContainerCompostBin.OUTPUT_SLOT, compost)
        }
        data.resetProgress()
        m_6596_()
        return true
    }

    override fun createMenu(windowID: Int, pInv: Inventory, pEnt: Player): AbstractContainerMenu =
        ContainerCompostBin(windowID, pInv, this)

    override fun getDisplayName(): Component = TranslatableComponent(m_58900_().m_60734_().descriptionId)

    class Data : MultiInventoryData(3) {
        // Rots while there is organic matter, an empty bucket and room for the compost
        val ready
            get() = ItemLibrary.isOrganic(container.m_8020_(ContainerCompostBin.INPUT_SLOT)) &&
                container.m_8020_(ContainerCompostBin.BUCKET_SLOT).m_150930_(Items.f_42446_) &&
                container.m_8020_(ContainerCompostBin.OUTPUT_SLOT).m_41619_()

        // COMPOST_TIME (200) is required while ready and 0 otherwise.
        override val requiredProgress: Float get() = if (ready) COMPOST_TIME else 0f

        // Called after the inventory changes. Progress is dropped as soon as an ingredient is
        // removed or the output is filled, so partial rotting never carries over to a later batch.
        fun updateRecipe() {
            if (!ready) resetProgress()
        }
    }

    companion object {
        private const val COMPOST_TIME = 200f
    }
}
