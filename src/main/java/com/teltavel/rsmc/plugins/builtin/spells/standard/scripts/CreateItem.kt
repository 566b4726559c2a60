/*
 * A spell script that gives the casting player a stack built from output through a
 * PlayerInventoryManager. Provider turns an ItemStackDef into that stack, or yields null when none
 * is given.
 */
package com.teltavel.rsmc.plugins.builtin.spells.standard.scripts

import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.item.ItemStack

class CreateItem(
    val output: ItemStack
) : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        // Without a player there is no inventory to fill, so the cast fails.
        val player = context.player ?: return false
        val manager: InventoryManager = PlayerInventoryManager(player)

        val stack = output.m_41777_()

        // The outcome of addItem is not checked, so the cast reports success whatever addItem does
        // with the stack.
        manager.addItem(stack)

        return true
    }

    override fun getProperties(): Map<String, Any?>
        = propMap(::output)

    class Provider(val output: ItemStackDef?) : BuiltinProvider<CreateItem> {
        override fun getScript(manager: PluginManager): CreateItem? {
            return CreateItem(
                output = output?.itemStack ?: return null
            )
        }
    }
}
