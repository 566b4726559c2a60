/*
 * Describes an item defined by plugin data: a JSON model, a resource location, an optional display
 * name and an ordered list of scripts. The use handlers ask the scripts in list order and return
 * the first non-null result, so earlier scripts take precedence. A null result means that no
 * script handled the event. Tooltip handling instead lets every script add lines. Def builds the
 * item from plugin data, inherits any missing fields from a parent and registers the result in
 * GenericItems.
 */
package com.teltavel.rsmc.item.generic

import com.google.gson.JsonObject
import com.teltavel.rsmc.camelToSnake
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.scripts.toDef
import net.minecraft.client.resources.model.ModelResourceLocation
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import com.teltavel.rsmc.plugins.api.json.PluginDef

class GenericItem(
    val model: JsonObject,
    val resourceLocation: ResourceLocation,
    private val displayName: Component?,
    private val scripts: List<GenericItemScript>
) : PluginObject {
    val modelLocation = ModelResourceLocation(resourceLocation, "inventory")
    /**
     * For a location rsmc:foo, this gives rsmc:item/foo.
     */
    val itemResourceLocation = ResourceLocation(resourceLocation.namespace, "item/${resourceLocation.path}")

    fun useFirst(stack: ItemStack, context: UseOnContext): InteractionResult? {
        scripts.forEach {
            val result = it.useFirst(stack, context)
            if (result != null)
                return result
        }
        return null
    }

    fun getName(stack: ItemStack): Component? {
        // A name supplied by a script overrides the fixed display name. The result is null only
        // when no script gives a name and no display name is set.
        return scripts.firstNotNullOfOrNull { it.getName(stack) } ?: displayName
    }

    fun use(
        stack: ItemStack,
        world: Level,
        player: Player,
        hand: InteractionHand
    ): InteractionResultHolder<ItemStack>? {
        scripts.forEach {
            val result = it.use(stack, world, player, hand)
            if (result != null)
                return result
        }
        return null
    }

    fun appendHoverText(stack: ItemStack, world: Level?, tooltip: MutableList<Component>, flag: TooltipFlag) {
        scripts.forEach {
            it.appendHoverText(stack, world, tooltip, flag)
        }
    }

    override fun toDef(): Def {
        // The display name is kept only as its string form, which Def.process later uses as a
        // translation key.
        return Def(
            model, displayName?.string, scripts.map { it.toDef() }
        )
    }

    data class Def(
        val model: JsonObject?,
        val displayName: String?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<GenericItem> {
        override fun process(name: String, parent: GenericItem?, manager: PluginManager) {
            // If neither this Def nor the parent has a model, the item is not registered.
            val model = model ?: parent?.model ?: return
            // An explicit script list, even an empty one, replaces the parent's scripts rather
            // than adding to them.
            val scripts = scripts?.let { manager.resolve<GenericItemScript>(it) }
                ?: parent?.scripts ?: emptyList()
            val displayName = displayName?.let(::TranslatableComponent)
                ?: parent?.displayName
            // The id always uses the rsmc namespace, with its path taken from name.camelToSnake.
            GenericItems.set(
                name, GenericItem(
                    model, ResourceLocation("rsmc", name.camelToSnake), displayName, scripts
                )
            )
        }
    }
}
