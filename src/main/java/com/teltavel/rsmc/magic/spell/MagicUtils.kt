/*
 * Runs the server-side casting pipeline for player spells, mob spells and spell tablets. Every
 * entry point goes through useSpell. It checks the shared and per-spell cooldowns and runs a
 * caller-supplied pre-check block that can veto the cast. It then asks the spell itself, and
 * either spawns a projectile or broadcasts a cast packet before recording cooldown timestamps.
 * Player casts also pass runes through held rune-saving weapons, verify and consume runes from the
 * inventory, and wear the weapons that took part, with failures reported to the caster in chat.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.data.hasCooldown
import com.teltavel.rsmc.data.setCooldownAndSend
import com.teltavel.rsmc.entity.mob.getRad
import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell
import com.teltavel.rsmc.item.RuneSaver
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.spells.CastStandardSpellMessage
import com.teltavel.rsmc.skill.checkAndNotify
import com.teltavel.rsmc.skill.combat.AttackInstance
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import net.minecraft.Util
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.network.PacketDistributor
import kotlin.math.cos
import kotlin.math.sin

object MagicUtils {

    /**
     * On the client this returns true without doing anything, so only the server runs the
     * pipeline. Runes are consumed, weapons worn and requirements applied only after useSpell has
     * fired the effect and set cooldowns, so a null from the block leaves the inventory untouched.
     */
    fun castSpell(caster: LivingEntity, maybeSpell: MagicSpell?) : Boolean {
        if (caster.level.isClientSide) {
            return true
        }
        if (maybeSpell == null) {
            return notifyInvalidSpell(caster)
        }
        val spell = maybeSpell
        val (savers, runes) = useSpell(caster, spell) {
            val failedMessages = spell.getFailureMessages(it)
            val notifyList = failedMessages.takeIf { mess -> mess.isNotEmpty() }
            if (notifyList != null) {
                for (msg in notifyList) {
                    addChatMessage(caster, msg)
                }
                return@useSpell null
            }
            if (!spell.requirements.toList().checkAndNotify(caster)) {
                return@useSpell null
            }
            val spellRunes = spell.getInstanceRunes()
            // Rune savers trim spellRunes in place before the inventory check, so the player needs
            // only the reduced amount. Their requirement messages may already be sent even if the
            // cast later fails.
            val savers = useRuneSavers(caster, spellRunes)
            if (!checkCasterRunes(caster, spellRunes)) {
                return@useSpell null
            }
            savers to spellRunes
        } ?: return false
        consumeRunes(runes, caster)
        // Only hands whose weapon took part lose one durability, and the callback plays the break
        // event for that hand if the item breaks.
        savers.forEach { (hand, res) -> if (res) {
            caster.getItemInHand(hand).hurtAndBreak(1, caster) {
                it.broadcastBreakEvent(hand)
            }
        } }
        spell.requirements.applyAll(caster)
        return true
    }

    /**
     * Cast a spell from a mob.
     */
    fun castMobSpell(caster: LivingEntity, target: LivingEntity, spell: MagicSpell) : Boolean {
        // Only this entry point passes a target, which reaches the projectile. No runes or
        // requirements are checked.
        return useSpell(caster, spell, target) { true }
            ?: true
    }

    fun useSpellTablet(caster: LivingEntity, spell: MagicSpell?) : Boolean {
        if (caster.level.isClientSide) {
            return true
        }
        if (spell != null) {
            // Tablets skip runes and requirements. Any refusal inside useSpell, such as an active
            // cooldown, also ends in the invalid-spell message below.
            val result = useSpell(caster, spell) { true }
            if (result != null) {
                return result
            }
        }
        return notifyInvalidSpell(caster)
    }

    /**
     * The block runs before shouldSpellBeCast and onSpellCast, so its side effects remain even if
     * the spell then refuses. Cooldowns are written only after the effect is dispatched. Returns
     * the block's value, or null on any refusal.
     */
    private fun <T> useSpell(caster: LivingEntity, spell: MagicSpell, target: LivingEntity? = null, block: (SpellContext) -> T?) : T? {
        if (!checkCooldowns(caster, spell)) {
            return null
        }
        if (!checkPvpStatus(caster, spell)) {
            return null
        }
        val world = caster.level
        val context = SpellContext(caster, world)
        val output =  block.invoke(context) ?: return null
        if (!spell.shouldSpellBeCast(context)) {
            return null
        }
        if (!spell.onSpellCast(context)) {
            return null
        }
        doSpellEffect(spell, context.world, caster, target)
        updateCooldowns(caster, spell)
        return output
    }

    private fun consumeRunes(spellRunes: List<ItemStack>, caster: LivingEntity) {
        if (caster !is Player) return
        if (caster.isCreative) return
        val inv = PlayerInventoryManager(caster)
        // The predicate compares only the item type, so stacks differing in other data also count
        // toward the amount.
        spellRunes.forEach { inv.consumeItem(it.count) { it2 -> it2.item == it.item } }
    }

    private fun checkCooldown(caster: LivingEntity, cooldown: Int, key: String) : Boolean {
        return caster.hasCooldown(key, cooldown)
    }

    /**
     * A true result from hasCooldown means the caster is still waiting. The "lastAttack" key is
     * shared by all spells, while the second key is per spell name, so two spells with the same
     * name share one timer.
     */
    fun checkCooldowns(caster: LivingEntity, spell: MagicSpell) : Boolean {
        if (checkCooldown(caster, spell.globalDelay, "lastAttack")) {
            return false
        }
        if (checkCooldown(caster, spell.spellDelay, "lastSpell_" + spell.name)) {
            return false
        }
        return true
    }

    private fun notifyInvalidSpell(caster: LivingEntity) : Boolean {
        addChatMessage(caster, TranslatableComponent("info.spell.invalid_spell"))
        return false
    }

    private fun checkPvpStatus(caster: LivingEntity, spell: MagicSpell) : Boolean {
        return true
    }

    /**
     * Returns true for any weapon held in its preferred hand whose equip requirements pass, even
     * if it is not a RuneSaver, and castSpell then wears that weapon. A RuneSaver edits the shared
     * runes list in place.
     */
    private fun useRuneSaver(caster: LivingEntity, hand: InteractionHand, runes: MutableList<ItemStack>) : Boolean {
        val item = caster.getItemInHand(hand)
        val details = item.equipmentDetails ?: return false
        if (!details.getEquipRequirements(item).checkAndNotify(caster)) {
            return false
        }
        val wpDetails = details.weaponDetails ?: return false
        if (wpDetails.preferredHand == hand) {
            item.item.let { if (it is RuneSaver) it.reduceRunes(item, caster, runes) }
        } else {
            return false
        }
        return true
    }

    /**
     * @return A map of whether each hand held a usable weapon meant for that hand.
     */
    internal fun useRuneSavers(caster: LivingEntity, runes: MutableList<ItemStack>) : Map<InteractionHand, Boolean> {
        // Hands are visited in enum order, so the main hand's reduction is applied before the off
        // hand sees the list.
        return InteractionHand.values().associateWith { hand -> useRuneSaver(caster, hand, runes) }
    }

    /**
     * Non-players and creative players always pass. Otherwise each stack is checked on its own
     * against the inventory.
     */
    internal fun checkCasterRunes(caster: LivingEntity, spellRunes: List<ItemStack>) : Boolean {
        if (caster is Player && !caster.isCreative) {
            val inv = PlayerInventoryManager(caster)
            val res = spellRunes.all { inv.hasItem(it, it.count) }
            if (!res) {
                addChatMessage(caster, TranslatableComponent("info.spell.need_runes"))
            }
            return res
        }
        return true
    }

    private fun doSpellEffect(spell: MagicSpell, world: Level, caster: LivingEntity, target: Entity?) {
        // Without a projectile, the effect is sent to the clients tracking the caster.
        spell.projectileData?.let {
            castProjectileSpell(spell, world, caster, target, it)
            return
        }
        RSMCPacketHandler.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with { caster }, CastStandardSpellMessage(spell.name, caster.id))
    }

    private fun castProjectileSpell(spell: MagicSpell, world: Level, caster: LivingEntity, target: Entity?, projectileData: SpellProjectileData) {
        if (world.isClientSide) {
            return
        }
        val velocity = projectileData.velocity
        // Pitch splits the speed into vertical and horizontal parts, and head yaw splits the
        // horizontal part into x and z. Because sin² + cos² = 1 at both steps, the vector's length
        // always equals velocity.
        val vely = sin(-caster.xRot.getRad()).toFloat() * velocity
        val h = cos(-caster.xRot.getRad()).toFloat() * velocity
        val velx = sin(-caster.yHeadRot.getRad()).toFloat() * h
        val velz = cos(-caster.yHeadRot.getRad()).toFloat() * h
        // If the entity cannot be created, the cast still counts, since useSpell sets cooldowns
        // afterwards.
        val projectile: EntityProjectileSpell =  EntityLibrary.spell.create(world) as EntityProjectileSpell? ?: return
        projectile.magicSpell = spell
        projectile.caster = caster
        projectile.target = target
        projectile.attackInstance = AttackInstance(caster)
        // The projectile spawns at the caster's eye height above its feet.
        projectile.setPos(caster.position().add(0.0, caster.eyeHeight + 0.0, 0.0))
        projectile.deltaMovement = (Vec3(velx, vely, velz))
        world.addFreshEntity(projectile)
    }

    private fun updateCooldowns(caster: LivingEntity, spell: MagicSpell) {
        // The current game time is stored under the same keys that checkCooldowns reads.
        val ticks = caster.level.gameTime
        caster.setCooldownAndSend("lastAttack", ticks)
        caster.setCooldownAndSend("lastSpell_" + spell.name, ticks)
    }

    internal fun addChatMessage(entity: LivingEntity, message: Component) {
        // The nil UUID is passed as the sender id.
        entity.sendMessage(message, Util.NIL_UUID)
    }
}
