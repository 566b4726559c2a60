/*
 * Builds recipe Guide entries whose tooltip shows the description lines, then a TooltipItemStacks
 * grid of the inputs at the given size, then one name line for each distinct slot that holds any
 * non-empty stack. Each input slot is a list of alternative stacks, and single adapts a flat list
 * of one stack per slot before forwarding to invoke. Unless one is passed in, the notification
 * defaults to a translated message carrying the header icon's hover name.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.item.ItemStack
import org.jline.terminal.Size

object RecipeGuide {
    private fun getNotification(stack: ItemStack) =
        TranslatableComponent("guide.recipe.notification", stack.hoverName)

    operator fun invoke(
        inputs: List<List<ItemStack>>,
        size: Size,
        description: List<Component>,
        header: TitledIcon,
        requirements: SkillRequirements,
        category: String = "guide.all.category.general",
        notification: Component? = getNotification(header.icon)
    ): Guide {
        // The icon is an ItemStack that becomes the guide icon, and the title becomes the guide
        // title.
        val (icon, title) = header

        return Guide(
            title, ItemStackGuideIcon(icon), Tooltip(
                buildList {
                    addAll(description.map { TooltipTextComponent(it) })

                    add(TooltipItemStacks(inputs, size))
                    // list the names of every input slot that is not entirely empty
                    addAll(inputs.filter {
                        // A slot holding only empty stacks adds no line, and distinct then drops
                        // slots whose stack lists compare equal, so a repeated slot is named once.
                        it.any { stack ->
                            !stack.isEmpty
                        }
                    }.distinct().map {
                        TooltipTextComponent(
                            it.map {
                                it.hoverName
                            }
                        )
                    })
                }
            ), requirements, category, notification
        )
    }

    fun single(
        inputs: List<ItemStack>,
        size: Size,
        description: List<Component>,
        header: TitledIcon,
        requirements: SkillRequirements,
        category: String = "guide.all.category.general",
        notification: Component? = getNotification(header.icon)
    ): Guide =
        invoke(inputs.map {
            // For example, [a, b] becomes [[a], [b]].
            listOf(it)
        }, size, description, header, requirements, category, notification)
}
