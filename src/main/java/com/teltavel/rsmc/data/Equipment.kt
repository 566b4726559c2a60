/*
 * Keeps an entity's extra equipment inventory together with its chosen fighting style and melee
 * type, and combines that inventory with the entity's armor slots and held stacks. Those item
 * lists feed stat totals, the passive effects that observe combat events, and durability damage.
 * damageArmor sends a data message to server players once every slot has been damaged. writeToNBT
 * and readFromNBT persist the inventory, style and melee type under fixed keys, and fall back to
 * defaults when reading.
 */
package com.teltavel.rsmc.data

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.container.inventory.InventoryEquipment
import com.teltavel.rsmc.container.inventory.read
import com.teltavel.rsmc.container.inventory.write
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.findOrNull
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.teltavel.rsmc.skill.combat.equipment.passive.PassiveEffect
import com.teltavel.rsmc.skill.combat.fightingstyle.FightingStyle
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.combat.passiveEffect
import com.teltavel.rsmc.skill.combat.weaponDetails
import com.teltavel.rsmc.util.getStringOrNull
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraftforge.network.PacketDistributor

class Equipment(parent: RSMCData) : CollectionCombatObserver {
    companion object {
        private const val KEY_INVENTORY = "equipment"
        private const val KEY_FIGHTING_STYLE = "fightingStyle"
        private const val KEY_MELEE_TYPE = "meleeType"
    }

    val inventory = InventoryEquipment(parent)

    var fightingStyle = FightingStyle.CONTROLLED
    var meleeType = MeleeType.SLASH

    /**
     * The list starts with the four armor slots, then cape, gloves, neck and hand from the custom
     * inventory, and adds ammo last only when includeAmmo is set; the two held stacks are not part
     * of it.
     */
    private fun getWornItems(entity: LivingEntity, includeAmmo: Boolean): MutableList<ItemStack> {
        return mutableListOf(
            entity.m_6844_(EquipmentSlot.HEAD),
            entity.m_6844_(EquipmentSlot.CHEST),
            entity.m_6844_(EquipmentSlot.LEGS),
            entity.m_6844_(EquipmentSlot.FEET),
            inventory.cape,
            inventory.gloves,
            inventory.neck,
            inventory.hand
        ).also {
            if (includeAmmo) {
                it.add(inventory.ammo)
            }
        }
    }

    fun getEquippedItems(
        entity: LivingEntity,
        includeAmmo: Boolean,
        includeShield: Boolean = true
    ): List<ItemStack> {
        // The second held stack is replaced by null when includeShield is false, and filterNotNull
        // drops that placeholder.
        return getWornItems(entity, includeAmmo) + listOf(
            entity.m_21205_(),
            if (includeShield) {
                entity.m_21206_()
            } else {
                null
            }
        ).filterNotNull()
    }

    fun getTotalWorn(entity: LivingEntity, stat: EquipmentStat, includeAmmo: Boolean): Int {
        val items = getWornItems(entity, includeAmmo)
        // Worn items go through getStat with no hand rule, while the two held stacks go through
        // getHandStat, which applies the preferred-hand reduction.
        return items.sumOf { getStat(entity, stat, it) } +
                getHandStat(entity, stat, InteractionHand.MAIN_HAND) +
                getHandStat(entity, stat, InteractionHand.OFF_HAND)
    }

    /**
     * Every equipped stack, including ammo and the second held stack, can supply a passiveEffect;
     * stacks without one are skipped.
     */
    override fun getObservers(event: CombatEvent): List<PassiveEffect> {
        return getEquippedItems(event.entity, true).mapNotNull { it.passiveEffect }
    }

    /**
     * The slot is skipped when its stack's item is Items.f_42741_; otherwise the amount goes to
     * m_41622_ with a callback that passes this same slot to m_21166_.
     */
    private fun damageArmor(amount: Int, entity: LivingEntity, slotType: EquipmentSlot) {
        entity.m_6844_(slotType).takeIf { it.m_41720_() !== Items.f_42741_ }?.apply {
            m_41622_(amount, entity) {
                entity.m_21166_(slotType)
            }
        }

    }

    fun damageArmor(amount: Int, entity: LivingEntity) {
        damageArmor(amount, entity, EquipmentSlot.HEAD)
        damageArmor(amount, entity, EquipmentSlot.CHEST)
        damageArmor(amount, entity, EquipmentSlot.LEGS)
        damageArmor(amount, entity, EquipmentSlot.FEET)
        // Cape and gloves are damaged with no item check, and their callbacks report the CHEST
        // slot and both hands, because these stacks live in the custom inventory rather than in an
        // EquipmentSlot.
        inventory.cape.apply {
            m_41622_(amount, entity) {
                entity.m_21166_(EquipmentSlot.CHEST)
            }
        }
        inventory.gloves.apply {
            m_41622_(amount, entity) {
                entity.m_21190_(InteractionHand.MAIN_HAND)
                entity.m_21190_(InteractionHand.OFF_HAND)
            }
        }
        // Only a ServerPlayer gets the message, which is sent to that player alone with the
        // entity's rsmc data after all slots are damaged.
        if (entity is ServerPlayer) {
            RSMCPacketHandler.send(
                PacketDistributor.PLAYER.with { entity },
                RSMCPlayerDataMessage(entity.m_142049_(), entity.rsmc)
            )
        }
    }

    fun damageOffHand(amount: Int, entity: LivingEntity) {
        // The off-hand stack is damaged only when it has weaponDetails; otherwise nothing happens.
        entity.m_21120_(InteractionHand.OFF_HAND).takeIf { it.weaponDetails != null }?.apply {
            m_41622_(amount, entity) {
                entity.m_21190_(InteractionHand.OFF_HAND)

            }
        }
    }

    /**
     * The given hand is always damaged, and the other hand only when its stack has weaponDetails.
     * For example, striking with MAIN_HAND while holding a non-weapon in the off hand damages only
     * the main-hand stack.
     */
    fun damageHeldItems(amount: Int, entity: LivingEntity, hand: InteractionHand) {
        entity.m_21120_(hand).apply {
            m_41622_(amount, entity) {
                entity.m_21190_(hand)
            }
        }

        val otherHand =
            if (hand == InteractionHand.MAIN_HAND) InteractionHand.OFF_HAND else InteractionHand.MAIN_HAND

        entity.m_21120_(otherHand).takeIf { it.weaponDetails != null }?.apply {
            m_41622_(amount, entity) {
                entity.m_21190_(otherHand)
            }
        }
    }

    private fun getStat(entity: LivingEntity, stat: EquipmentStat, item: ItemStack): Int {
        // This returns 0 for items without equipmentDetails and for items whose equip requirements
        // the entity cannot access, so such gear adds nothing to totals.
        val equipment = item.equipmentDetails ?: return 0
        if (!equipment.getEquipRequirements(item).canAccess(entity)) {
            return 0
        }

        return equipment.get(stat, item)
    }

    private fun getHandStat(entity: LivingEntity, stat: EquipmentStat, hand: InteractionHand): Int {
        val item = entity.m_21120_(hand)
        val weapon = item.weaponDetails ?: return 0
        val statValue = getStat(entity, stat, item)

        // Negative values return unchanged, so penalties count in full in either hand.
        if (statValue < 0) {
            return statValue
        }

        // Positive stats count only half when the weapon is outside its preferred hand
        val multiplier = if (weapon.preferredHand == hand) 1 else 2
        // Integer division truncates, so a stat of 7 in the wrong hand gives 3.
        return statValue / multiplier
    }

    fun writeToNBT(nbt: CompoundTag) {
        writeToNBT(nbt, inventory, KEY_INVENTORY, InventoryEquipment::write)
        // The enum names written here are parsed back by readFromNBT.
        nbt.m_128359_(KEY_FIGHTING_STYLE, fightingStyle.name)
        nbt.m_128359_(KEY_MELEE_TYPE, meleeType.name)
    }

    fun readFromNBT(nbt: CompoundTag) {
        inventory.read(nbt.m_128469_(KEY_INVENTORY))
        // A missing key yields STAB, not the SLASH field default.
        meleeType = nbt.getStringOrNull(KEY_MELEE_TYPE)?.let(MeleeType::valueOf)
            ?: MeleeType.STAB
        // When findOrNull returns null, CONTROLLED is used.
        fightingStyle = FightingStyle::class.findOrNull(nbt.m_128461_(KEY_FIGHTING_STYLE))
            ?: FightingStyle.CONTROLLED
    }

    fun cycleFightingStyle(direction: Int) {
        // The value returned by FightingStyle.cycle for this direction replaces the current style.
        fightingStyle = fightingStyle.cycle(direction)
    }

    /**
     * The write goes into a fresh CompoundTag stored under key, so the inventory gets its own
     * nested tag, which readFromNBT fetches with m_128469_.
     */
    private fun <T> writeToNBT(nbt: CompoundTag, t: T, key: String, write: (T, CompoundTag) -> Unit) {
        val compound = CompoundTag()
        write(t, compound)
        nbt.m_128365_(key, compound)
    }
}
