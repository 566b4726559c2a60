/*
 * Item whose stacks each stand for one ItemSet, named only by a "setName" string in the stack's
 * tag. getItemSet writes that key, and m_6787_ uses it to list one stack per ItemSets.allItems
 * entry. m_7373_ and m_7626_ read it back and fall back when the tag or set is missing.
 */
package com.teltavel.rsmc.item

import com.teltavel.rsmc.item.plugin.sets.ItemSet
import com.teltavel.rsmc.item.plugin.sets.ItemSets
import net.minecraft.core.NonNullList
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level

class ItemItemSet(properties: Properties) : Item(properties) {
  override fun m_6787_(group: CreativeModeTab, items: NonNullList<ItemStack>) {
    if (m_41389_(group)) {
      ItemSets.allItems.map { itemSet: ItemSet -> getItemSet(itemSet) }.forEach { e: ItemStack -> items.add(e) }
    }
  }

  override fun m_7373_(
    stack: ItemStack,
    world: Level?,
    tooltip: MutableList<Component>,
    flagIn: TooltipFlag
  ) {
    // With no tag or an unknown name, no lines are added; otherwise each set item is added as an
    // indented line.
    val setName = stack.m_41783_()?.m_128461_("setName") ?: return
    val set = ItemSets.get(setName) ?: return
    set.items.forEach { it -> tooltip.add(TranslatableComponent("  %s", it.m_41786_())) }
  }

  override fun m_7626_(stack: ItemStack): Component {
    val itemSetName = stack.m_41783_()?.m_128461_("setName")
    val itemSet = itemSetName?.let { ItemSets[it] }
    if (itemSet != null) {
      val name: String? = itemSet.displayName
      // A non-null displayName is shown literally; otherwise the translation key gets the set name
      // as its argument.
      if (name != null) {
        return TextComponent(name)
      }
      return TranslatableComponent(m_5671_(stack), itemSet.name)
    }
    return super.m_7626_(stack)
  }

  fun getItemSet(itemSet: ItemSet): ItemStack {
    val stack = this.stack
    val tag = stack.m_41784_()
    tag.m_128359_("setName", itemSet.name)
    return stack
  }
}
