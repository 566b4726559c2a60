/*
 * Lets a generic item hand its behaviour to a script: block use, air use, display name and tooltip
 * lines. Every default hook returns null or adds nothing, which leaves the decision to the item.
 * Wrapped fills each hook by calling the script function of the same name with named arguments
 * built through getArgs. It then turns the returned poly string into a game value: an interaction
 * result, a translation key or a JSON list of tooltip lines.
 */
package com.teltavel.rsmc.item.generic

import com.google.gson.JsonSyntaxException
import com.teltavel.rsmc.LOGGER
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.api.script.InvocableScript
import com.teltavel.rsmc.plugins.api.script.getPolyString
import com.teltavel.rsmc.scripts.getArgs
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level

interface GenericItemScript: BaseScript {

    fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? = null

    fun getName(stack: ItemStack): Component? = null

    fun use(
        stack: ItemStack,
        world: Level,
        player: Player,
        hand: InteractionHand
    ): InteractionResultHolder<ItemStack>? = null

    fun appendHoverText(
        stack: ItemStack,
        world: Level?,
        tooltip: MutableList<Component>,
        flag: TooltipFlag
    ) {
    }

    /**
     * When the script yields no string, a missing result string becomes null, so the caller falls
     * back to its own behaviour.
     */
    class Wrapped(private val script: InvocableScript): GenericItemScript {

        /**
         * The hand is passed as "MAIN_HAND" or "OFF_HAND" rather than the enum, and the returned
         * name is matched without regard to case.
         */
        override fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? =
            script.invokeIfPresent("useFirst") { listOf(
                "stack" to stack,
                "player" to context.m_43723_(),
                "hand" to context.m_43724_().getKey(),
                "pos" to context.m_8083_(),
                "face" to context.m_43719_().m_122433_(),
                "isInside" to context.m_43721_(),
            ).getArgs() }.getPolyString()?.getInteractionResult()

        /**
         * The string is used as a translation key, not literal text, so the shown name is whatever
         * the language files map that key to.
         */
        override fun getName(stack: ItemStack): Component? =
            script.invokeIfPresent("getName") { listOf(
                "stack" to stack,
            ).getArgs() }.getPolyString()?.let { TranslatableComponent(it) }

        /**
         * The same stack is always returned unchanged with the result; for example, "consume"
         * gives a CONSUME holder around the input stack.
         */
        override fun use(
            stack: ItemStack,
            world: Level,
            player: Player,
            hand: InteractionHand
        ): InteractionResultHolder<ItemStack>? = script.invokeIfPresent("use") { listOf(
            "stack" to stack,
            "world" to world,
            "player" to player,
            "hand" to hand.getKey(),
        ).getArgs() }.getPolyString()?.getInteractionResult()?.let { InteractionResultHolder(it, stack) }

        override fun appendHoverText(
            stack: ItemStack,
            world: Level?,
            tooltip: MutableList<Component>,
            flag: TooltipFlag
        ) {
            // A null from invokeIfPresent leaves the tooltip untouched.
            val result = script.invokeIfPresent("appendHoverText") { listOf(
                "stack" to stack,
                "world" to world,
                "flag" to flag.m_7050_(),
            ).getArgs() } ?: return
            // The script returns the tooltip lines as a stringified JSON list
            val polyString = result.getPolyString()
            // Each failure is logged and ends as a null list, so no lines are added and nothing is
            // thrown.
            val list = if (polyString == null) {
                LOGGER.warn("Attempted to deserialize value from script; execution did not return a string")
                null
            } else try {
                // The JSON is read into a raw List; the text "null" also gives null here.
                RSMCPlugins.pluginManager.gson.fromJson(polyString, List::class.java)
            } catch (e: JsonSyntaxException) {
                LOGGER.warn("Attempted to deserialize value from script; execution did not return a valid stringified object")
                LOGGER.warn(e.message)
                null
            }
            // Elements are cast to String and appended in order after any existing lines, so
            // ["a","b"] adds two plain-text lines.
            list?.map { TextComponent(it as String) }?.let { tooltip.addAll(it) }
        }

    }

}
