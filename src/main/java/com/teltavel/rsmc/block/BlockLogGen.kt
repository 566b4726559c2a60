/*
 * Makes a log block that, when broken while another log of the same block is connected to it,
 * keeps itself and removes the end of that connected chain instead. Only when it is the last log
 * does it optionally replant a sapling, controlled by a boolean replant property in its state.
 * Mining speed depends on whether the player has a free inventory slot. Drops come from the given
 * drop pickers, and only when a living entity is in the loot context.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.behavior.BlockAnimateTick
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.kit.WoodItemKit
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.block.state.StateDefinition
import net.minecraft.world.level.block.state.properties.BooleanProperty
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams

class BlockLogGen : BlockLogBase {
  private val dropPickers: List<DropPicker>
  private val getSapling: () -> Block

  constructor(
    properties: BlockBehaviour.Properties,
    particles: BlockAnimateTick,
    dropPickers: List<DropPicker>,
    getSapling: () -> Block
  ) : super(properties, particles) {
    this.dropPickers = dropPickers
    this.getSapling = getSapling
    // The state definition override below adds replant, which this line needs in order to make
    // true the default.
    m_49959_(m_49966_().m_61124_(replant, true))
  }

  constructor(
    properties: BlockBehaviour.Properties,
    particles: BlockAnimateTick,
    wood: WoodItemKit,
    dropPickers: List<DropPicker>
  ) : this(properties, particles, dropPickers, wood::sapling)

  override fun m_7926_(stateBuilder: StateDefinition.Builder<Block, BlockState>) {
    super.m_7926_(stateBuilder)
    stateBuilder.m_61104_(replant)
  }

  override fun m_6240_(
    level: Level,
    player: Player,
    pos: BlockPos,
    state: BlockState,
    blockEntity: BlockEntity?,
    stack: ItemStack
  ) {
    super.m_6240_(level, player, pos, state, blockEntity, stack)
    // When a connected log was removed in place of this one, no sapling is planted.
    if (breakFurthestBlock(level, pos, state)) return
    if (!state[replant]) return

    val sapling = getSapling().m_49966_()
    // The sapling is placed only if its default state accepts this position.
    if (sapling.m_60710_(level, pos)) {
      level.m_7731_(pos, sapling, 2)
    }
  }

  // Mining is refused while the player's inventory has no empty slots.
  override fun m_5880_(
    state: BlockState,
    player: Player,
    level: BlockGetter,
    pos: BlockPos
  ): Float {
    val inv = PlayerInventoryManager(player)
    if (inv.hasEmptySlots)
      return super.m_5880_(state, player, level, pos)
    // The cooldown check only decides whether the full-inventory message is skipped; both paths
    // return -1.
    if (player.useCooldown("lastNotify.emptySlots", 80))
      return -1f

    if (player.f_19853_.f_46443_)
      player.m_6352_(TranslatableComponent("info.inventory.full"), Util.f_137441_)
    return -1f
  }

  // Keeps the broken log in place and removes the furthest connected log instead.
  private fun breakFurthestBlock(world: Level, pos: BlockPos, state: BlockState): Boolean {
    val lastPos = getFurthestPosition(HashSet(), world, pos)
    // An identity check is enough here, because getFurthestPosition hands back this same pos
    // object when no unvisited neighbour matches.
    if (lastPos === pos) return false
    // The broken log is put back with its old state before the chain end is cleared.
    world.m_7731_(pos, state, 2)
    world.m_7731_(lastPos, Blocks.f_50016_.m_49966_(), 2)
    return true
  }

  private fun checkPosition(positions: MutableSet<BlockPos>, world: Level, pos: BlockPos): Boolean {
    // A position qualifies only if it has not been visited and holds this exact block instance.
    return !positions.contains(pos) && world.m_8055_(pos).m_60734_() === this
  }

  // Follows connected logs on the same level and upwards, depth first.
  private fun getFurthestPosition(positions: MutableSet<BlockPos>, world: Level, pos: BlockPos): BlockPos {
    // Marking pos as visited first stops recursion from looping, and also makes the offset (0,0,0)
    // fail the check.
    positions.add(pos)
    // The sequence is lazy, so only the first matching neighbour in x, then z, then y order is
    // followed. For a log with one log above, the (0,1,0) offset wins and the walk climbs until no
    // unvisited log is found.
    return sequence {
      for (i in -1..1)
        for (k in -1..1)
          for (j in 0..1) {
            yield(pos.m_142082_(i, j, k))
          }
    }.mapNotNull { check(positions, world, it) }
      .firstOrNull() ?: pos
  }

  private fun check(positions: MutableSet<BlockPos>, world: Level, pos: BlockPos): BlockPos? {
    return if (checkPosition(positions, world, pos))
      getFurthestPosition(positions, world, pos)
    else null
  }

  override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
    val context: LootContext = builder
      .m_78972_(LootContextParams.f_81461_, state)
      .m_78975_(LootContextParamSets.f_81421_)

    val eKey = LootContextParams.f_81455_
    val entity = context.m_78953_(eKey)

    // Without a living entity in the context, nothing drops.
    if (entity !is LivingEntity)
      return emptyList()

    return DropTables.getDrops(
      DropTableContext.create(
        entity,
        entity,
        context.m_78933_(),
        source = DropSource.RESOURCE
      ),
      dropPickers
    ) ?: emptyList()
  }

  companion object {
    val replant: BooleanProperty = BooleanProperty.m_61465_("replant")
  }
}
