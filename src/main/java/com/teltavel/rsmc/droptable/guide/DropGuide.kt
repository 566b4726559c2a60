/*
 * Builds one row of the drop table guide from a weighted drop and its table's total weight. The
 * constructor works out the extra tooltip lines once: the drop data's own items, then optional
 * weight and tail lines, then the percentage chance. It also fetches the provider's tooltips once.
 * getTooltip cycles through those tooltips by game time, while render and onClick pass straight to
 * the drop's provider.
 */
package com.teltavel.rsmc.droptable.guide

import com.teltavel.rsmc.droptable.Drop
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.util.WeightedObject
import com.mojang.blaze3d.vertex.PoseStack
import java.text.DecimalFormat
import net.minecraft.client.Minecraft
import net.minecraft.network.chat.TranslatableComponent
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class DropGuide(val drop: WeightedObject<Drop>, totalWeight: Float) {
  val additionalComponents: List<TooltipTextComponent>
  private val tooltips: List<Tooltip>

  init {
    val tooltipItems = drop.item.dropData.tooltipItems

    val list = mutableListOf<TooltipTextComponent>()

    // Weight and tail are only worth showing when the drop isn't the table's only weight
    if (drop.weight != totalWeight) {
      list.add(TooltipTextComponent(
        TranslatableComponent("drop.data.weight", drop.weight)
      ))

      if (drop.tail != 1f) {
        list.add(TooltipTextComponent(
          TranslatableComponent("drop.data.tail", drop.tail)
        ))
      }
    }

    // Chance is a percentage of the summed weight, e.g. weight 5 of total 20 gives 25f, which
    // decimalFormat shows as "25".
    val chance = (drop.weight / totalWeight)* 100f
    list.add(
      TooltipTextComponent(
        TranslatableComponent(
          "drop.data.chance", decimalFormat.format(chance)
        )
      )
    )

    this.additionalComponents = tooltipItems + list

    tooltips = drop.item.provider.getTooltips(emptyList())
  }

  // Advances once per second of game time
  private fun getBaseRenderIndex(): Long {
    // Needs a loaded level; the !! throws when there is none.
    val level = Minecraft.m_91087_().f_91073_!!
    return level.m_46467_() / 20L
  }

  fun getTooltip(): Tooltip? {
    // With 3 tooltips at game time 100 the index is 5 % 3 = 2. coerceAtLeast(1) keeps an empty
    // list from dividing by zero, and getOrNull then returns null.
    return tooltips.getOrNull((getBaseRenderIndex() % tooltips.size.coerceAtLeast(1)).toInt())
  }

  @OnlyIn(Dist.CLIENT)
  fun render(poses: PoseStack, screen: ScreenDropTableGuide, x: Int, y: Int) {
    drop.item.provider.render(poses, screen, x, y)
  }

  @OnlyIn(Dist.CLIENT)
  fun onClick(button: Int, screen: ScreenDropTableGuide) {
    drop.item.provider.onClick(button, screen)
  }

  companion object {
    val decimalFormat = DecimalFormat("#,###.##")
  }
}
