package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.guide.Guide

/**
 * Asks the kit's slayerGemData for the guide matching the kit's slayer gem and the given
 * requirements; the result may be null.
 */
class GemItemKitClosure4x1x2(private val kit: GemItemKit) : (SkillRequirements) -> Guide? {
    override fun invoke(r: SkillRequirements): Guide? = kit.slayerGemData.getGuide(kit.slayerGem, r)
}
