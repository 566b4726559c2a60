/*
 * Turns each empty vial and each empty bucket in the caster's inventory into its water-filled
 * form. The helper counts the empties, adds that many filled items and then takes away the
 * empties. The cast fails only when neither kind was carried.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.Items

class Humidify : SpellScript {
    override fun onSpellCast(context: SpellContext): Boolean {
        val caster = context.caster

        if (caster !is Player) {
            return false
        }

        val inv = PlayerInventoryManager(caster)
        val vials = tryFill(inv, ItemLibrary.emptyVial.get(), ItemLibrary.vialOfWater.get())
        // Both fills run before the check, so vials and buckets are filled in the same cast.
        val buckets = tryFill(inv, Items.BUCKET, Items.WATER_BUCKET)

        if (!vials && !buckets) {
            caster.sendRemoteMessage("You aren't carrying any empty vessels!")
            return false
        }

        return true
    }

    /**
     * Returns false, changing nothing, when the count of input is zero or less. Otherwise it
     * reports success.
     */
    private fun tryFill(inv: InventoryManager, input: Item, output: Item): Boolean {
        val emptyItem = input.stack
        val count = inv.getCount(emptyItem)

        if (count <= 0) {
            return false
        }

        // The counted number of filled items is added as the stacks that getStacks produces for
        // that count.
        for (stack in output.stack.getStacks(count)) {
            inv.addItem(stack)
        }

        // The full counted amount of empties is removed, one for each filled item added.
        inv.consumeItem(emptyItem, count)
        return true
    }
}
