/*
 * Holds a skill's guides grouped by category key, re-sorting a category's list on every insert and
 * dropping the category once its last guide is removed. getCategories always puts GENERAL first,
 * even when GENERAL holds no guides. It orders the other categories by their lowest positive guide
 * level for the skill, then by name.
 */
package com.teltavel.rsmc.skill.guide

import com.teltavel.rsmc.skill.SkillBase

class SkillGuide(
    private val skill: SkillBase
) {
    companion object {
        const val GENERAL = "guide.all.category.general"
    }

    private inner class GuideComparator(private val guides: Map<String, List<Guide>>) : Comparator<String> {
        private fun getMinLevel(category: String): Int {
            // Levels of 0 or below are ignored, and a category with none left ranks as 0. For
            // example, levels [0, 5, 3] give 3, so that category sorts before one whose lowest
            // level is 10.
            return guides[category]?.filter { it.getLevel(skill) > 0 }?.map { it.getLevel(skill) }?.minOrNull() ?: 0
        }

        override fun compare(o1: String, o2: String): Int {
            val minLevelA = getMinLevel(o1)
            val minLevelB = getMinLevel(o2)

            // compare the minimum levels of the two categories
            val levelCompare = minLevelA.compareTo(minLevelB)
            if (levelCompare != 0) {
                return levelCompare
            }

            // if the minimum levels are the same, sort by name
            return o1.compareTo(o2)
        }
    }

    private val guides = HashMap<String, MutableList<Guide>>()

    fun getCategories(): List<String> {
        return guides.keys.toMutableList().apply {
            remove(GENERAL)
            sortWith(GuideComparator(guides))
            add(0, GENERAL)
        }
    }

    fun addGuide(guide: Guide, category: String = GENERAL) {
        val list = guides.getOrPut(category) { mutableListOf() }
        list.add(guide)
        list.sort()
    }

    fun removeGuide(guide: Guide, category: String = GENERAL) {
        guides[category]?.apply {
            remove(guide)

            if (isEmpty()) {
                guides.remove(category)
            }
        }
    }

    fun getGuides(category: String = GENERAL): List<Guide> =
        guides[category] ?: emptyList()

    /**
     * The order follows HashMap iteration, not the order from getCategories.
     */
    fun getAllGuides(): List<Guide> =
        guides.values.flatten()
}
