/*
 * Holds a drop's count range, flags and scripts; getDrop combines it with a provider into a Drop,
 * randomCount picks a count, and tooltipItems describes the count.
 */
package com.teltavel.rsmc.droptable

import com.teltavel.rsmc.droptable.provider.DropProvider
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import net.minecraft.network.chat.TranslatableComponent
import java.util.Random

data class DropData(
    val min: Int = 1,
    val max: Int = min,
    val groom: Boolean = false,
    val exclusive: Boolean = false,
    /**
     * Should the result of this drop be announced to players
     */
    val announce: Boolean = false,
    val scripts: List<DropScript> = emptyList()
) {

    companion object {
        /**
         * Shared instance with a count of exactly 1, all flags false and no scripts.
         */
        val default: DropData = DropData()
    }

    fun getDrop(provider: DropProvider): Drop {
        return Drop(provider, this)
    }

    fun randomCount(random: Random): Int {
        // The upper bound is exclusive, so +1 makes max inclusive: min 2, max 5 yields 2 to 5. A
        // max below min throws.
        return random.nextInt(min, max + 1)
    }

    val tooltipItems: List<TooltipTextComponent>
        get() = buildList {
            // A range is shown when min and max differ; a fixed count of 1 adds nothing, so the
            // list is empty.
            if (min != max)
                add(TooltipTextComponent(TranslatableComponent("drop.data.range", min, max)))
            else if (min != 1)
                add(TooltipTextComponent(TranslatableComponent("drop.data.count", min)))
        }

}
