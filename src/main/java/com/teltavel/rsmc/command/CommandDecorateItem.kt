/*
 * Registers a decorate command that colors or strips one decoration layer on the item in the
 * executing player's main hand. The layer comes from an enum argument and the color from a single
 * word, which is either a remove keyword or a hex color.
 */
package com.teltavel.rsmc.command

import com.teltavel.rsmc.item.DecorationLayer
import com.teltavel.rsmc.item.applyDecoration
import com.teltavel.rsmc.item.removeDecoration
import com.teltavel.rsmc.rgb
import com.mojang.brigadier.CommandDispatcher
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.player.Player
import net.minecraftforge.server.command.EnumArgument

object CommandDecorateItem : RSMCCommand {
    override fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
        dispatcher.register(
            command("decorate")
                .then(
                    Commands.m_82129_("layer", EnumArgument.enumArgument(DecorationLayer::class.java))
                        .then(
                            wordArg("color")
                                .executes {
                                    decorateItem(
                                        it.source.m_81375_(),
                                        it.enum("layer"),
                                        it.string("color")
                                    )
                                }
                        )
                )
        )
    }

    private fun decorateItem(player: Player, layer: DecorationLayer, color: String): Int {
        val item = player.m_21120_(InteractionHand.MAIN_HAND)
        // The keyword is matched ignoring case, so "REMOVE" strips the layer instead of being
        // parsed as a color.
        if (color.equals("remove", true)) {
            item.removeDecoration(layer)
            return 1
        }
        // substringAfter returns the whole string when there is no '#', so "ff8800" and "#ff8800"
        // both become "#ff8800"; text that the rgb parse rejects falls back to 0, and that value
        // is still applied.
        val rgb = ("#" + color.substringAfter('#')).rgb ?: 0
        item.applyDecoration(layer, rgb)
        return 1
    }
}
