/*
 * Base for items animated with GeckoLib. On the client it registers render properties built from
 * the subclass key, and it registers one controller that loops the "idle" animation. The factory
 * is created with the item itself and returned to GeckoLib, which keeps the item's animation state
 * there. The equipment slot follows the stack's preferred hand, and enchanting by book is refused.
 */
package com.teltavel.rsmc.item.animated

import com.teltavel.rsmc.skill.combat.weaponDetails

import java.util.function.Consumer

import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EquipmentSlot
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraftforge.client.IItemRenderProperties

import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.PlayState
import software.bernie.geckolib3.core.builder.AnimationBuilder
import software.bernie.geckolib3.core.controller.AnimationController
import software.bernie.geckolib3.core.event.predicate.AnimationEvent
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory

abstract class SimpleAnimatedItem(properties: Properties) : Item(properties), IAnimatable {

    companion object {
        private const val CONTROLLER_NAME = "controller"
    }

    private val factory: AnimationFactory = AnimationFactory(this)
    /**
     * Subclasses supply this; it names the geo, texture and animation files through
     * AnimatedItemRenderProperties.
     */
    abstract val key: String

    override fun initializeClient(consumer: Consumer<IItemRenderProperties>) {
        super.initializeClient(consumer)
        consumer.accept(AnimatedItemRenderProperties(key))
    }

    override fun registerControllers(data: AnimationData) {
        // The 20F is the transition length in ticks, and the predicate sets the looping "idle"
        // animation on every call and keeps playing.
        data.addAnimationController(
            AnimationController(this, CONTROLLER_NAME, 20F, { it: AnimationEvent<*> ->
                it.controller.setAnimation(
                    AnimationBuilder().addAnimation("idle", true)
                )
                PlayState.CONTINUE
            })
        )
    }

    override fun getFactory(): AnimationFactory {
        return this.factory
    }

    override fun getEquipmentSlot(stack: ItemStack): EquipmentSlot? {
        // A stack with no weapon details or no preferred hand gets null rather than a slot.
        val hand = stack.weaponDetails?.preferredHand ?: return null
        // The main hand maps to MAINHAND; any other hand maps to OFFHAND.
        return if (hand == InteractionHand.MAIN_HAND) {
            EquipmentSlot.MAINHAND
        } else {
            EquipmentSlot.OFFHAND
        }
    }

    /**
     * Returns false for every book, so no stack of these items can be enchanted that way.
     */
    override fun isBookEnchantable(stack: ItemStack, book: ItemStack): Boolean {
        return false
    }

}
