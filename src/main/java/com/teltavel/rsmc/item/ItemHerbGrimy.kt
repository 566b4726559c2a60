/*
 * Handles using a grimy herb item. Once the clean action's check passes and the player's
 * "lastHerbClean" cooldown has run out, it posts a CleanHerbEvent that listeners may cancel or
 * change, then stores the event's cooldown. When world.f_46443_ is false, it turns up to the
 * event's amount of held grimy herbs into clean ones.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.getCooldown
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.setCooldown
import com.teltavel.rsmc.event.skill.CleanHerbEvent
import com.teltavel.rsmc.library.kit.HerbItemKit
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.action.SkillAction
import com.teltavel.rsmc.skill.action.SkillActions
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge
import kotlin.math.min

class ItemHerbGrimy(props: Properties, val herb: HerbItemKit) : Item(props) {
    private val cleanAction get() = SkillActions.from("clean", this) ?: SkillAction.empty

    override fun m_7203_(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.m_21120_(hand)

        if(!cleanAction.checkAndNotify(player))
            return stack.fail

        val KEY = "lastHerbClean"
        val now = player.f_19853_.m_46467_()
        // Amount is 1 plus effective Herblore level divided by 10 with integer division, so level
        // 25 gives 3. A cancelled post gives null, which skips setting the cooldown and fails the
        // use.
        val event = if (player.getCooldown(KEY) > now) null else
            CleanHerbEvent(
                player,
                herb.harvest.stack,
                herb.clean.stack,
                1 + player.rsmc.skills[Skills.HERBLORE].effectiveLevel / 10,
                player.rsmc.skills.getSkill(Skills.HERBLORE).getCooldown(2 * 20)
            ).takeIf { !MinecraftForge.EVENT_BUS.post(it) }
                ?.also {
                    player.setCooldown(
                        KEY,
                        now + it.cooldown
                    )
                }
        if (event == null) {
            return stack.fail
        }

        if (!world.f_46443_) {
            val inv = PlayerInventoryManager(player)
            // Caps the amount at the grimy herbs actually held, so an amount of 3 with 2 held
            // converts 2.
            val trueAmount = min(inv.getCount(event.grimyHerb), event.amount)
            cleanAction.onComplete(player, trueAmount)
            // Both stack counts are set first so that adding and consuming use the same capped
            // amount.
            event.grimyHerb.m_41764_(trueAmount)
            event.cleanHerb.m_41764_(trueAmount)
            inv.addItem(event.cleanHerb)
            inv.consumeItem(event.grimyHerb)
        }
        return stack.success
    }
}
