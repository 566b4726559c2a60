/*
 * Finds the guide for a stack of the kit's harvest item that matches the given requirements under
 * the "herblore.cleaning" key. The result may be null, as the Guide? type allows.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.item.stack
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides

// Guide for cleaning the grimy herb
internal class HerbItemKitClosure1x2x2(private val kit: HerbItemKit) : (SkillRequirements) -> Guide? {
    override fun invoke(requirements: SkillRequirements): Guide? =
        Guides.getGuideFromRequirements(kit.harvest.stack, requirements, "herblore.cleaning")
}
