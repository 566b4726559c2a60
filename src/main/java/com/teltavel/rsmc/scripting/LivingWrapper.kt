/*
 * Adapts a Minecraft LivingEntity to the scripting wrapper API by forwarding each scripted
 * property and call to that entity. Item slots are exposed as delegated properties: each read
 * wraps the current ItemStack in a new ItemWrapper, and each assignment stores the wrapper's stack
 * back. Hand and armour slots go through the entity's hand and slot methods, while the extra
 * equipment slots go through bound references into the rsmc equipment inventory. Script data is
 * read from a capability, and edits are refused on the client side.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.packets.EntityScriptDataMessage
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import com.teltavel.rsmc.statuseffects.applyStatusEffect
import com.teltavel.rsmc.statuseffects.getStatusEffect
import com.teltavel.rsmc.statuseffects.removeStatusEffect
import java.util.UUID
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.damagesource.EntityDamageSource
import net.minecraft.world.damagesource.IndirectEntityDamageSource
import net.minecraft.world.effect.MobEffectInstance
import net.minecraft.world.entity.AgeableMob
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobType
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.entity.monster.Phantom
import net.minecraft.world.entity.monster.Slime
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

open class LivingWrapper(private val livingEntity: LivingEntity) : EntityWrapper(livingEntity) {
    /**
     * Delegate for one hand. Reads and writes go straight to the entity, so nothing is cached
     * between accesses.
     */
    private inner class HeldItem(private val hand: InteractionHand) {
        operator fun getValue(any: Any, prop: KProperty<*>) =
            ItemWrapper(livingEntity.getItemInHand(hand))

        operator fun setValue(any: Any, prop: KProperty<*>, wrapper: ItemWrapper) =
            livingEntity.setItemInHand(hand, wrapper.stack)
    }

    /**
     * Same wrap-on-read and store-on-write scheme as HeldItem, but for an armour equipment slot.
     */
    private inner class WornItem(private val slot: EquipmentSlot) {
        operator fun getValue(any: Any, prop: KProperty<*>) =
            ItemWrapper(livingEntity.getItemBySlot(slot))

        operator fun setValue(any: Any, prop: KProperty<*>, wrapper: ItemWrapper) =
            livingEntity.setItemSlot(slot, wrapper.stack)
    }

    override var mainHand by HeldItem(InteractionHand.MAIN_HAND)
    override var offHand by HeldItem(InteractionHand.OFF_HAND)
    override var head by WornItem(EquipmentSlot.HEAD)
    override var chest by WornItem(EquipmentSlot.CHEST)
    override var legs by WornItem(EquipmentSlot.LEGS)
    override var feet by WornItem(EquipmentSlot.FEET)
    
    /**
     * When the stack breaks, the callback broadcasts the break event for the main hand.
     */
    override fun damageItem(stack: ItemWrapper, amount: Int) =
        stack.stack.hurtAndBreak(amount, livingEntity) {
            it.broadcastBreakEvent(InteractionHand.MAIN_HAND)
        }

    override val health
        get() = livingEntity.health

    override val maxHealth
        get() = livingEntity.maxHealth

    override fun heal(amount: Float) =
        livingEntity.heal(amount)

    override val scriptData
        get() = Capabilities.scriptData.getFor(entity)?.readOnly ?: mapOf()

    /**
     * Returns null on the client or when the capability is missing. Otherwise it returns the
     * block's result, passing a lambda that builds an EntityScriptDataMessage from the entity id
     * and the data.
     */
    override fun <R> useScriptData(block: (MutableMap<String, Any>) -> R): R? =
        if (livingEntity.level.isClientSide) null
        else Capabilities.scriptData.getFor(entity)
            ?.use(block) { EntityScriptDataMessage(entity.id, it) }

    override fun <R> useRSMCData(block: (MutableMap<String, Any>) -> R): R? =
        getRSMCData().useScriptData(livingEntity, block)

    override fun hurt(source: EntityWrapper, type: String, amount: Float) {
        livingEntity.hurt(EntityDamageSource(type, source.entity), amount)
    }

    override fun hurtIndirect(source: EntityWrapper, trueSource: EntityWrapper, type: String, amount: Float, projectile: Boolean, magic: Boolean) {
        val damage = IndirectEntityDamageSource(type, source.entity, trueSource.entity)

        // The projectile and magic flags are set on the source before hurt is called, so they take
        // effect for this hit.
        if (projectile) {
            damage.setProjectile()
        }

        if (magic) {
            damage.setMagic()
        }

        livingEntity.hurt(damage, amount)
    }

    override fun applyPotionEffect(id: String, duration: Int, amplifier: Int) {
        // An id missing from the mob-effect registry makes this return without applying anything.
        val effect = ForgeRegistries.MOB_EFFECTS.getValue(ResourceLocation(id)) ?: return

        livingEntity.addEffect(MobEffectInstance(effect, duration, amplifier))
    }

    override fun applyStatusEffect(id: String, spacing: Int, uuid: UUID, data: Map<String, Any>) {
        livingEntity.applyStatusEffect(StatusEffectInstance(id, spacing, uuid, data))
    }

    override fun getStatusEffect(id: String): StatusEffectInstance? {
        return livingEntity.getStatusEffect(id)
    }

    override fun removeStatusEffect(id: String) {
        livingEntity.removeStatusEffect(id)
    }

    override fun applyAttributeModifier(attribute: Attribute, uuid: UUID, name: String, amount: Double, operation: AttributeModifier.Operation) {
        livingEntity.applyAttributeModifier(attribute, uuid, name, amount, operation)
    }

    override fun removeAttributeModifier(attribute: Attribute, uuid: UUID) {
        // getAttribute is null when the entity lacks the attribute, and then nothing is removed.
        livingEntity.getAttribute(attribute)?.removeModifier(uuid)
    }

    override fun getRSMCData(): RSMCData =
        livingEntity.rsmc

    /**
     * Slimes report their slime size and phantoms their phantom size; every other entity counts as
     * size 1.
     */
    override fun getSize() = when (livingEntity) {
            is Slime -> livingEntity.size
            is Phantom -> livingEntity.phantomSize
            else -> 1
        }

    override val random
        get() = livingEntity.random

    /**
     * These extension operators let a mutable property reference to an ItemStack act as a
     * delegate, with the same wrap and unwrap as HeldItem.
     */
    operator fun KMutableProperty0<ItemStack>.getValue(ref: Any?, prop: KProperty<*>) =
        ItemWrapper(get())

    operator fun KMutableProperty0<ItemStack>.setValue(ref: Any?, prop: KProperty<*>, value: ItemWrapper) {
        set(value.stack)
    }

    /**
     * The receiver livingEntity.rsmc.equipment.inventory is evaluated once, when the wrapper is
     * constructed. These delegates therefore keep using that inventory object.
     */
    override var cape by livingEntity.rsmc.equipment.inventory::cape
    override var gloves by livingEntity.rsmc.equipment.inventory::gloves
    override var neck by livingEntity.rsmc.equipment.inventory::neck
    override var hand by livingEntity.rsmc.equipment.inventory::hand
    override var ammo by livingEntity.rsmc.equipment.inventory::ammo

    override var attackTarget
        get() = ((livingEntity as? Mob)?.target)?.getWrapped()
        set(value) {
            // Null clears the target. A wrapper whose entity is not living returns early and
            // leaves the target unchanged, and entities that are not a Mob ignore the assignment.
            val target = if (value == null) null else value.entity as? LivingEntity ?: return

            (livingEntity as? Mob)?.target = target
        }

    override var rotationYawHead
        get() = livingEntity.yHeadRot
        set(value) {
            livingEntity.yHeadRot = value
        }

    /**
     * Any AgeableMob counts as passive and any Monster as hostile, going only by class.
     */
    override fun isPassive() = livingEntity is AgeableMob

    override fun isHostile() = livingEntity is Monster

    override fun isUndead() = livingEntity.mobType == MobType.UNDEAD

    override fun isArthropod() = livingEntity.mobType == MobType.ARTHROPOD

    /**
     * Tags for this wrapper kind: the generic entity tag plus living.
     */
    override val tags = arrayOf("entity", "living")
}
