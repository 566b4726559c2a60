package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides

// Guide for burning the clean herb in an incense burner
internal class HerbItemKitClosure1x3x2(private val kit: HerbItemKit) : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide? =
        Guides.getGuideFromRequirements(kit.clean.stack, requirements, "firemaking.herbs")
}
