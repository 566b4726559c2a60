/*
 * Registers a skill command that sets or adds to a player's skill bonus experience, total
 * experience or level, then syncs the result to that player's client. register builds one subtree
 * per Action under the player and skill-name arguments. Each leaf goes through adjustBonus,
 * adjustExp or adjustLevel into the shared adjust method. adjust looks up the skill, rewrites the
 * chosen property, calls the level-change hook when the level moved, and sends a packet built from
 * the stored value.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetBonusMessage
import com.teltavel.rsmc.packets.SetExpMessage
import com.teltavel.rsmc.packets.SetLevelMessage
import com.teltavel.rsmc.skill.Skill
import com.teltavel.rsmc.skill.Skills
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.suggestion.SuggestionProvider
import com.mojang.brigadier.suggestion.SuggestionsBuilder
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.SharedSuggestionProvider
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Player
import net.minecraftforge.network.PacketDistributor
import kotlin.reflect.KMutableProperty1

object CommandSkill : RSMCCommand
{
    // Suggestions for the skill argument are the names of every entry in Skills, passed with the
    // builder to m_82970_.
    private val skills = SuggestionProvider { _: CommandContext<CommandSourceStack>, builder: SuggestionsBuilder ->
        SharedSuggestionProvider.m_82970_(Skills.map { it.name }, builder)
    }

    private fun getCommandTree(tree: LiteralArgumentBuilder<CommandSourceStack>, action: Action): LiteralArgumentBuilder<CommandSourceStack>
    {
        // Bonus and exp leaves both read their amount from the argument named EXP. The skill name
        // is lowercased before lookup, so the packet also carries the lowercased name.
        tree.then(literal(BONUS).then(doubleArg(EXP)
            .executes { context -> adjustBonus(context.player(), context.string(SKILL).toLowerCase(), context.double(EXP), action) }))
        tree.then(literal(EXP).then(doubleArg(EXP)
            .executes { context -> adjustExp(context.player(), context.string(SKILL).toLowerCase(), context.double(EXP), action) }))
        tree.then(literal(LEVEL).then(intArg(LEVEL)
            .executes { context -> adjustLevel(context.player(), context.string(SKILL).toLowerCase(), context.int(LEVEL), action) }))
        return tree
    }

    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>)
    {
        // Resulting shape: skill <player> <skill> (set|add) (bonus|exp|level) <amount>. The same
        // subtree is built twice, differing only in the Action captured by each executes lambda.
        val command = command(SKILL)
            .then(playerArg()
                .then(wordArg(SKILL).suggests(skills)
                    .then(getCommandTree(literal(SET), Action.SET))
                    .then(getCommandTree(literal(ADD), Action.ADD))))
        dispatcher.register(command)
    }

    private fun adjustBonus(player: Player, skillName: String, exp: Double, action: Action): Int
    {
        return adjustDouble(player, skillName, exp, action, Skill::bonusExperience) { s, v -> SetBonusMessage(s, v) }
    }

    private fun adjustExp(player: Player, skillName: String, exp: Double, action: Action): Int
    {
        return adjustDouble(player, skillName, exp, action, Skill::totalExperience) { s, v -> SetExpMessage(s, v) }
    }

    private fun adjustLevel(player: Player, skillName: String, level: Int, action: Action): Int
    {
        return adjust(player, skillName, Skill::currentLevel, ::SetLevelMessage) {
            // The arithmetic runs in Double and is truncated back to Int: ADD on level 5 with 3
            // gives 8.0, then 8.
            action.process(it, level).toInt()
        }
    }

    private fun adjustDouble(
        player: Player,
        skillName: String,
        value: Double,
        action: Action,
        property: KMutableProperty1<Skill, Double>,
        message: (String, Double) -> Any
    ): Int
    {
        return adjust(player, skillName, property, message) {
            action.process(it, value)
        }
    }

    // Applies the modification to the skill property and syncs the new value to the player's client.
    private fun <T, P, Prop : KMutableProperty1<Skill, T>> adjust(
        player: Player,
        skillName: String,
        property: Prop,
        packet: (String, T) -> P,
        modifyValue: (T) -> T
    ): Int
    {
        // An unknown skill name returns 0, so Brigadier sees no success and nothing is changed.
        // Success returns 1.
        val base = Skills[skillName] ?: return 0
        val skill = player.rsmc.skills.getSkill(base)
        // The level is captured before the write so onLevelChange fires whenever currentLevel
        // differs afterwards, whichever property was written.
        val previous = skill.currentLevel
        property.set(skill, modifyValue(property.get(skill)))

        if (skill.currentLevel != previous)
        {
            skill.onLevelChange(previous, player)
        }

        // The packet is built from the value read back after the write, so the client receives
        // what the property actually holds.
        RSMCPacketHandler.send(PacketDistributor.PLAYER.with { player as ServerPlayer }, packet(skillName, property.get(skill)))

        return 1
    }

    private enum class Action(private val innerProcess: (Double, Double) -> Double)
    {
        ADD({ a, b -> a + b }),
        /**
         * SET discards the current value and keeps the command argument.
         */
        SET({ _, b -> b });

        /**
         * Both operands are widened to Double so one pair of lambdas serves both Int levels and
         * Double experience.
         */
        fun <T : Number> process(a: T, b: T): Double
        {
            return innerProcess(a.toDouble(), b.toDouble())
        }
    }

    private const val EXP = "exp"
    private const val SKILL = "skill"
    private const val BONUS = "bonus"
    private const val LEVEL = "level"
    private const val ADD = "add"
    private const val SET = "set"
}
