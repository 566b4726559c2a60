/*
 * An animated pickaxe item. It passes all its constructor arguments through to ItemPickaxe, adds
 * client render properties that point at the barrows pickaxe resources, and supplies a GeckoLib
 * AnimationFactory bound to this instance.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.block.HarvestTool
import com.teltavel.rsmc.item.animated.AnimatedItemRenderProperties
import net.minecraft.world.item.Item
import net.minecraft.world.item.Item.Properties
import net.minecraft.world.item.Tier
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.client.IItemRenderProperties
import net.minecraftforge.common.ToolAction
import software.bernie.geckolib3.core.IAnimatable
import software.bernie.geckolib3.core.manager.AnimationData
import software.bernie.geckolib3.core.manager.AnimationFactory
import java.util.function.Consumer

/**
 * The tier, properties, harvest tool, tool actions, base item and the isEffective predicate on
 * BlockState are all forwarded unchanged to ItemPickaxe.
 */
class ItemBarrowsPickaxe(
    tier: Tier,
    properties: Properties,
    harvestTool: HarvestTool,
    actions: Set<ToolAction>,
    baseItem: Item?,
    isEffective: (BlockState) -> Boolean
) :
    ItemPickaxe(tier, properties, harvestTool, actions, baseItem, isEffective), IAnimatable {

    /**
     * Created once per item instance and returned by getFactory.
     */
    private val factory: AnimationFactory = AnimationFactory(this)

    /**
     * The parent's consumer call runs first, then the animated render properties are added.
     */
    override fun initializeClient(consumer: Consumer<IItemRenderProperties>) {
        super.initializeClient(consumer)
        consumer.accept(
            AnimatedItemRenderProperties(
                "item/barrows_pickaxe", "barrows/tools/pickaxe", "barrows_pickaxe"
            )
        )
    }

    /**
     * Left empty, so no animation controllers exist for this item.
     */
    override fun registerControllers(data: AnimationData) {
    }

    override fun getFactory(): AnimationFactory = factory
}
