/*
 * Implements a clue scroll item whose whole state (difficulty, clue, remaining steps) lives in the
 * stack's tag. The three use entry points (on a block, on an entity and plain use) each return
 * SUCCESS early when the level's f_46443_ flag is set, and otherwise go through useWithCallback.
 * That helper rolls any missing tag values, sends the tag to the player and lets the clue decide
 * whether the action solved it. onCluePassed then counts the steps down, paying out the
 * difficulty's reward table and consuming the scroll at zero.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SendItemStackTag
import com.teltavel.rsmc.treasuretrails.Clue
import com.teltavel.rsmc.treasuretrails.ClueDifficulties
import com.teltavel.rsmc.treasuretrails.ClueDifficulty
import com.teltavel.rsmc.treasuretrails.Clues
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getStringOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.Random
import kotlin.random.asKotlinRandom
import net.minecraft.Util
import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.network.PacketDistributor

class ItemClueScroll(properties: Properties) : Item(properties) {

    /**
     * Adds one stack per difficulty key, each tagged with only a difficulty, so the clue and step
     * count are rolled on first use.
     */
    override fun m_6787_(itemGroup: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!this.m_41389_(itemGroup)) {
            return
        }

        for (difficulty in ClueDifficulties.keys) {
            items.add(stack { m_128359_("difficulty", difficulty) })
        }
    }

    override fun m_7626_(stack: ItemStack): Component {
        // A stack without a tag, or with an unknown difficulty name, ends up with fallbackName as
        // the argument.
        val difficulty = stack.m_41783_()?.let { getDifficulty(it) }

        return TranslatableComponent(this.m_5671_(stack), difficulty?.displayName ?: fallbackName)
    }

    override fun onItemUseFirst(stack: ItemStack, useContext: UseOnContext): InteractionResult {
        if (useContext.m_43725_().f_46443_) {
            return InteractionResult.SUCCESS
        }

        // A use context without a player cannot be tied to an inventory, so it counts as success
        // and nothing happens.
        val player = useContext.m_43723_() ?: return InteractionResult.SUCCESS

        return useWithCallback(player, useContext.m_43724_(), stack) { clue ->
            val level = useContext.m_43725_()
            clue.useOnBlock(player, stack, level, useContext.m_8083_())
        }
    }

    override fun m_6880_(
        stack: ItemStack,
        player: Player,
        entity: LivingEntity,
        hand: InteractionHand
    ): InteractionResult {
        if (player.f_19853_.f_46443_) {
            return InteractionResult.SUCCESS
        }

        return useWithCallback(player, hand, stack) { clue ->
            val level = player.f_19853_
            clue.useOnEntity(player, stack, level, entity)
        }
    }

    override fun m_7203_(
        world: Level,
        player: Player,
        hand: InteractionHand
    ): InteractionResultHolder<ItemStack> {
        if (world.f_46443_) {
            return player.m_21120_(hand).success
        }

        val stack = player.m_21120_(hand)

        val result = useWithCallback(player, hand, stack) { clue ->
            clue.use(player, stack, world)
        }

        return InteractionResultHolder(result, stack)
    }

    /**
     * Builds the same shape as the creative entries, using the difficulty's name as the stored
     * key.
     */
    fun getItem(difficulty: ClueDifficulty) = stack {
        m_128359_("difficulty", difficulty.name)
    }

    private fun useWithCallback(
        player: Player,
        hand: InteractionHand,
        stack: ItemStack,
        callback: (clue: Clue) -> Boolean
    ): InteractionResult {
        // This may write new values into the stack's tag, so it has to run before the sync below.
        val context = getClueContext(stack, player.m_21187_())

        // Sync the (possibly freshly initialized) scroll tag to the client
        RSMCPacketHandler.send(
            PacketDistributor.PLAYER.with { player as ServerPlayer },
            SendItemStackTag(player.m_142049_(), hand, stack.m_41783_())
        )

        // The tag is sent even when initialization fails; run's return then leaves this method
        // with FAIL before any clue is consulted.
        val (difficulty, clue, steps) = context ?: run {
            player.sendMessage("info.clue.unable_to_initialize", player.f_19853_)
            return InteractionResult.FAIL
        }

        // Steps only advance when the clue's own check returns true; a false result still reports
        // SUCCESS.
        if (callback(clue)) {
            onCluePassed(player, stack, difficulty, steps)
        }

        return InteractionResult.SUCCESS
    }

    private fun onCluePassed(
        player: Player,
        stack: ItemStack,
        difficulty: ClueDifficulty,
        steps: Int
    ) {
        // Shadows the parameter, so a scroll with 1 step left reaches 0 here and completes.
        val steps = steps - 1

        if (steps == 0) {
            player.m_6352_(TranslatableComponent("info.clue.completed"), Util.f_137441_)

            val inventory = PlayerInventoryManager(player)

            // Every item rolled from the difficulty's reward table goes to the player's inventory
            // before the scroll is taken.
            for (item in difficulty.reward.getResult(DropTableContext.create(player, player, player.m_21187_(), 0F)).items) {
                inventory.addItem(item)
            }

            inventory.consumeItem(stack, 1)
        } else {
            player.m_6352_(TranslatableComponent("info.clue.next_step"), Util.f_137441_)

            // Replaces the whole tag, which drops "clue". For example, steps 3 becomes 2 and the
            // next use rolls a fresh clue for the same difficulty.
            stack.m_41751_(CompoundTag().apply {
                m_128359_("difficulty", difficulty.name)
                m_128405_("steps", steps)
            })
        }
    }

    private fun getClueContext(
        clueScroll: ItemStack,
        random: Random
    ): ClueContext? {
        // Difficulty, clue and step count are rolled and stored on first use
        val nbt = clueScroll.m_41784_()

        if (!nbt.m_128441_("difficulty")) {
            // The difficulty is rolled only when the key is absent. If the list is empty nothing
            // is written, and getDifficulty then returns null.
            ClueDifficulties.allItems.randomOrNull(random.asKotlinRandom())?.name?.let { NBTTypes.string.write(nbt, "difficulty", it) }
        } else {
            NBTTypes.string.read(nbt, "difficulty")
        }

        val difficulty = getDifficulty(nbt) ?: return null

        if (!nbt.m_128441_("clue")) {
            // A clue is drawn only from those valid for the resolved difficulty; if none is found,
            // the method returns null.
            Clues.getRandomForDifficulty(random, difficulty)?.name?.let { NBTTypes.string.write(nbt, "clue", it) }
        } else {
            NBTTypes.string.read(nbt, "clue")
        }

        val clue = getClue(nbt) ?: return null

        val steps: Int
        if (!nbt.m_128441_("steps")) {
            // The upper bound is exclusive, so the +1 makes maxSteps reachable: min 2 and max 4
            // give 2, 3 or 4. maxSteps must not be below minSteps.
            steps = random.nextInt(difficulty.minSteps, difficulty.maxSteps + 1)
            NBTTypes.int.write(nbt, "steps", steps)
        } else {
            steps = NBTTypes.int.read(nbt, "steps")
        }

        return ClueContext(difficulty, clue, steps)
    }

    /**
     * A data class, so useWithCallback can destructure it into three values.
     */
    private data class ClueContext(val difficulty: ClueDifficulty, val clue: Clue, val steps: Int)

    private fun getDifficulty(tag: CompoundTag): ClueDifficulty? {
        /**
         * A name stored but not registered resolves to null, the same as a missing key.
         */
        return tag.getStringOrNull("difficulty")?.let { ClueDifficulties.get(it) }
    }

    private fun getClue(tag: CompoundTag): Clue? {
        return tag.getStringOrNull("clue")?.let { Clues.get(it) }
    }

    companion object {
        /**
         * Shared display argument for any stack whose difficulty cannot be resolved.
         */
        private val fallbackName = TextComponent("Unknown")
    }

}
