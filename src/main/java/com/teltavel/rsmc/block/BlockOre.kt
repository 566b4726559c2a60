/*
 * An ore block that pays out through the mod's drop tables instead of loot tables, and that
 * refuses mining while the player's inventory has no empty slot. When a player breaks it, it finds
 * the connected ore of the same type that lies furthest from the hit block and depletes that one
 * instead, turning it into an empty ore. The search walks through neighbours, crossing empty ores
 * whose stored previous state is this block. The depleted position is handed its respawn time and
 * the broken state.
 */
package com.teltavel.rsmc.block

import com.teltavel.rsmc.block.tileentity.BlockEntityEmptyOre
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropSource
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.DropTables
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import java.util.LinkedList
import java.util.Queue

import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.BlockGetter
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.material.PushReaction
import net.minecraft.world.level.storage.loot.LootContext
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets
import net.minecraft.world.level.storage.loot.parameters.LootContextParams
import net.minecraftforge.common.ForgeConfigSpec

class BlockOre(
  properties: BlockBehaviour.Properties,
  private val respawnConfig: ForgeConfigSpec.IntValue,
  private val dropPickers: List<DropPicker>,
  private val rockType: RockType = RockType.STONE
) : Block(properties) {

  /**
   * Drops are made only when the built context holds a LivingEntity under f_81455_; it is passed
   * as both of the first two context arguments. A missing entity, or a null from DropTables, gives
   * an empty list.
   */
  override fun m_7381_(state: BlockState, builder: LootContext.Builder): List<ItemStack> {
    val context: LootContext = builder
      .m_78972_(LootContextParams.f_81461_, state)
      .m_78975_(LootContextParamSets.f_81421_)

    val eKey = LootContextParams.f_81455_
    val entity = context.m_78953_(eKey)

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
    // When useCooldown with this key and 80 returns true, the notice is skipped, but mining is
    // still refused.
    if (player.useCooldown("lastNotify.emptySlots", 80))
      return -1f

    // The notice is sent only when the level's f_46443_ is true.
    if (player.f_19853_.f_46443_)
      player.m_6352_(TranslatableComponent("info.inventory.full"), Util.f_137441_)
    return -1f
  }

  override fun m_6240_(
    level: Level,
    player: Player,
    pos: BlockPos,
    state: BlockState,
    blockEntity: BlockEntity?,
    stack: ItemStack
  ) {
    // When m_6047_ is true the hit block itself is depleted. Otherwise the vein search picks the
    // target, falling back to pos if it finds no candidate.
    val breakPos =
      if (player.m_6047_())
        pos
      else
        getFurthestPosition(level, pos) ?: pos

    // This compares identity, and the search can return an equal but distinct copy of pos. The hit
    // block is put back first, so when the target is pos itself, the empty-ore write that follows
    // still wins.
    if (breakPos !== pos) {
      level.m_7731_(pos, state, 2)
    }
    level.m_7731_(
      breakPos,
      ItemLibrary.emptyOre.get().m_49966_()
        .m_61124_(BlockEmptyOre.ROCK_TYPE, rockType),
      2
    )
    // The state stored here becomes the previousState that getConnectorType reads to treat this
    // empty ore as part of the vein.
    val ore = level.m_7702_(breakPos) as? BlockEntityEmptyOre
    ore?.init(respawnConfig.get(), state)

    // The parent is called with the hit position, not with breakPos.
    super.m_6240_(level, player, pos, state, blockEntity, stack)
  }

  override fun m_5537_(state: BlockState): PushReaction {
    return PushReaction.BLOCK
  }

  // Searches the connected vein (including depleted ores of this type) for the ore furthest from pos.
  private fun getFurthestPosition(world: Level, pos: BlockPos): BlockPos? {
    // This is a breadth-first walk. The positions set gathers only ores of this same block, while
    // checked stops each cell from being expanded twice. The same cell can be queued many times,
    // and the extra entries are dropped when they are taken from the queue.
    val positions: MutableSet<BlockPos> = HashSet()
    val checked: MutableSet<BlockPos> = HashSet()
    val queue = LinkedList<BlockPos>()
    queue.add(pos)
    while (queue.isNotEmpty()) {
      val p = queue.remove()
      if (checked.contains(p)) continue
      checked.add(p)
      for (it in Direction.values()) {
        val pos1 = p.m_142300_(it)
        queuePosition(positions, queue, world, pos1)
      }
    }
    // This is null only when no same-block neighbour was reached. Among equal distances, the
    // winner depends on the HashSet's iteration order.
    return positions.maxByOrNull { it.m_123333_(pos) }
  }

  private fun queuePosition(
    positions: MutableSet<BlockPos>,
    queue: Queue<BlockPos>,
    world: Level,
    pos: BlockPos
  ) {
    val type = getConnectorType(world, pos)
    if (type == Connector.NOT) return
    // RESPAWN cells are queued so the search can cross them, but they are never chosen as the
    // target.
    if (type == Connector.SELF) {
      positions.add(pos)
    }
    queue.add(pos)
  }

  private enum class Connector {
    NOT,
    SELF,
    RESPAWN
  }

  private fun getConnectorType(world: Level, pos: BlockPos): Connector {
    val block = world.m_8055_(pos).m_60734_()
    if (block === this)
      return Connector.SELF
    if (block !== ItemLibrary.emptyOre.get())
      return Connector.NOT
    // An empty ore with no matching block entity, or with no stored previous state, does not
    // connect.
    val tile = world.m_7702_(pos) as? BlockEntityEmptyOre ?: return Connector.NOT
    val previousState = tile.previousState ?: return Connector.NOT
    return if (previousState.m_60734_() === this)
      Connector.RESPAWN
    else
      Connector.NOT
  }
}
