/*
 * Defines a potion item whose NBT tag carries an effect name, a mixed colour and two potency
 * values, and which turns into a one-dose-smaller item on each successful use. makePotion
 * overloads narrow from items to stacks to mix data to raw values, with each level feeding the
 * next and finally writing the tag. Both use paths go through processItemUse, which reads the
 * effect from the tag, posts a cancellable UsePotionEvent, checks the shared "lastAttack"
 * cooldown, runs the effect callback and only then spends a dose.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.data.useCooldown
import com.teltavel.rsmc.event.skill.UsePotionEvent
import com.teltavel.rsmc.library.item.ItemLibrary
import com.teltavel.rsmc.magic.potion.PotionEffectInstance
import com.teltavel.rsmc.magic.potion.PotionEffects
import com.teltavel.rsmc.scripts.BooleanMessage
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.herblore.data.Ingredients
import com.teltavel.rsmc.skill.herblore.data.PotionIngredient
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager

import net.minecraft.ChatFormatting
import net.minecraft.Util
import net.minecraft.client.Minecraft
import net.minecraft.core.NonNullList
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.item.context.UseOnContext
import net.minecraft.world.level.Level
import net.minecraftforge.common.MinecraftForge

/**
 * doses is only shown in names; oneLessDose is the item produced after a dose is used, and
 * transferTag decides whether that item inherits this stack's tag (effect, colour, potency).
 */
class ItemPotion(
    properties: Properties,
    private val doses: Int,
    private val oneLessDose: Item,
    private val transferTag: Boolean = true
) : Item(properties) {
    /**
     * Built once per item, so every unidentified stack of this item shares it.
     */
    private val unknownName = TranslatableComponent("item.rsmc.potion.unknown", doses)

    /**
     * With a single potion the stack is simply replaced by the next item; with more, one is
     * removed and the next item goes into the player's inventory, while the returned stack stays
     * in the hand.
     */
    private fun useDose(stack: ItemStack, player: Player): ItemStack {
        val nextPotion = ItemStack(oneLessDose)

        if (transferTag) {
            // Copied, so the spent and remaining potions do not share one tag object.
            nextPotion.tag = stack.tag?.copy()
        }

        if (stack.count == 1) {
            return nextPotion
        }

        stack.count--

        PlayerInventoryManager(player).addItem(nextPotion)

        return stack
    }

    /**
     * Lists one four-dose potion per ingredient, sorted by effect name, all brewed from the same
     * fixed liquid and herb, whichever potion item is being filled.
     */
    override fun fillItemCategory(group: CreativeModeTab, items: NonNullList<ItemStack>) {
        if (!allowdedIn(group)) {
            return;
        }

        val liquid = ItemStack(ItemLibrary.Fruit.coconut.liquid)
        val herb = ItemStack(ItemLibrary.Herb.fellstalk.clean)

        for (ingredient in Ingredients.allItems.sortedBy { it.effectName }) {
            val potion = (ItemLibrary.Potion.dose4.get() as ItemPotion).makePotion(
                liquid,
                herb,
                ItemStack(ingredient.item)
            );

            // Skipped when makePotion finds no mix data for one of the parts.
            if (!potion.isEmpty) {
                items.add(potion)
            }
        }
    }

    /**
     * Returns null for an untagged stack or an unknown effect name; callers treat that as an
     * unidentified potion.
     */
    private fun getEffect(stack: ItemStack): PotionEffectInstance? {
        val tag = stack.tag ?: return null

        val effect = PotionEffects.get(tag.getString(KEY_EFFECT)) ?: return null

        return PotionEffectInstance(effect, tag.getInt(KEY_STATIC_POTENCY), tag.getDouble(KEY_DYNAMIC_POTENCY))
    }

    private fun processItemUse(
        world: Level,
        player: Player,
        stack: ItemStack,
        callback: (instance: PotionEffectInstance, living: LivingEntity, world: Level) -> BooleanMessage
    ): InteractionResultHolder<ItemStack> {
        // Order matters: listeners may cancel or change event.cooldown before the cooldown is
        // checked, and the dose is spent only after the callback succeeds.
        val instance = getEffect(stack) ?: return stack.fail

        val event = UsePotionEvent(player, stack, instance, AttackTimes.POTION)
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return stack.fail
        }

        val cooldownMessage = player.useCooldown("lastAttack", event.cooldown)
        if (cooldownMessage) {
            return stack.fail
        }

        val (success, message) = callback(instance, player, world)

        // Sent only on the client side.
        if (message != null && world.isClientSide) {
            player.sendMessage(message, Util.NIL_UUID)
        }

        if (!success) {
            return stack.fail
        }

        return useDose(stack, player).success
    }

    override fun useOn(context: UseOnContext): InteractionResult {
        val player = context.player ?: return InteractionResult.FAIL

        // Not crouching returns PASS; crouching applies the effect at the clicked block, while use
        // handles the non-crouching case.
        if (!player.isCrouching) {
            return InteractionResult.PASS
        }

        val result = processItemUse(context.level, player, context.itemInHand) { instance, living, world ->
            instance.onUse(living, world, context.clickedPos)
        }

        // The result may be a different item, so it is written back into the hand.
        player.setItemInHand(context.hand, result.`object`)

        return result.result
    }

    override fun use(world: Level, player: Player, hand: InteractionHand): InteractionResultHolder<ItemStack> {
        val stack = player.getItemInHand(hand)

        // Crouching uses are left to useOn.
        if (player.isCrouching) {
            return stack.fail
        }

        return processItemUse(world, player, stack, PotionEffectInstance::onConsume)
    }

    override fun appendHoverText(
        stack: ItemStack,
        world: Level?,
        tooltip: MutableList<Component>,
        flagIn: TooltipFlag
    ) {
        val instance = getEffect(stack) ?: return

        // Without a client player the tooltip gets no effect lines.
        val player = Minecraft.getInstance().player ?: return

        for (component in instance.effect.getDescription(player, instance)) {
            tooltip.add(TextComponent("").append(component).withStyle(ChatFormatting.DARK_GREEN))
        }
    }

    override fun getName(stack: ItemStack): Component {
        val instance = getEffect(stack) ?: return unknownName

        return TranslatableComponent("item.rsmc.potion.known", instance.effect.displayName, doses)
    }

    fun makePotion(liquid: Item, herb: Item, ingredient: Item): ItemStack =
        makePotion(liquid.stack, herb.stack, ingredient.stack)

    /**
     * Each part must carry its mix data or the result is ItemStack.EMPTY; the registry names of
     * the three parts are then stored under their keys.
     */
    fun makePotion(liquid: ItemStack, herb: ItemStack, ingredient: ItemStack): ItemStack {
        val liquidData = liquid.liquid ?: return ItemStack.EMPTY

        val herbData = herb.herb ?: return ItemStack.EMPTY

        val ingredientData = ingredient.ingredient ?: return ItemStack.EMPTY

        val potion = makePotion(liquidData, herbData, ingredientData)
        val tag = potion.orCreateTag
        tag.setItem(KEY_LIQUID, liquid)
        tag.setItem(KEY_HERB, herb)
        tag.setItem(KEY_INGREDIENT, ingredient)
        return potion
    }

    private fun CompoundTag.setItem(key: String, stack: ItemStack) {
        putString(key, stack.item.registryName.toString())
    }

    /**
     * The ingredient supplies the effect and most of the colour, while potency comes only from
     * liquid plus herb.
     */
    fun makePotion(liquid: PotionMixin, herb: PotionMixin, ingredient: PotionIngredient): ItemStack {
        val liquidColor = liquid.color
        val herbColor = herb.color
        val ingrColor = ingredient.color

        val r = getComponent(liquidColor, herbColor, ingrColor, 16)
        val g = getComponent(liquidColor, herbColor, ingrColor, 8)
        val b = getComponent(liquidColor, herbColor, ingrColor, 0)

        // Each channel is a weighted mean of values from 0 to 255, so it stays within 0 to 255 and
        // the shifted channels never overlap.
        val color = (r shl 16) + (g shl 8) + b

        val effect = ingredient.effectName

        val staticPotency = liquid.staticPotency + herb.staticPotency
        val dynamicPotency = liquid.dynamicPotency + herb.dynamicPotency

        return makePotion(effect, color, staticPotency, dynamicPotency)
    }

    fun makePotion(effect: String, color: Int, staticPotency: Int, dynamicPotency: Double): ItemStack =
        stack {
            putString(KEY_EFFECT, effect)
            putInt(KEY_COLOR, color)
            putInt(KEY_STATIC_POTENCY, staticPotency)
            putDouble(KEY_DYNAMIC_POTENCY, dynamicPotency)
        }

    // Weighted average of one colour channel of the three potion parts
    private fun getComponent(liquidColor: Int, herbColor: Int, ingrColor: Int, shift: Int): Int =
        (LIQUID_COMPONENT * ((liquidColor shr shift) and 0xFF) + HERB_COMPONENT * ((herbColor shr shift) and 0xFF) + INGREDIENT_COMPONENT * ((ingrColor shr shift) and 0xFF)) / TOTAL_COMPONENT

    companion object {
        /**
         * Holds the same strings as KEY_LIQUID, KEY_HERB and KEY_INGREDIENT.
         */
        val keys = listOf("liquid", "herb", "ingredient")

        private const val KEY_EFFECT = "effectName"
        private const val KEY_COLOR = "color"
        const val KEY_STATIC_POTENCY = "staticPotency"
        const val KEY_DYNAMIC_POTENCY = "dynamicPotency"
        const val KEY_LIQUID = "liquid"
        const val KEY_HERB = "herb"
        const val KEY_INGREDIENT = "ingredient"

        private const val INGREDIENT_COMPONENT = 5
        private const val LIQUID_COMPONENT = 2
        private const val HERB_COMPONENT = 1

        /**
         * The weights sum to 8, the divisor for the weighted average in getComponent.
         */
        private const val TOTAL_COMPONENT = INGREDIENT_COMPONENT + LIQUID_COMPONENT + HERB_COMPONENT
    }
}
