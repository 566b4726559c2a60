/*
 * Runs the combat rules for living entities on Forge events. Attack events gate each hit through
 * slayer requirements, melee equip checks and a melee cooldown, and wear down gear. Hurt events
 * rescale damage through AttackEvent and then award experience, spend special attacks and record
 * loot sharing. Death, heal and knockback events finish kills, report healing to clients and
 * cancel knockback. Combat style comes from getRsmcDamageType, which checks the magic and
 * projectile flags before falling back to DAMAGE_TYPES.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.entity.AttackInstanceProvider
import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEventDetails
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.packets.EntityHealHurtMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.SetSpecialActive
import com.teltavel.rsmc.packets.spells.PostCombatMessage
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.AttackInstance
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.combat.meleeAttackTime
import com.teltavel.rsmc.skill.combat.weaponDetails
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.special.SpecialAttackHelper
import com.teltavel.rsmc.skill.slayer.SlayerMonsters
import com.teltavel.rsmc.util.getCompoundOrNull
import com.teltavel.rsmc.util.getOrPut
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import kotlin.math.abs
import kotlin.math.min

import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.event.entity.living.LivingAttackEvent
import net.minecraftforge.event.entity.living.LivingDeathEvent
import net.minecraftforge.event.entity.living.LivingHealEvent
import net.minecraftforge.event.entity.living.LivingHurtEvent
import net.minecraftforge.event.entity.living.LivingKnockBackEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.PacketDistributor

object CombatEventHandler {
    /**
     * Returns false if the weapon's equip requirements fail, and otherwise returns true only when
     * useCooldown for the "lastAttack" key and the weapon's melee attack time returns false.
     */
    private fun meleePreCheck(
        attacker: LivingEntity,
    ): Boolean {
        val weapon = attacker.mainHandItem
        // Comparing with false means a weapon without equipment details or requirements passes;
        // only an explicit failed check blocks the swing.
        if (weapon.equipmentDetails?.getEquipRequirements(weapon)?.checkAndNotify(attacker) == false) return false
        val attackTime = weapon.meleeAttackTime

        return !attacker.useCooldown("lastAttack", attackTime)
    }

    private fun checkSlayer(attacker: LivingEntity, victim: LivingEntity, world: Level): Boolean {
        // Entities that are not slayer monsters always pass.
        val monster = SlayerMonsters.get(victim.type) ?: return true
        if (!monster.requirements.checkAndNotify(attacker)) return false

        val attackResult = monster.attemptAttack(attacker, victim, world)
        // The result message is only sent on the logical client.
        if (world.isClientSide) attackResult.message?.run { attacker.sendMessage(this, Util.NIL_UUID) }
        return attackResult.success
    }

    @SubscribeEvent
    fun onAttack(event: LivingAttackEvent) {
        // Status effect damage skips every check here, including the slayer gate.
        val isStatusEffect = event.source.msgId == "status_effect"
        if (isStatusEffect) return

        val attacker = event.source.entity as? LivingEntity ?: return
        val target = event.entityLiving

        // The slayer gate runs before the combat type is resolved, so it also blocks sources that
        // have no mapped type.
        if (!checkSlayer(attacker, target, attacker.level)) {
            event.isCanceled = true
            return
        }

        // Damage types with no mapping, such as a msgId missing from DAMAGE_TYPES, end here with
        // no gear wear and no two-hand check.
        val combatType = getRsmcDamageType(event.source) ?: return
        if (combatType == CombatTypes.melee) {
            if (!meleePreCheck(attacker)) {
                event.isCanceled = true
                return
            }
            if (!attacker.level.isClientSide)
                // Off-hand wear only happens for melee and only on the server.
                attacker.rsmc.equipment.damageOffHand(1, attacker)
        }
        checkTwoInteractionHandUsage(attacker)
        if (!target.level.isClientSide)
            // The target's armour loses 1 durability for every mapped combat type.
            target.rsmc.equipment.damageArmor(1, target)
    }

    private fun getRsmcDamageType(damageSource: DamageSource): CombatType? {
        return when {
            // Magic is checked first, so a source that is both magic and a projectile counts as
            // magic.
            damageSource.isMagic -> CombatTypes.magic
            damageSource.isProjectile -> CombatTypes.ranged
            else -> DAMAGE_TYPES[damageSource.msgId]
        }
    }

    @SubscribeEvent
    fun rightClick(event: PlayerInteractEvent.RightClickItem) {
        // Only main-hand right clicks are checked, which avoids running the check twice per click.
        if (event.hand != InteractionHand.MAIN_HAND) return
        checkTwoInteractionHandUsage(event.player)
    }

    private fun checkTwoInteractionHandUsage(entity: LivingEntity) {
        // Both hands must hold items with weapon details; otherwise nothing changes.
        val main = entity.mainHandItem.weaponDetails ?: return
        val off = entity.offhandItem.weaponDetails ?: return

        if (!main.isTwoHanded && !off.isTwoHanded) return

        // The off-hand stack is captured before the slot is cleared so a player can get it back in
        // their inventory; a non-player just loses it.
        val offItem = entity.offhandItem
        entity.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY)
        if (entity is Player)
            PlayerInventoryManager(entity).addItem(offItem)
    }

    @SubscribeEvent
    fun onCombat(event: LivingHurtEvent) {
        // Status effect damage is passed through unchanged, and the client message below still
        // reports it.
        if (event.source.msgId != "status_effect") {
            if (!onDamageCombat(event))
                // When onDamageCombat returns false (no combat type or no living attacker), the
                // amount is multiplied by 10, so 2.0 becomes 20.0.
                event.amount *= 10
        }
        val old = event.amount
        RSMCPacketHandler.send(
            PacketDistributor.TRACKING_ENTITY.with { event.entityLiving },
            EntityHealHurtMessage(event.entityLiving.id, -event.amount)
        )
        // The message is sent before the zero check, so trackers also receive a 0 for hits that
        // are then cancelled.
        if (old == 0f) event.isCanceled = true
    }

    @SubscribeEvent
    fun onDeath(event: LivingDeathEvent) {
        val attacker = event.source.entity as? LivingEntity ?: return
        val victim = event.entityLiving
        // Slayer progress is counted for every living killer, even when the damage type is
        // unmapped.
        attacker.rsmc.slayer.onEntitySlain(attacker, victim)
        // Drops this victim's entry, keyed by its entity id, from the attacker's lootShare
        // compound if that compound exists.
        attacker.persistentData.getCompoundOrNull("lootShare")?.remove(victim.id.toString())
        val combatType = getRsmcDamageType(event.source) ?: return
        KillEvent.postEvents(CombatEventDetails(attacker, victim, combatType, specialAttack = null, damageSource = event.source))
    }

    /**
     * Uses the attack instance carried by the direct entity, such as a projectile, when it
     * provides one; otherwise it builds a fresh one from the attacker.
     */
    private fun DamageSource.getAttackInstance(attacker: LivingEntity) =
        (directEntity as? AttackInstanceProvider)?.attackInstance ?: AttackInstance(attacker)

    private fun onDamageCombat(event: LivingHurtEvent): Boolean {
        val combatType = getRsmcDamageType(event.source) ?: return false
        val attacker = event.source.entity as? LivingEntity ?: return false
        val victim = event.entityLiving
        val attackInstance = event.source.getAttackInstance(attacker)
        val specialDetails = attackInstance.specialAttack

        val hitStat = combatType.getHitStat(attacker)

        val details = CombatEventDetails(
            entity = attacker,
            other = victim,
            type = combatType,
            specialAttack = specialDetails,
            damageSource = event.source
        )
        // All AttackEvent listeners get the hit stat, the instance stats and the incoming amount,
        // and the returned value replaces the event damage.
        val damage = AttackEvent.postEvents(details, hitStat, attackInstance.stats, event.amount).toFloat()

        event.amount = damage

        // Special attack mode is switched off after every hit, whether or not it landed.
        SetSpecialActive.toggle(attacker, false)

        // A special attack is only spent, and loot share only recorded, when the hit deals damage.
        if (damage > 0.0) {
            if (specialDetails != null) {
                SpecialAttackHelper.useAttack(attacker, specialDetails)
            }
            if (victim.rsmc.variant?.shareLoot == true) {
                // Stores the game tick of this hit under the attacker's id in the victim's
                // lootShare compound.
                victim.persistentData.getOrPut(NBTTypes.compound, "lootShare") { CompoundTag() }
                    .putLong(attacker.id.toString(), attacker.level.gameTime)
            }
        }

        // Experience is capped at the victim's remaining health. For example, 15 damage on a
        // victim at 8 health gives 8 times the type multiplier, then times the variant's
        // multiplier (1.0 without a variant).
        val actualDamage = min(damage, victim.health)
        val exp = actualDamage * combatType.multiplier
        passExp(exp * (victim.rsmc.variant?.getExperienceMultiplier() ?: 1.0), combatType, attacker)

        (event.source.directEntity as? EntityProjectileSpell)?.let { spell ->
            spell.magicSpell?.onCombatEntityPost(
                SpellContext(
                    attacker,
                    attacker.level,
                    spell
                ), victim, actualDamage
            )

            // Trackers of the victim are told the spell's post-combat result with the capped
            // damage.
            RSMCPacketHandler.send(
                PacketDistributor.TRACKING_ENTITY.with { victim },
                PostCombatMessage(attacker.id, victim.id, spell.id, actualDamage)
            )
        }
        return true
    }

    private fun passExp(exp: Double, type: CombatType, entity: LivingEntity) {
        // Constitution gets a third of the experience, so 30 exp gives 10, while the fighting
        // style is handed the full amount.
        entity.rsmc.skills.getSkill(Skills.CONSTITUTION).addXP(exp / 3, entity)
        entity.rsmc.equipment.fightingStyle.handleExp(entity, exp, type)
    }


    @SubscribeEvent
    fun onHeal(event: LivingHealEvent) {
        // Heal messages are sent from the server only.
        if (event.entityLiving.level.isClientSide) return
        // Entities within 0.1 of max health send no message, so a 19.95/20 entity is skipped.
        if (abs(event.entityLiving.health - event.entityLiving.maxHealth) <= 0.1) return
        RSMCPacketHandler.send(
            PacketDistributor.TRACKING_ENTITY.with { event.entityLiving },
            EntityHealHurtMessage(event.entityLiving.id, event.amount)
        )
    }

    @SubscribeEvent
    fun onKnockback(event: LivingKnockBackEvent) {
        // Knockback is cancelled for every living entity on every hit.
        event.isCanceled = true
    }
}
