package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.skill.ConstructionEvent
import com.teltavel.rsmc.item.breakRequirement
import com.teltavel.rsmc.item.placeRequirement
import com.teltavel.rsmc.item.toolRequirement
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.skill.construction.ConstructionData
import com.teltavel.rsmc.skill.construction.construction
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.poh.POHStatus
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Efficiency and requirement handler for breaking and placing blocks
 */
object PlayerEfficiencyHandler {

    private const val ALLOW_BUILDING_OUTSIDE_POH = true

    /* BLOCK BREAKING */

    @SubscribeEvent
    fun breakSpeed(event: PlayerEvent.BreakSpeed) {
        // can player actually harvest this block, if not, cancel
        if(!event.player.m_36298_(event.state)) {
            event.isCanceled = true
            return
        }

        // player
        val player = event.player
        if(player.m_7500_()) {
            return // creative always has full efficiency
        }

        // poh holder
        val origin = player.f_19853_
        val pohStatus = POHStatus.getPOHStatus(player)
        if(!canBuildHere(pohStatus, player, origin, event)) {
            return // cannot build outside poh house
        }

        // tool and requirement
        val item = player.m_21205_()
        val toolRequirement = item.m_41720_().toolRequirement ?: SkillRequirements.empty
        if(!hasRequirement(player, toolRequirement, event)) {
            return // cannot use tool
        }

        // block and requirement
        val block = event.state.m_60734_()
        val breakRequirement = block.breakRequirement
        val breakRequirements = breakRequirement?.requirements ?: SkillRequirements.empty
        if(!hasRequirement(player, breakRequirements, event)) {
            return // cannot break block
        }

        // scale speed by the effectiveness of skills shared by the tool and the block
        val usingBlockSkills = breakRequirements.map { it.skillBase }.toSet()
        val holdingToolSkills = toolRequirement.map { it.skillBase }
        event.newSpeed *= holdingToolSkills.intersect(usingBlockSkills).fold(1.0) { acc, skillBase ->
            acc * player.rsmc.skills[skillBase].effectiveness
        }.toFloat()
    }

    private fun hasRequirement(player: Player, requirement: Iterable<SkillData>, event: Event): Boolean {
        if(requirement.checkAndNotify(player)) {
            return true // can do action
        }

        event.isCanceled = true
        return false // cannot do action
    }

    @SubscribeEvent
    fun postPlace(event: BlockEvent.EntityPlaceEvent) {
        if(event.isCanceled) {
            return // canceled
        }

        // player
        val player = event.entity as? Player ?: return
        if (player.m_7500_()) {
            return // creative is not affected
        }

        // poh holder
        val pohStatus = POHStatus.getPOHStatus(player)
        if(!checkAgainstOverworld(pohStatus)) {
            return // building outside poh house is not allowed
        }

        // building
        val block = event.state.m_60734_()
        val construction = block.construction ?: return
        applyConstruction(player, event.pos, construction)

        // requirements to place
        val requirement = block.placeRequirement
        requirement?.applyAll(player)
    }

    private fun checkAgainstOverworld(status: POHStatus): Boolean {
       return ALLOW_BUILDING_OUTSIDE_POH
    }

    private val constructionExceptions get() = arrayOf(
        ItemLibrary.pohTeleporter.get() as Block,
        ItemLibrary.bankDeposit.get() as Block,
    )

    @SubscribeEvent
    fun prePlace(event: PlayerInteractEvent.RightClickBlock) {
        if(event.isCanceled) {
            return // canceled
        }

        // any construction exceptions...
        val origin = event.world
        if (constructionExceptions.contains(origin.m_8055_(event.pos).m_60734_())) {
            return // construction exception, can place as normal
        }

        // player
        val player = event.entity as? Player ?: return
        if(player.m_7500_()) {
            return // creative can always create...
        }

        // poh status
        val pohStatus = POHStatus.getPOHStatus(player)
        if(!canBuildHere(pohStatus, player, origin, event)) {
            return // cannot build outside poh house
        }

        // item being used
        val item = event.itemStack.m_41720_() // item
        val placing = item.placeRequirement
        if(placing != null && !placing.checkAndNotify(player)) {
            event.isCanceled = true
            return // cannot use item
        }

        // check if can create at this location
        if(!checkAgainstOverworld(pohStatus)) {
            return // building outside poh house is not allowed
        }

        // block we are trying to place
        val construction = item.construction ?: return // not construction item
        if(!canApplyConstruction(player, origin, construction)) {
            event.isCanceled = true
            return // cannot construct
        }
    }

    private fun canBuildHere(pohStatus: POHStatus, player: Player, origin: Level, event: Event): Boolean {
        if(pohStatus == POHStatus.NOT_POH) {
            return true // allowed outside poh
        }

        if(pohStatus == POHStatus.OWNER) {
            return true // player in owned house can build
        }

        // can only construct in poh
        if (origin.f_46443_) {
            player.m_6352_(TranslatableComponent("info.poh.no_building"), Util.f_137441_)
        }

        event.isCanceled = true
        return false // cannot build outside poh house
    }

    private fun canApplyConstruction(player: Player, world: Level, data: ConstructionData): Boolean {
        // get the nails for this
        val nails = player.m_21120_(InteractionHand.OFF_HAND)
        val nailCount = data.getNailCount(nails.m_41720_())
        if (nailCount == null) {
            if (world.f_46443_) {
                player.m_6352_(TranslatableComponent("info.construction.need_nails"), Util.f_137441_)
            }
            return false // no definitions for this
        }

        // check inventory for necessary nails
        val inventory = PlayerInventoryManager(player)
        if (!hasNails(nailCount, nails, inventory)) {
            if (world.f_46443_) {
                player.m_6352_(TranslatableComponent("info.construction.need_nails"), Util.f_137441_)
            }
            return false // cannot use item (requires nails)
        }

        return true // can construct
    }

    private fun applyConstruction(player: Player, pos: BlockPos, data: ConstructionData) {
        val nails = player.m_21120_(InteractionHand.OFF_HAND)

        val nailCount = data.getNailCount(nails.m_41720_()) ?: return // no nails required
        val world = player.f_19853_
        val event = ConstructionEvent(player, world, pos, nailCount)

        MinecraftForge.EVENT_BUS.post(event)
        if(event.nails <= 0) {
            return // no nails consumed
        }

        val inv = PlayerInventoryManager(player)
        inv.consumeItem(nails, event.nails) // consume nails
    }

    private fun hasNails(requiredNails: Int, nails: ItemStack, inv: InventoryManager): Boolean {
        if(requiredNails <= 0) {
            return true // no nails required
        }

        return inv.hasItem(nails, requiredNails)
    }
}
