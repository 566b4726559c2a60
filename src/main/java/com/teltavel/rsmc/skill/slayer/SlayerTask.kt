/*
 * Builds slayer tasks from plugin definitions: Def.process merges each field with the parent
 * task's value or a default, then stores the new task in SlayerTasks under the definition's name.
 * Each task builds its guide entry when constructed and adds or removes it as the plugin object is
 * added or removed. isValidTask checks an entity against the task's scripts and monster
 * requirements, and toDef turns a task back into a Def.
 */
package com.teltavel.rsmc.skill.slayer

import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.ItemStackGuideIcon
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries
import kotlin.math.max
import kotlin.math.min

class SlayerTask(
    val displayName: String,
    val killCount: Double,
    val rating: IntRange,
    val itemIcon: ItemStack,

    private val validEntities: List<EntityType<*>>,
    private val scripts: List<SlayerTaskScript>
) : PluginObject {
    companion object {
        private const val GUIDE_NOTIFICATION = "guide.slayer.tasks.notification"
        private const val GUIDE_KILL_COUNT = "guide.slayer.tasks.kill_count"
        private const val GUIDE_DIFFICULTY = "guide.slayer.tasks.difficulty"

        private const val CATEGORY_TASKS = "guide.slayer.tasks.category"

        /**
         * Builds a task whose rating range holds one value, so rating 3 becomes 3..3.
         */
        fun singleRating(displayName: String, killCount: Double, rating: Int, itemIcon: ItemStack, validEntities: List<EntityType<*>>, scripts: List<SlayerTaskScript>): SlayerTask = SlayerTask(displayName, killCount, rating..rating, itemIcon, validEntities, scripts)
    }

    // Lowest monster requirement among the valid entities, or slayer level 0 if there is none
    private val requirements = validEntities.map { SlayerMonsters.get(it)?.requirements }.minByOrNull { it?.level ?: 0 } ?: SkillRequirements { lvl(Skills.SLAYER, 0) }

    private val guide = Guide(
        TextComponent(displayName),
        ItemStackGuideIcon(itemIcon),
        Tooltip.mapped(buildList {
            // Shows both ends of the range; for a single rating both numbers are equal.
            add(TranslatableComponent(GUIDE_DIFFICULTY, rating.first, rating.last))
            add(TranslatableComponent(GUIDE_KILL_COUNT, killCount))
            // Scripts that return no description add no tooltip line.
            addAll(scripts.mapNotNull { it.getDescription() })

            addAll(validEntities.mapNotNull { it.m_20676_() })
        }),
        requirements,
        CATEGORY_TASKS,
        TranslatableComponent(GUIDE_NOTIFICATION, displayName)
    )

    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    fun isValidTask(entity: LivingEntity): Boolean {
        // One rejecting script is enough to fail the task.
        if (scripts.any { !it.isValid(entity) }) return false

        // A type with no SlayerMonsters entry or no requirements gives null, and null != false
        // holds, so such a type always counts as accessible.
        return validEntities.any { SlayerMonsters.get(it)?.requirements?.canAccess(entity) != false }
    }

    /**
     * Checks only list membership, not scripts or requirements.
     */
    fun isEntityValid(entity: EntityType<*>) = validEntities.contains(entity)

    class Def(
        val displayName: String?,
        val killCount: Double?,
        val minRating: Int?,
        val maxRating: Int?,
        val itemIcon: ItemStackDef?,
        val validEntities: List<String>?,
        val scripts: List<ScriptDef>?
    ) : PluginDef<SlayerTask> {
        override fun process(name: String, parent: SlayerTask?, manager: PluginManager) {
            // With no own list and no parent, nothing is registered.
            val entities = if (validEntities == null) {
                parent?.validEntities ?: return
            } else {
                // Ids that getOrNull cannot resolve are dropped by mapNotNull.
                validEntities.mapNotNull { ForgeRegistries.ENTITIES.getOrNull(ResourceLocation(it)) }
            }

            // If every id fails to resolve, no task is registered.
            if (entities.isEmpty()) return

            val displayName = displayName ?: parent?.displayName ?: name
            val killCount = killCount ?: parent?.killCount ?: 1.0

            val minRating = minRating ?: parent?.rating?.first ?: 0
            // With only a minimum given, the maximum copies it, so minRating 4 alone gives 4..4.
            val maxRating = maxRating ?: parent?.rating?.last ?: minRating

            // Reversed bounds are swapped, so min 7 and max 3 give 3..7.
            val rating = min(minRating, maxRating)..max(minRating, maxRating)

            val itemIcon = this.itemIcon?.itemStack ?: parent?.itemIcon ?: ItemStack.f_41583_

            val scripts = if (scripts != null)
                // If resolve returns null, the parent's scripts or an empty list are used.
                manager.resolve(scripts, SlayerTaskScript::class) ?: parent?.scripts ?: emptyList()
            else
                parent?.scripts ?: emptyList()

            SlayerTasks[name] = SlayerTask(displayName, killCount, rating, itemIcon, entities, scripts)
        }
    }

    /**
     * Entity types are written as registry names and the rating as its two ends, in the same shape
     * that process reads.
     */
    override fun toDef() = Def(displayName, killCount, rating.first, rating.last, itemIcon.toItemStackDef(), validEntities.map { it.registryName.toString() }, scripts.map { it.toDef() })
}
