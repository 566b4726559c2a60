/*
 * Represents one magic spell: its display data, costs, visuals and a list of spell scripts that
 * drive casting behaviour. Construction builds the guide entry and icon tint once, and onAdded and
 * onRemoved register and unregister that same guide. At cast time, callers query failure messages
 * and the gate checks, then forward projectile, impact and combat events, which fan out to every
 * spell script in list order. toDef turns the spell back into a SpellDef, converting colours and
 * sound to string form.
 */
package com.teltavel.rsmc.magic.spell

import com.teltavel.rsmc.colorString
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.library.component1
import com.teltavel.rsmc.library.component2
import com.teltavel.rsmc.library.component3
import com.teltavel.rsmc.magic.spellbook.SpellBook
import com.teltavel.rsmc.magic.spellbook.SpellBooks
import com.teltavel.rsmc.particle.doRSMCParticles
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.addGuide
import com.teltavel.rsmc.plugins.api.removeGuide
import com.teltavel.rsmc.plugins.api.script.BaseScript
import com.teltavel.rsmc.plugins.json.common.WeightedColorDef
import com.teltavel.rsmc.plugins.json.spell.SpellDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.screen.tooltip.Tooltip
import com.teltavel.rsmc.screen.tooltip.TooltipItemStacks
import com.teltavel.rsmc.screen.tooltip.TooltipTextComponent
import com.teltavel.rsmc.skill.SkillData
import com.teltavel.rsmc.skill.SkillRequirements
import com.teltavel.rsmc.skill.combat.AttackTimes
import com.teltavel.rsmc.skill.guide.Guide
import com.teltavel.rsmc.skill.guide.icon.SpellGuideIcon
import com.teltavel.rsmc.util.WeightedObject
import com.mojang.blaze3d.systems.RenderSystem
import com.mojang.blaze3d.vertex.PoseStack
import net.minecraft.ChatFormatting
import net.minecraft.client.gui.Gui
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.sounds.SoundSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import java.util.Random
import kotlin.math.floor

class MagicSpell(
    val name: String,
    val displayName: Component,
    val description: Component,
    val spellBookName: String,
    val globalDelay: Int = AttackTimes.MAGIC,
    val spellDelay: Int = globalDelay,
    val size: Double = 2.0,
    val requirements: SkillRequirements = SkillRequirements.empty,
    val runes: List<ItemStack> = emptyList(),
    val projectileData: SpellProjectileData? = null,
    val tablet: SpellTablet? = null,
    val canPlayerUse: Boolean = true,
    val sound: SpellSoundData? = null,
    val iconString: String? = null,
    val iconColor: Int? = null,
    val colorsList: List<WeightedObject<Triple<Double, Double, Double>>> = emptyList(),
    val spellScripts: List<SpellScript> = emptyList(),
) : PluginObject {

    // Only spells usable by players and belonging to a known spell book get a guide entry
    private val guide: Guide? = if (canPlayerUse) {
        // The spell book is looked up once, at construction, so a spell built before its book is
        // registered gets no guide.
        getSpellBook()?.let { spellBook ->
            Guide(
                displayName,
                SpellGuideIcon(this),
                Tooltip(buildList {
                    add(TooltipTextComponent(description))
                    // The rune icon row and one text line per rune are added only when the spell
                    // has runes.
                    runes.takeIf { it.isNotEmpty() }?.let { runes ->
                        add(TooltipItemStacks.single(runes))
                        addAll(runes.map { TooltipTextComponent(it.m_41786_()) })
                    }
                }),
                requirements,
                spellBook.displayName.string,
                TranslatableComponent(NOTIFICATION, displayName),
            )
        }
    } else null

    /**
     * Resolved lazily on first access rather than at construction.
     */
    val icon: ResourceLocation by lazy(MagicSpellIconClosure2(this))

    private val iconR: Float
    private val iconG: Float
    private val iconB: Float

    init {
        // With no iconColor the tint defaults to 0xFFFFFF.
        val (r, g, b) = iconColor ?: 0xFFFFFF
        // Each destructured component is divided by 255 to give a float tint, so 255 becomes 1.0.
        iconR = r / 255f
        iconG = g / 255f
        iconB = b / 255f
    }

    /**
     * SpellScripts are excluded from the tooltip
     */
    val tooltip: ArrayList<Component> = arrayListOf(
        TextComponent("").m_7220_(displayName).m_130940_(ChatFormatting.DARK_RED),
        TextComponent("").m_7220_(description).m_130940_(ChatFormatting.GRAY),
    )

    /**
     * The guide field is built once, so onRemoved passes the same instance that onAdded
     * registered.
     */
    override fun onAdded() {
        addGuide(guide)
    }

    override fun onRemoved() {
        removeGuide(guide)
    }

    fun getSpellBook(): SpellBook? = SpellBooks.get(spellBookName)

    /**
     * Builds a new list on each call, so callers may add to or remove from it without changing
     * runes.
     */
    fun getInstanceRunes(): MutableList<ItemStack> = runes.map { it.m_41777_() }.toMutableList()

    fun getWeightedColors(): List<WeightedObject<Triple<Double, Double, Double>>> {
        return colorsList
    }

    /**
     * False when the spell has no tablet.
     */
    val hasTablet: Boolean get() = tablet?.hasTablet ?: false

    fun getTabletColor(): Int? = tablet?.color

    @OnlyIn(Dist.CLIENT)
    fun render(poses: PoseStack, x: Int, y: Int) {
        // Uses the lazily resolved icon and the tint channels computed in init, drawing a 16 by 16
        // region at x and y.
        RenderSystem.m_157456_(0, icon)
        RenderSystem.m_157429_(iconR, iconG, iconB, 1.0f)
        Gui.m_93133_(poses, x, y, 0f, 0f, 16, 16, 16, 16)
    }

    /**
     * Mirrors the constructor so a spell can be written back out; a null projectile or sound stays
     * null, and an empty script list is written as null rather than an empty list.
     */
    override fun toDef(): SpellDef = SpellDef(
        displayName.string,
        description.string,
        spellBookName,
        globalDelay,
        spellDelay,
        size,
        requirements.map(SkillData::toDef),
        runes.map(ItemStack::toItemStackDef),
        projectileData?.let {
            SpellProjectileData.Def(it.velocity, it.projectileSpacing, it.maxAge, it.isFriendly)
        },
        tablet?.toDef(),
        canPlayerUse,
        sound?.let {
            SpellSoundData.Def(it.sound.registryName.toString(), it.volume, it.min, it.max)
        },
        iconString,
        iconColor?.colorString,
        colorsList.map { weighted ->
            val weight = weighted.weight
            val (r, g, b) = weighted.item
            // Channels are scaled by 255 and truncated; for example (1.0, 0.5, 0.0) gives 255, 127
            // and 0, formatted as #ff7f00.
            WeightedColorDef(weight, "#%02x%02x%02x".format((r * 255).toInt(), (g * 255).toInt(), (b * 255).toInt()))
        },
        spellScripts.takeIf { it.isNotEmpty() }?.map { (it as BaseScript).toDef() }
    )

    fun tryPlaySound(world: Level, posX: Double, posY: Double, posZ: Double, rand: Random) {
        // Nothing plays when the spell has no sound data; the pitch comes from
        // data.getPitch(rand).
        sound?.let { data ->
            world.m_7785_(posX, posY, posZ, data.sound, SoundSource.MASTER, data.volume, data.getPitch(rand), false)
        }
    }

    fun doParticleEffect(world: Level, i: Double, j: Double, k: Double) {
        // Spells with no weighted colours emit no particles.
        if (getWeightedColors().isEmpty())
            return
        // Particle count scales with size: size 2.0 gives floor(32.0) = 32, while size 0.03 gives
        // floor(0.48) = 0, raised to the minimum of 1.
        val num = floor(16.0 * size).toInt().coerceAtLeast(1)
        doRSMCParticles(getWeightedColors(), num, world, i, j, k, size)
    }

    fun getFailureMessages(context: SpellContext): List<Component> = buildList {
        // Spell book messages come first, then script messages in list order; a missing spell book
        // contributes none.
        getSpellBook()?.getFailureMessages(context.caster, context.world)?.let { addAll(it) }
        spellScripts.forEach { script ->
            script.getFailureMessage(context)?.let { add(TextComponent(it)) }
        }
    }

    fun shouldSpellBeCast(context: SpellContext): Boolean {
        // all stops at the first script that returns false, so later scripts are not asked; an
        // empty script list allows the cast.
        return spellScripts.all { it.shouldSpellBeCast(context) }
    }

    fun onSpellCast(context: SpellContext): Boolean {
        // Short-circuits like shouldSpellBeCast, so scripts after the first false result do not
        // run their cast hook.
        return spellScripts.all { it.onSpellCast(context) }
    }

    fun onProjectileUpdate(context: SpellContext) {
        spellScripts.forEach { it.onProjectileUpdate(context) }
    }

    fun onSpellExpired(context: SpellContext) {
        spellScripts.forEach { it.onSpellExpired(context) }
    }

    fun onImpactBlock(context: SpellContext, pos: BlockPos): Boolean {
        // map runs every script before all is checked, so each script sees the impact even after
        // one returns false.
        return spellScripts.map { it.onImpactBlock(context, pos) }.all { it }
    }

    fun onCombatEntity(context: SpellContext, target: LivingEntity): Float {
        // Returns the largest value any script reports, or -1f when there are no scripts.
        return spellScripts.maxOfOrNull { it.onCombatEntity(context, target) } ?: -1f
    }

    fun onCombatEntityPost(context: SpellContext, target: LivingEntity, amount: Float) {
        spellScripts.forEach { it.onCombatEntityPost(context, target, amount) }
    }

    fun onImpactEntity(context: SpellContext, target: Entity): Boolean {
        // Like onImpactBlock, every script is called before the results are combined.
        return spellScripts.map { it.onImpactEntity(context, target) }.all { it }
    }

    companion object {
        /**
         * Translation key for the guide notification; the spell's display name is passed as its
         * argument.
         */
        private const val NOTIFICATION = "guide.magic.spell.notification"
    }

}
