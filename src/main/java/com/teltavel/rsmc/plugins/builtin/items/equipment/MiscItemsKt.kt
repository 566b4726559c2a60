/*
 * Handles a skill cape purchase from a guide button. It rebuilds the cape stack from the skill
 * name, checks the equip requirements, then compares the player's gold with the stack's value. The
 * client only sends the shortage message.
 */
package com.teltavel.rsmc.plugins.builtin.items.equipment

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.Util
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player

// Only the primary button buys; gold is taken and the cape given on the server side
internal fun buySkillCape(button: Int, player: Player, skillName: String) {
    if (button != 0) return
    val skill = Skills[skillName] ?: return
    val skillCape = ItemLibrary.getSkillCape(skill) ?: return
    val stack = skillCape.stack ?: return
    val rsmc = player.rsmc
    val equipmentDetails = stack.equipmentDetails
    // A cape with no equipment details or requirements passes this check; a failed check notifies
    // the player and stops.
    if (!(equipmentDetails?.getEquipRequirements(stack)?.checkAndNotify(player) ?: true)) return
    val value = stack.value
    if (rsmc.getGoldPieces() < value) {
        if (player.level.isClientSide) {
            player.sendMessage(TranslatableComponent("guide.skill_cape.not_enough_gold"), Util.NIL_UUID)
        }
        return
    }

    // Past this point the client side stops, so gold and the item change only once.
    if (player.level.isClientSide) return

    // Passing the negated value takes the cape's price away from the player's gold.
    rsmc.addGoldPieces(player, -value)

    PlayerInventoryManager(player).addItem(stack)
}
