/*
 * An animated hammer item. It keeps the ItemHammer behaviour, adds client render properties that
 * point at the barrows hammer resources, and supplies a GeckoLib AnimationFactory bound to this
 * instance.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.animated.AnimatedItemRenderProperties
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraftforge.client.IItemRenderProperties
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory
import java.util.function.Consumer

class ItemBarrowsHammer(properties: Properties, hitAmount: Int, baseItem: Item?) :
    ItemHammer(properties, hitAmount, baseItem), IAnimatable {

    /**
     * Created once per item instance and returned by getFactory.
     */
    private val factory: AnimationFactory = AnimationFactory(this)

    override fun initializeClient(consumer: Consumer<IItemRenderProperties>) {
        // The parent registers first, and the animated properties are passed to the consumer after
        // it.
        super.initializeClient(consumer)
        consumer.accept(
            AnimatedItemRenderProperties(
                "item/barrows_hammer", "barrows/tools/hammer", "barrows_hammer"
            )
        )
    }

    /**
     * No controllers are registered, so the factory runs no animations.
     */
    override fun registerControllers(data: AnimationData) {
    }

    override fun getFactory(): AnimationFactory = factory
}
