/*
 * Implements a give command that puts items through PlayerInventoryManager. It first rejects any
 * count above 100 times the item's m_41741_(). For each target it then takes the stacks from
 * getStacks and offers each one to the manager's addItem. The result of addItem and the stack's
 * m_41619_ decide whether the player gets a sound and an m_32065_ entity, or an entity with
 * m_32061_ and m_32047_. Success is reported with the requested count, and the command returns the
 * number of targets.
 */
@file:JvmName("MixinGiveCommandLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.mojang.brigadier.exceptions.CommandSyntaxException
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.arguments.item.ItemInput
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.player.Player

@Throws(CommandSyntaxException::class)
fun giveItem(
    source: CommandSourceStack,
    itemInput: ItemInput,
    players: Collection<ServerPlayer>,
    count: Int
): Int {
    val sourceStack = itemInput.m_120980_(1, false)
    // Computed as a Long, so the product cannot overflow Int; for example, an m_41741_() of 64
    // allows up to 6400.
    val maxCount =
        sourceStack.m_41741_() * 100L
    return if (count > maxCount) {
        source.m_81352_(
            TranslatableComponent(
                "commands.give.failed.toomanyitems",
                *arrayOf(maxCount, sourceStack.m_41611_())
            )
        )
        // A result of zero means no player was touched.
        0
    } else {
        for (player in players) {
            val stacks = sourceStack.getStacks(count)
            val inv = PlayerInventoryManager(player)
            for (stack in stacks) {
                val flag = inv.addItem(stack, false) == 0
                // Taken when addItem returns 0 and the stack then reports m_41619_. The count is
                // reset to 1 before m_36176_, and m_32065_ is applied to the entity only if one is
                // returned.
                if (flag && stack.m_41619_()) {
                    stack.m_41764_(1)
                    val entity = player.m_36176_(stack, false)
                    entity?.m_32065_()
                    // The pitch is ((a - b) * 0.7 + 1) * 2, with a and b from nextFloat, so it
                    // falls between 0.6 and 3.4. The volume is fixed at 0.2.
                    player.f_19853_.m_6263_(
                        null as Player?,
                        player.m_20185_(),
                        player.m_20186_(),
                        player.m_20189_(),
                        SoundEvents.f_12019_,
                        SoundSource.PLAYERS,
                        0.2f,
                        ((player.m_21187_()
                            .nextFloat() - player.m_21187_()
                            .nextFloat()) * 0.7f + 1.0f) * 2.0f
                    )
                    player.f_36096_.m_38946_()
                } else {
                    // Every other outcome, including a nonzero addItem result, hands the stack to
                    // m_36176_ and configures the entity if it is not null.
                    val entity = player.m_36176_(stack, false)
                    if (entity != null) {
                        entity.m_32061_()
                        entity.m_32047_(player.m_142081_())
                    }
                }
            }
        }
        // The item name comes from a stack built with the full count. The last argument is the
        // single target's m_5446_(), or the number of targets when there are several.
        source.m_81354_(
            TranslatableComponent(
                "commands.give.success.single",
                *arrayOf(
                    count,
                    itemInput.m_120980_(count, false).m_41611_(),
                    if (players.size == 1) players.first().m_5446_() else players.size
                )
            ), true
        )
        players.size
    }
}
