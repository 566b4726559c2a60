/*
 * Adds extra lines to item tooltips when Forge fires an ItemTooltipEvent. toolTip first appends
 * fixed lines for count, value, mass and variant, then runs the callbacks in list order through a
 * shared ExtraInfoContext. Each callback reports null when the item lacks that kind of data, false
 * when the data exists but shift is not held, and true after writing its lines. Without shift,
 * only the first callback that has data has any effect, and it adds a single show-info hint. With
 * shift held, every callback that has data writes its section.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.item.healing
import com.teltavel.rsmc.item.ingredient
import com.teltavel.rsmc.item.herb
import com.teltavel.rsmc.item.liquid
import com.teltavel.rsmc.item.mass
import com.teltavel.rsmc.item.placeRequirement
import com.teltavel.rsmc.item.showValue
import com.teltavel.rsmc.item.value
import com.teltavel.rsmc.skill.combat.equipmentDetails
import com.teltavel.rsmc.skill.herblore.data.PotionMixin
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

import net.minecraft.ChatFormatting
import net.minecraft.client.gui.screens.Screen
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraftforge.event.entity.player.ItemTooltipEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object ToolTipEventHandler {
    @SubscribeEvent
    fun toolTip(e: ItemTooltipEvent) {
        // An event with no player adds nothing at all, not even the count, value, mass or variant
        // lines, because the callbacks need a player for their text.
        val player = e.player ?: return
        val stack = e.itemStack
        val toolTip = e.toolTip

        bigCount(stack, toolTip)
        valueTooltip(stack, toolTip)
        massTooltip(stack, toolTip)
        variantTooltip(stack, toolTip)

        // The shift state is read once here, so every callback in this event sees the same value.
        val context = ExtraInfoContext(stack, player, toolTip, Screen.m_96638_())
        // Trace without shift: equipment gives null, so addInfo returns false and the loop goes
        // on. Ingredient has data and gives false, so the hint is added and any stops, which means
        // liquid, herb, construction and healing never run. With shift held, addInfo only ever
        // returns false, so all six callbacks run.
        callbacks.any { addInfo(context, it) }
    }

    /**
     * Locale.US fixes a comma as the grouping mark and a dot as the decimal point, whatever the
     * client's locale.
     */
    private val NUMBER_FORMAT: NumberFormat = NumberFormat.getNumberInstance(Locale.US)

    private data class ExtraInfoContext(
        val stack: ItemStack,
        val player: Player,
        val toolTip: MutableList<Component>,
        val isShiftDown: Boolean
    )

    /**
     * The list order sets the order of the sections and decides which callback's data triggers the
     * hint when shift is up.
     */
    private val callbacks = listOf(
        ToolTipEventHandler::addEquipmentInfo,
        ToolTipEventHandler::addIngredientInfo,
        ToolTipEventHandler::addLiquidInfo,
        ToolTipEventHandler::addHerbInfo,
        ToolTipEventHandler::addConstructionInfo,
        ToolTipEventHandler::addHealingInfo,
    )

    // Adds the "show info" hint when the callback has info hidden behind shift; returning true stops further callbacks.
    private fun addInfo(context: ExtraInfoContext, callback: (ExtraInfoContext) -> Boolean?): Boolean {
        if (callback(context) == false) {
            context.toolTip.add(TranslatableComponent("tooltip.item.show_info"))
            return true
        }
        return false
    }

    /**
     * This is the shared three-way check behind every callback: null means no data, false means
     * the data is hidden, and true means useData has written it.
     */
    private fun <T : Any> addInfo(context: ExtraInfoContext, data: T?, useData: (T) -> Unit): Boolean? {
        if (data == null) {
            return null
        } else {
            if (!context.isShiftDown) {
                return false
            }
            useData(data)
            return true
        }
    }

    private fun addHealingInfo(context: ExtraInfoContext): Boolean? = addInfo(
        context,
        context.stack.m_41720_().healing
    ) {
        // roundToInt rounds halves up, so a healing of 4.5 shows as 5.
        context.toolTip.add(TranslatableComponent("tooltip.item.healing", it.roundToInt().toString()))
    }

    private fun addEquipmentInfo(context: ExtraInfoContext): Boolean? = addInfo(
        context,
        context.stack.equipmentDetails?.getEquipRequirements(context.stack)?.takeIf { it.isNotEmpty() }
    ) {
        context.toolTip.addAll(it.getTextComponents(context.player))
    }

    private fun addConstructionInfo(context: ExtraInfoContext): Boolean? = addInfo(
        context,
        context.stack.m_41720_().placeRequirement
    ) {
        context.toolTip.addAll(it.getTextComponents(context.player))
    }

    private fun addIngredientInfo(context: ExtraInfoContext): Boolean? = addInfo(
        context,
        context.stack.ingredient
    ) {
        it.addTooltip(context.player, context.toolTip)
    }

    private fun addLiquidInfo(context: ExtraInfoContext): Boolean? =
        addMixinInfo(context, "liquid", ItemStack::liquid)

    private fun addHerbInfo(context: ExtraInfoContext): Boolean? =
        addMixinInfo(context, "herb", ItemStack::herb)

    private fun addMixinInfo(context: ExtraInfoContext, key: String, getMixin: (ItemStack) -> PotionMixin?): Boolean? {
        return addInfo(
            context,
            getMixin(context.stack)
        ) {
            // key picks a header such as tooltip.item.herb, which is added before the mixin's own
            // lines.
            val translated = TranslatableComponent("tooltip.item.$key")
            context.toolTip.add(translated)
            it.addTooltip(context.player, context.toolTip)
        }
    }

    private fun getPercentTooltip(key: String, value: Double): Component {
        // For example, 0.375 becomes 37.5 and is formatted with no decimals as "38%".
        return TranslatableComponent("tooltip.item.compost.$key", String.format("%.0f", (value * 100)) + "%")
    }

    private fun bigCount(stack: ItemStack, toolTip: MutableList<Component>) {
        // m_41613_ must be above 1000 for this line to appear, so 1000 itself adds nothing.
        if (stack.m_41613_() > 1000) {
            toolTip.add(TranslatableComponent("tooltip.item.count", stack.m_41613_()))
        }
    }

    fun numberTooltip(stack: ItemStack, value: Number, key: String, formatting: ChatFormatting, multiply: (Number, Long) -> Number): Component {
        val valueComponent = TextComponent(NUMBER_FORMAT.format(value)).m_130940_(formatting)
        val component = TranslatableComponent(key, valueComponent)
        // The empty dark-gray root holds everything, and only the number parts set their own
        // colour.
        val final = TextComponent("").m_130940_(ChatFormatting.DARK_GRAY)
            .m_7220_(component)

        // For example, with a value of 1234, m_41613_ at 3 and multiply returning 3702, the line
        // reads the translated text with 1,234, followed by " (x3 3,702)".
        if (stack.m_41613_() > 1) {
            final
                .m_7220_(TextComponent(" (x${stack.m_41613_()} ").m_130940_(ChatFormatting.DARK_GRAY))
                .m_7220_(TextComponent(NUMBER_FORMAT.format(multiply(value, stack.m_41613_().toLong()))).m_130940_(formatting))
                .m_7220_(TextComponent(")").m_130940_(ChatFormatting.DARK_GRAY))
        }

        return final
    }

    private fun numberTooltip(
        stack: ItemStack,
        value: Number,
        target: String,
        formatting: ChatFormatting,
        toolTip: MutableList<Component>,
        multiply: (Number, Long) -> Number
    ) {
        // target is prefixed here, so callers pass only the last part of the key.
        toolTip.add(
            numberTooltip(
                stack,
                value,
                "tooltip.item.$target",
                formatting,
                multiply
            )
        )
    }


    private fun valueTooltip(stack: ItemStack, toolTip: MutableList<Component>) {
        if (stack.showValue) {
            val value = stack.value
            // Zero and negative values add no line.
            if (value > 0) {
                numberTooltip(stack, value, "value", ChatFormatting.GOLD, toolTip, ToolTipEventHandlerValueTooltipClosure2x1)
            }
        }
    }

    private fun massTooltip(stack: ItemStack, toolTip: MutableList<Component>) {
        val mass = stack.mass
        if (mass > 0.0) {
            numberTooltip(stack, mass, "mass", ChatFormatting.DARK_PURPLE, toolTip, ToolTipEventHandlerMassTooltipClosure2x1)
        }
    }

    private fun variantTooltip(stack: ItemStack, toolTip: MutableList<Component>) {
        // If the tag or its "variant" entry yields null, nothing is added.
        stack.m_41783_()?.getOrNull(NBTTypes.string, "variant")?.let {
            toolTip.add(TranslatableComponent("tooltip.item.variant", it))
        }
    }
}
