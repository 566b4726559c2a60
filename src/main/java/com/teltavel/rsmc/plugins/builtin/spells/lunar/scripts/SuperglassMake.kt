/*
 * Turns buckets of sand, together with seaweed or soda ash, in a player caster's inventory into
 * molten glass. Each glass also returns one Items.f_42446_. The number made is the least of the
 * sand count, output truncated to Int, and seaweed plus soda ash. Seaweed is used first and soda
 * ash fills the rest. All outputs are added before any input is consumed, and Crafting XP follows.
 */
package com.teltavel.rsmc.plugins.builtin.spells.lunar.scripts

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.getStacks
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellScript
import com.teltavel.rsmc.plugins.propMap
import com.teltavel.rsmc.plugins.builtin.spells.sendRemoteMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.inventory.InventoryManager
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class SuperglassMake(val output: Double) : SpellScript {

    override fun onSpellCast(context: SpellContext): Boolean {
        val player = context.caster as? Player ?: return false
        val inv = PlayerInventoryManager(player)
        val sand = ItemLibrary.bucketOfSand.get().stack
        val sandCount = inv.getCount(sand)
        if(sandCount == 0) {
            player.sendRemoteMessage("You aren't carrying any sand.")
            return false
        }
        // With 8 sand and output 6.0, attempt is 6.
        val attempt = sandCount.coerceAtMost(output.toInt())
        val items = listOf(ItemLibrary.seaweed.harvest.stack, ItemLibrary.sodaAsh.get().stack)
        // The amount taken from each ingredient is kept so it can be consumed after the outputs
        // are added.
        val amountsUsed = HashMap<ItemStack, Int>()
        var totalUsed = 0
        // Example: attempt 6, 4 seaweed and 5 soda ash. Seaweed gives 4, then soda ash is asked
        // for 2 and gives 2, for a total of 6. If seaweed alone reaches attempt, the loop breaks
        // and soda ash is never recorded.
        for (item in items) {
            val used = makeGlassFrom(inv, item, attempt - totalUsed)
            amountsUsed[item] = used
            totalUsed += used
            if(totalUsed >= attempt) break
        }
        // Reached when sand is present but there is neither seaweed nor soda ash.
        if(totalUsed == 0) {
            player.sendRemoteMessage("You aren't carrying any seaweed or soda ash.")
            return false
        }
        val bucket = Items.f_42446_
        // One f_42446_ is added per glass made.
        bucket.getStacks(totalUsed).forEach(inv::addItem)
        ItemLibrary.moltenGlass.get().getStacks(totalUsed).forEach(inv::addItem)

        amountsUsed.forEach { (item, amount) -> inv.consumeItem(item, amount) }
        // Sand is consumed by totalUsed, not by attempt, so spare sand stays when the other
        // ingredients run short.
        inv.consumeItem(sand, totalUsed)
        if (!context.world.f_46443_) {
            // 10 XP per glass, applied only when f_46443_ is false.
            player.rsmc.skills[Skills.CRAFTING].addXP(totalUsed*10.0, player)
        }
        return true
    }

    // How many of the given item can be used, capped at amount
    private fun makeGlassFrom(inv: InventoryManager, item: ItemStack, amount: Int): Int {
        // amount is always above zero here, because the loop breaks once totalUsed reaches
        // attempt.
        val itemCount = inv.getCount(item)
        if(itemCount == 0) return 0
        return itemCount.coerceAtMost(amount)
    }

    override fun getProperties(): Map<String, Any?> = propMap(this::output)
}
