/*
 * Represents one prayer loaded from plugin definitions. Def.process builds it by taking each field
 * from the definition, else from the parent prayer, else from a default, and registers it with
 * Prayers. toDef turns it back into a Def. During combat, the roll hooks add the configured stat
 * modifiers, and every combat event is routed to the attached scripts. onAdded and onRemoved
 * register and unregister the guide entry built at construction.
 */
package com.teltavel.rsmc.skill.prayer

import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.event.NormalizeSkillEvent
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.combat.AttackEvent
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.event.combat.Modifier
import com.teltavel.rsmc.event.combat.RollEvent
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.keyOrString
import com.teltavel.rsmc.plugins.skills
import com.teltavel.rsmc.plugins.stats
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.PrayerGuideIcon
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBook
import com.teltavel.rsmc.skill.prayer.prayerbook.PrayerBooks
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.Gui
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.MutableComponent
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn

class Prayer(
    val name: String,
    val displayName: Component,
    val description: Component,
    val prayerBookName: String,
    val type: Int,
    val requirements: SkillRequirements,
    val selfStats: Map<EquipmentStat, Modifier>,
    val otherStats: Map<EquipmentStat, Modifier>,
    val drain: Double,
    val overhead: Boolean,
    val iconString: String?,
    val scripts: List<PrayerScript>
): PluginObject, CollectionCombatObserver {

    /**
     * Built once at construction: the display name in blue, then the description in gray.
     */
    val tooltip: List<MutableComponent> = listOf(
        TextComponent("").m_7220_(displayName).m_130940_(ChatFormatting.BLUE),
        TextComponent("").m_7220_(description).m_130940_(ChatFormatting.GRAY))

    val icon: ResourceLocation by lazy(PrayerIconClosure2(this))
    /**
     * Looked up again on every access, so it reflects the book registered under prayerBookName at
     * that moment, or null if there is none.
     */
    val prayerBook: PrayerBook? get() = PrayerBooks.get(prayerBookName)

    /**
     * Evaluated once at construction, unlike prayerBook. It stays null if no book was registered
     * under prayerBookName at that time, and that value is what onAdded and onRemoved pass on.
     */
    private val guide = prayerBook?.let { prayerBook -> Guide(
        displayName, PrayerGuideIcon(this), Tooltip.mapped(listOf(description)),
        requirements, prayerBook.displayName.keyOrString, TranslatableComponent(NOTIFICATION, displayName)
    )}

    override fun onAdded() {
        addGuide(guide)
    }
    override fun onRemoved() {
        removeGuide(guide)
    }

    /**
     * The event type is ignored: every combat event receives the same scripts list as its
     * observers.
     */
    override fun getObservers(event: CombatEvent) = scripts


    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int) {
        RenderSystem.m_157456_(0, icon)
        Gui.m_93133_(poses, x, y, 0F, 0F, 16, 16, 16, 16)
    }

    /**
     * Prayers of the same book conflict when their type flags share a bit.
     */
    fun isCompatible(other: Prayer): Boolean {
        // Different books never match. Example: 0b00011 and 0b00100 give 0, so they are
        // compatible; 0b00011 and 0b00010 give 0b00010, so they conflict. A type of 0 conflicts
        // with nothing in its own book.
        return (prayerBookName == other.prayerBookName) && (type and other.type) == 0
    }

    fun getFailureMessages(entity: LivingEntity, level: Level): List<Component> {
        // Nulls are dropped, so an empty list means no script reported a failure.
        return scripts.mapNotNull { script ->
            script.getFailureMessage(entity, level)
        }
    }

    override fun onRollSelf(event: RollEvent.Self) {
        // Only stats that have an entry in the map change the roll; the modifier is added to the
        // event's scale.
        selfStats[event.stat]?.let { event.scale += it }
    }

    override fun onRollOther(event: RollEvent.Other) {
        otherStats[event.stat]?.let { event.scale += it }
    }

    /**
     * Both hooks forward the event to each script in list order.
     */
    fun onRegen(event: RegenerationEvent) = call { it.onRegen(event) }
    fun onNormalize(event: NormalizeSkillEvent) = call { it.onNormalize(event) }

    private inline fun call(callback: (PrayerScript) -> Unit) {
        scripts.forEach { script -> callback(script) }
    }

    override fun toDef(): PluginDef<*> {
        val (displayName, description) = displayName.keyOrString to description.keyOrString
        val skills = requirements.associate { (skill, level) -> skill.name to level }
        // Empty maps become null so the Def leaves them out; stat keys are written by name.
        val selfStats = selfStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name }
        val otherStats = otherStats.takeIf { it.isNotEmpty() }?.mapKeys { it.key.name }
        // An empty scripts list is also written as null.
        val scripts = scripts.takeIf { it.isNotEmpty() }?.map { script -> (script as BaseScript).toDef() }

        return Def(
            displayName, description, type, prayerBookName, skills,
            selfStats, otherStats, drain, overhead, iconString, scripts,
        )
    }

    class Def (
        val displayName: String?,
        val description: String?,
        val type: Int?,
        val prayerBookName: String?,
        val skills: Map<String, Int>?,
        val selfStats: Map<String, Modifier>?,
        val otherStats: Map<String, Modifier>?,
        val drain: Double?,
        val overhead: Boolean?,
        val icon: String?,
        val scripts: List<ScriptDef>?
    ): PluginDef<Prayer> {
        /**
         * Each argument falls back from this Def to the parent and then to a default. For example,
         * with displayName and parent both null, the name becomes TextComponent(name). A non-null
         * skills, stats or scripts value replaces the parent's value as a whole and is not merged
         * with it.
         */
        override fun process(name: String, parent: Prayer?, manager: PluginManager) = Prayers.set(name, Prayer(
            name,
            this.displayName?.let { TranslatableComponent(it) } ?: parent?.displayName ?: TextComponent(name),
            this.description?.let { TranslatableComponent(it) } ?: parent?.description ?: TextComponent("No Description"),
            this.prayerBookName ?: parent?.prayerBookName ?: "standard",
            this.type ?: parent?.type ?: 0,
            skills?.skills?.map { (skill, level) -> SkillData(skill, level) }?.let { SkillRequirements(it) }
                ?: parent?.requirements ?: SkillRequirements.empty,
            selfStats?.stats?.toMap() ?: parent?.selfStats ?: emptyMap(),
            otherStats?.stats?.toMap() ?: parent?.otherStats ?: emptyMap(),
            drain ?: parent?.drain ?: 0.0,
            overhead ?: parent?.overhead ?: false,
            icon ?: parent?.iconString,
            scripts?.let { manager.resolve(it, PrayerScript::class) } ?: parent?.scripts ?: emptyList()))
    }

    /**
     * A and P together give 0b00011, the value of AP. A, P and D together give 0b00111, the value
     * of APD. N is 0 and shares no bit with any flag.
     */
    companion object {
        // Type bit flags; prayers sharing a flag cannot be active together
        const val N = 0b00000
        const val A = 0b00001
        const val P = 0b00010
        const val D = 0b00100
        const val O = 0b01000

        const val AP = 0b00011
        const val APD = 0b00111

        /**
         * Translation key for the guide notification, formatted with the prayer's display name.
         */
        private const val NOTIFICATION = "guide.prayer.notification"
    }
}
