/*
 * Builds the rsmcslayer command, whose branches all hang under a player selector node and each
 * call one helper that changes the target's slayer data through player.rsmc.slayer. The tree is
 * built bottom-up: leaves get executors, branches are attached to playerNode, and playerNode is
 * attached to the root before the dispatcher registers it. Every helper returns 1 once its change
 * is made.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.skill.slayer.SlayerAssignment
import com.teltavel.rsmc.skill.slayer.SlayerTasks
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.suggestion.SuggestionProvider
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.world.entity.player.Player
import kotlin.math.max

object CommandSlayer : RSMCCommand {

    /**
     * Offers SlayerTasks.keys as completions for taskId; the typed word is not checked against
     * these keys before assignTask uses it.
     */
    private val SUGGEST_TASKS = SuggestionProvider<CommandSourceStack> { _, builder ->
        SharedSuggestionProvider.m_82970_(
            SlayerTasks.keys,
            builder
        )
    }

    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        val command = command("slayer")
        // Named "player" by default, which matches the default name that it.player() reads in
        // every executor below.
        val playerNode = playerArg()

        val clear = literal("clear")
        clear.then(literal("options").executes { clearOptions(it.player()) })
        clear.then(literal("task").executes { clearTask(it.player()) })
        playerNode.then(clear)

        val points = literal("points")
        points.then(
            literal("set")
                .then(intArg("points").executes { setPoints(it.player(), it.int("points")) })
        )
        points.then(
            literal("add")
                .then(intArg("points").executes { addPoints(it.player(), it.int("points")) })
        )
        playerNode.then(points)
        playerNode.then(
            literal("assign")
                .then(wordArg("taskId")
                    .suggests(SUGGEST_TASKS)
                    .then(intArg("count")
                        .then(intArg("points")
                            .executes { assignTask(it.player(), it.string("taskId"), it.int("count"), it.int("points")) }
                        )))
        )

        command.then(playerNode)
        dispatcher.register(command)
    }

    private fun clearTask(player: Player): Int {
        // Passing null removes the current assignment.
        player.rsmc.slayer.setAssignment(player, null)
        return 1
    }

    private fun clearOptions(player: Player): Int {
        player.rsmc.slayer.clearTasks(player)
        return 1
    }

    private fun setPoints(player: Player, amount: Int): Int {
        // A negative target is stored as 0, so "set -5" leaves 0 points.
        val newAmount = max(amount, 0)
        return alterPoints(player, newAmount)
    }

    private fun addPoints(player: Player, amount: Int): Int {
        // Adds to the current balance and floors at 0: with 10 points, "add -25" gives max(-15, 0)
        // = 0.
        val newAmount = max(player.rsmc.slayer.slayerPoints + amount, 0)
        return alterPoints(player, newAmount)
    }

    private fun alterPoints(player: Player, newAmount: Int): Int {
        player.rsmc.slayer.setSlayerPoints(player, newAmount)
        return 1
    }

    private fun assignTask(player: Player, taskId: String, count: Int, points: Int): Int {
        // Unlike the points paths, count and points are stored as entered, without clamping.
        player.rsmc.slayer.setAssignment(player, SlayerAssignment(taskId, count, points))
        return 1
    }

}
