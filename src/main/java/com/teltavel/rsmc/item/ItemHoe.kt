/*
 * Gives a hoe tool two extra behaviours. The m_6813_ override calls breakAllBlocks, a
 * breadth-first flood fill that uses queuePosition as its enqueue filter, to clear connected
 * matching blocks around pos. It sends their drops to the player's inventory and charges
 * durability per cleared block. m_6225_ turns the clicked block into another one through the
 * companion mappings table and hands over an item. m_142312_ routes tag handling to
 * migrateDecorationTags.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.LinkedList
import java.util.Queue
import kotlin.math.min
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.tags.BlockTags
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.Tier
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.LevelAccessor
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.ToolAction

open class ItemHoe(
  tier: Tier,
  properties: Properties,
  harvestTool: HarvestTool,
  actions: Set<ToolAction>,
  baseItem: Item?,
  isEffective: (BlockState) -> Boolean
) :
  ItemToolDecoratable(tier, properties, harvestTool, actions, baseItem, isEffective) {
  /**
   * Every path returns the superclass result. The extra harvesting runs only for the correct tool,
   * a Player entity and a ServerLevel.
   */
  override fun m_6813_(
    stack: ItemStack,
    level: Level,
    state: BlockState,
    pos: BlockPos,
    entity: LivingEntity
  ): Boolean {
    val parent = super.m_6813_(stack, level, state, pos, entity)
    if (!isCorrectToolForDrops(stack, state)) {
      return parent
    }
    val player = entity as? Player ?: return parent
    val world = level as? ServerLevel ?: return parent
    // When m_41763_ is true, the budget is m_41776_ minus m_41773_, capped at 64. For example, 100
    // and 90 give min(64, 10) = 10. Otherwise the budget is 64.
    val maxHarvestCount: Int = min(64, if (stack.m_41763_()) stack.m_41776_() - stack.m_41773_() else 64)
    // When m_6047_ is false, only states of the same block as the broken state match. Otherwise
    // any state in BlockTags.f_144281_ matches.
    val predicate: (BlockState) -> Boolean = if (!player.m_6047_()) {
      { s: BlockState -> s.m_60713_(state.m_60734_()) }
    } else {
      { s: BlockState -> s.m_204336_(BlockTags.f_144281_) }
    }
    val harvested = breakAllBlocks(
      level,
      pos,
      maxHarvestCount,
      predicate
    )
    val inv = PlayerInventoryManager(player)
    // Drops from every removed state go through PlayerInventoryManager instead of being left in
    // the world.
    for (broken in harvested) {
      Block.m_49874_(broken, world, pos, null, entity, stack).forEach { stack: ItemStack ->
        inv.addItem(
          stack
        )
      }
    }
    // The durability cost equals the number of removed blocks, not counting pos. The callback
    // passes MAIN_HAND to m_21190_.
    stack.m_41622_(harvested.size, entity) {
      entity.m_21190_(
        InteractionHand.MAIN_HAND
      )
    }
    return parent
  }

  override fun m_6225_(context: UseOnContext): InteractionResult {
    val player = context.m_43723_() ?: return InteractionResult.PASS
    val world = context.m_43725_()
    val pos = context.m_8083_()
    val state = world.m_8055_(pos)
    val block = state.m_60734_()
    // Blocks missing from mappings return PASS, before any item, sound or world change happens.
    val (convertTo, newItem) = mappings[block] ?: return InteractionResult.PASS
    val newState = convertTo.m_49966_()
    // The mapped stack is added unless m_41619_ is true for it.
    if (!newItem.m_41619_()) {
      val manager = PlayerInventoryManager(player)
      manager.addItem(newItem.m_41777_())
    }
    world.m_5594_(player, pos, SoundEvents.f_11955_, SoundSource.BLOCKS, 1f, 1f)
    // The block swap and the stack damage run only when f_46443_ is false. The sound and the
    // inventory addition run regardless, and SUCCESS is returned either way.
    if (!world.f_46443_) {
      world.m_7731_(pos, newState, 0xB)
      context.m_43722_().m_41622_(1, player) { brokenBy: Player -> brokenBy.m_21190_(context.m_43724_()) }
    }
    return InteractionResult.SUCCESS
  }

  override fun m_142312_(compoundTag: CompoundTag) {
    compoundTag.migrateDecorationTags()
  }

  companion object {
    /**
     * Each key is a clicked block. Its value pairs the block placed instead with the stack given
     * to the player. One map is shared by all instances.
     */
    private val mappings = hashMapOf(
      Blocks.f_50440_ to Pair(
        Blocks.f_50493_, Items.f_42404_.stack
      ),
      Blocks.f_50493_ to Pair(Blocks.f_50016_, Blocks.f_50493_.stack)
    )

    /**
     * Collects matching blocks connected to [pos] (diagonals included) until [max] are found,
     * replaces all but [pos] itself with air and returns the states that were removed.
     */
    @Suppress("SameParameterValue")
    fun breakAllBlocks(world: LevelAccessor, pos: BlockPos, max: Int, matcher: (BlockState) -> Boolean): List<BlockState> {
      // positions collects matches and deduplicates them. checked makes sure each position is
      // expanded at most once.
      val positions = mutableSetOf<BlockPos>()
      val checked = mutableSetOf<BlockPos>()
      val queue: Queue<BlockPos> = LinkedList()
      queue.add(pos)
      // The limit is tested only before each dequeue. One expansion scans all 27 offsets,
      // including p itself.
      while (!queue.isEmpty() && positions.size < max) {
        val p = queue.remove()
        if (!checked.contains(p)) {
          checked.add(p)
          for (i in -1..1) {
            for (j in -1..1) {
              for (k in -1..1) {
                val pos1 = p.m_142082_(i, j, k)
                queuePosition(world, positions, queue, pos1, matcher)
              }
            }
          }
        }
      }
      // The origin is neither cleared nor returned.
      positions.remove(pos)
      // States are read before overwriting, so the list holds what stood there before.
      val removed = positions.map { world.m_8055_(it) }
      for (target in positions) {
        world.m_7731_(target, Blocks.f_50016_.m_49966_(), 0x2)
      }
      return removed
    }

    private fun queuePosition(
      world: LevelAccessor,
      positions: MutableSet<BlockPos>,
      queue: Queue<BlockPos>,
      pos: BlockPos,
      matcher: (BlockState) -> Boolean
    ) {
      val state = world.m_8055_(pos)
      if (!matcher(state)) {
        return
      }
      // A position enters the queue only on first match. Later matches find it already in
      // positions, and checked skips it if it is dequeued again.
      positions += pos
      queue += pos
    }
  }
}
