package com.teltavel.rsmc.skill

import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.guide.SkillGuide
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

/**
 * A skill's identity: name, colours, icon position ([coordinates] = row to column in the skill icon sheet)
 * and its place among the equipment stats, since skills are also worn as stats.
 */
class SkillBase(
    override val name: String,
    val colors: Pair<Int, Int>,
    val coordinates: Pair<Int, Int>,
    override val statIndex: Int,
    private val levelChange: (previous: Int, current: Int, obj: LivingEntity) -> Unit,
) : EquipmentStat {
    override val displayName: Component = TranslatableComponent("skill.$name")

    val skillGuide = SkillGuide(this)

    fun newSkill() = Skill(this)

    fun onLevelChange(previous: Int, current: Int, entity: LivingEntity) = levelChange(previous, current, entity)

    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int) {
        RenderSystem.m_157456_(0, ICONS)
        Gui.m_93133_(poses, x, y, coordinates.second * 16f, coordinates.first * 16f, 16, 16, 128, 48)
    }

    override fun toString() = name

    companion object {
        private val ICONS = ResourceLocation("rsmc", "textures/gui/skills.png")
    }
}
