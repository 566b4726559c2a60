package com.teltavel.rsmc.plugins.api

import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.plugin.Guides

/**
 * Shows [guide] (owned by a plugin object) in its skills' guides while the owner is loaded.
 */
fun addGuide(guide: Guide?) {
    guide?.let(Guides::attach)
}

fun removeGuide(guide: Guide?) {
    guide?.let(Guides::detach)
}
