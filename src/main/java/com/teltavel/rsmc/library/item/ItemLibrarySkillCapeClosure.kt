/*
 * Builds a skill cape limited to stacks of one in the given creative tab. The name picks its
 * armour texture under the rsmc namespace, and the skill picks its tint.
 */
package com.teltavel.rsmc.library.item

import com.teltavel.rsmc.item.ItemSkillCape
import com.teltavel.rsmc.library.item.colors.SkillCapeColor
import com.teltavel.rsmc.library.tint
import com.teltavel.rsmc.skill.SkillBase
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item

internal class ItemLibrarySkillCapeClosure(private val tab: CreativeModeTab, private val name: String, private val skill: SkillBase) : () -> Item {
    override fun invoke(): Item {
        return ItemSkillCape(
            tab.props.stacksTo(1),
            ResourceLocation("rsmc", "textures/models/armor/skills/$name.png")
        ).tint(SkillCapeColor(skill))
    }
}
