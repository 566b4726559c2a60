/*
 * Defines a configurable mob variant: its stats, gear, drops, texture and a set of scripts that
 * receive its game and combat events. A Def is read from plugin data. Its process method fills
 * unset fields from a parent variant and registers the built MobVariant under its name in
 * MobVariants. At runtime, joinLevel equips the entity once and fires each script's onSpawn. Event
 * hooks, spell selection and the usesMagic check all iterate the same scripts.values collection
 * while holding a lock on it.
 */
package com.teltavel.rsmc.mobvariant

import com.google.common.hash.Hashing
import com.teltavel.rsmc.client.Base64Texture
import com.teltavel.rsmc.combat.CollectionCombatObserver
import com.teltavel.rsmc.data.RSMCEquipmentSlot
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.event.combat.CombatEvent
import com.teltavel.rsmc.item.toItemStackDef
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.plugins.getOrNull
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.PluginObject
import com.teltavel.rsmc.plugins.api.json.PluginDef
import com.teltavel.rsmc.plugins.api.json.ScriptDef
import com.teltavel.rsmc.plugins.json.common.ItemStackDef
import com.teltavel.rsmc.scripts.toDef
import com.teltavel.rsmc.skill.SkillBase
import com.teltavel.rsmc.skill.SkillSet
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.combattype.CombatType
import com.teltavel.rsmc.skill.combat.combattype.CombatTypes
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStats
import com.teltavel.rsmc.skill.combat.equipment.bonus.MeleeType
import com.mojang.blaze3d.vertex.PoseStack
import java.util.Random
import net.minecraft.client.Minecraft
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.InteractionHand
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraftforge.api.distmarker.Dist
import net.minecraftforge.api.distmarker.OnlyIn
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent
import net.minecraftforge.event.world.BlockEvent
import net.minecraftforge.registries.ForgeRegistries

class MobVariant(
    val name: String,
    val entityTypes: List<EntityType<out LivingEntity>>,
    val wild: Boolean,
    val weight: Float,
    val skills: Map<SkillBase, Int>,
    val bonuses: Map<EquipmentStat, Int>,
    val equipment: Map<RSMCEquipmentSlot, ItemStack>,
    val hands: Map<InteractionHand, ItemStack>,
    val drops: List<DropPicker>,
    val scripts: Map<String, MobVariantScript>,
    val properties: Map<String, Any>,
    val combatStyles: Collection<CombatType>,
    val meleeType: MeleeType?,
    val shareLoot: Boolean,
    private val textureString: String?,
) : PluginObject, CollectionCombatObserver {

    /**
     * Computed once at construction: true if any script reports usesMagic.
     */
    val usesMagic = synchronized(getScriptValues()) { getScriptValues().any { it.usesMagic } }

    /**
     * A fresh SkillSet is built on every call, so writes to it never change the variant's stored
     * skill levels.
     */
    fun getSkillSet(): SkillSet = SkillSet().also {
        skills.forEach { (skill, level) ->
            it.get(skill).currentLevel = level
        }
    }

    override fun getObservers(event: CombatEvent): Collection<MobVariantScript> = getScriptValues()

    /**
     * Scales experience by average combat level times total melee bonus, e.g. average level 80
     * with bonuses giving 30 defence, 24 accuracy and 10 power: 80*64=5120, then 5120/5120/40.0+1
     * = 1.025. With no bonuses the result is exactly 1.
     */
    fun getExperienceMultiplier(): Double {
        val averageLevel = listOf(
            Skills.ATTACK,
            Skills.STRENGTH,
            Skills.DEFENCE,
            Skills.CONSTITUTION,
        ).sumOf { getSkillSet().get(it).effectiveLevel } / 4
        // Integer division truncates the averages, e.g. stab 10, slash 10, crush 11 averages to
        // 10; missing stats count as 0.
        val averageDefence = listOf(
            EquipmentStats.stab.defence,
            EquipmentStats.slash.defence,
            EquipmentStats.crush.defence,
        ).sumOf { bonuses[it] ?: 0 } / 3
        val averageAccuracy = listOf(
            EquipmentStats.stab.accuracy,
            EquipmentStats.slash.accuracy,
            EquipmentStats.crush.accuracy,
        ).sumOf { bonuses[it] ?: 0 } / 3
        val averagePower = bonuses[EquipmentStats.powerMelee] ?: 0
        val totalBonus = averageDefence + averagePower + averageAccuracy
        return averageLevel * totalBonus / 5120 / 40.0 + 1
    }

    private fun getScriptValues() = scripts.values

    /**
     * The texture string is hashed with SHA-1, so identical strings share one location under
     * rsmc:mob_textures/. The texture is only created and handed to the texture manager when the
     * manager has nothing for that location yet. This calls the client Minecraft instance, so it
     * only works client-side.
     */
    fun getTexture(): ResourceLocation? {
        textureString?.let {
            val textureManager = Minecraft.m_91087_().f_90987_
            val hash = Hashing.sha1().hashUnencodedChars(it).toString()
            val loc = ResourceLocation("rsmc", "mob_textures/$hash")
            if (textureManager.m_174786_(loc, null) != null) return loc
            textureManager.m_118495_(loc, Base64Texture(it, loc))
            return loc
        }
        return null
    }

    /**
     * Equipping happens before the scripts' onSpawn, so scripts see the mob already geared.
     */
    fun joinLevel(entity: LivingEntity) {
        equip(entity)
        synchronized(getScriptValues()) {
            getScriptValues().forEach { it.onSpawn(entity) }
        }
    }

    fun equip(entity: LivingEntity) {
        // The "equipped" flag in the entity's persistent data stops a second equip when the entity
        // joins the level again.
        if (equipment.isEmpty() && hands.isEmpty()) return
        if (entity.persistentData.m_128441_("equipped")) return

        equipment.forEach { (slot, item) -> equipItemToSlot(entity, slot, item.m_41777_()) }
        hands.forEach { (hand, item) -> entity.m_21008_(hand, item.m_41777_()) }

        entity.persistentData.m_128379_("equipped", true)
    }

    /**
     * Slots with a parent go through the entity's own slot API. Others are written into the RSMC
     * equipment inventory at the slot's index.
     */
    private fun equipItemToSlot(entity: LivingEntity, slot: RSMCEquipmentSlot, stack: ItemStack) {
        slot.parent?.let { entity.m_8061_(it, stack) } ?: entity.rsmc.equipment.inventory.m_6836_(
            slot.index,
            stack
        )
    }

    fun onRightClickBlock(
        self: LivingEntity,
        world: Level,
        event: PlayerInteractEvent.RightClickBlock,
    ) = call { it.onRightClickBlock(self, world, event) }

    fun onBreakBlock(self: LivingEntity, world: Level, event: BlockEvent.BreakEvent) =
        call { it.onBreakBlock(self, world, event) }

    fun onPlaceBlock(self: LivingEntity, world: Level, event: BlockEvent.EntityPlaceEvent) =
        call { it.onPlaceBlock(self, world, event) }

    fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) =
        call { it.onUpdate(self, world, event) }

    fun onEntityInteract(
        self: LivingEntity,
        other: LivingEntity,
        world: Level,
        event: PlayerInteractEvent.EntityInteract,
    ) = call { it.onEntityInteract(self, other, world, event) }

    fun onEntityInteractSpecific(
        self: LivingEntity,
        other: LivingEntity,
        world: Level,
        event: PlayerInteractEvent.EntityInteractSpecific,
    ) = call { it.onEntityInteractSpecific(self, other, world, event) }

    @OnlyIn(Dist.CLIENT)
    fun onRenderHud(
        self: LivingEntity,
        world: Level,
        poses: PoseStack,
        ticks: Float,
        screenWidth: Int,
        screenHeight: Int,
    ) = call { it.onRenderHud(self, world, poses, ticks, screenWidth, screenHeight) }

    /**
     * Holds the same lock as usesMagic, joinLevel and selectSpell, so scripts run one at a time in
     * map iteration order.
     */
    private fun call(block: (script: MobVariantScript) -> Unit) = synchronized(getScriptValues()) {
        getScriptValues().forEach {
            block(it)
        }
    }

    /**
     * Returns the first non-null spell in script iteration order; later scripts are not asked once
     * one answers.
     */
    fun selectSpell(
        self: LivingEntity,
        other: LivingEntity,
        world: Level,
        random: Random,
    ): MagicSpell? = synchronized(getScriptValues()) {
        getScriptValues().forEach {
            it.selectSpell(self, other, world, random)?.let { spell -> return spell }
        }
        return null
    }

    fun hasAttribute(key: String) = properties.containsKey(key)

    /**
     * Empty maps export as null so the field is left out of the def; keys become the stat or skill
     * names.
     */
    private fun export(stats: Map<out EquipmentStat, Int>): Map<String, Int>? = if (stats.isEmpty()) null else stats
        .mapKeys { (stat, _) -> stat.name }

    /**
     * Defaults are written as null: wild and shareLoot when false, and empty skills, bonuses,
     * properties, combat styles and scripts. Equipment and hands are merged into one equipment map
     * keyed by name, which process splits again by matching the names against slot and hand enums.
     */
    override fun toDef(): PluginDef<*> = Def(
        entities = entityTypes.map { "${it.registryName}" },
        weight = weight,
        wild = if (wild) true else null,
        skillSet = export(skills),
        bonuses = export(bonuses),
        equipment = equipment.entries.associate { (key, value) -> key.name to value.toItemStackDef() } +
            hands.entries.associate { (key, value) -> key.name to value.toItemStackDef() },
        drops = drops.map { it.toDef() },
        texture = textureString,
        properties = properties.ifEmpty { null },
        combatStyles = combatStyles.ifEmpty { null }?.map { it.name },
        meleeType = meleeType,
        shareLoot = if (shareLoot) true else null,
        scripts = scripts.takeIf { it.isNotEmpty() }?.mapValues { it.value.toDef() },
    )

    /**
     * Every field is nullable. Null means "inherit from the parent variant, or use the default
     * when there is none".
     */
    class Def(
        val entities: List<String>?,
        val weight: Float?,
        val wild: Boolean?,
        val skillSet: Map<String, Int>?,
        val bonuses: Map<String, Int>?,
        val equipment: Map<String, ItemStackDef>?,
        val drops: List<DropPicker.Def>?,
        val texture: String?,
        val properties: Map<String, Any>?,
        val combatStyles: List<String>?,
        val meleeType: MeleeType?,
        val shareLoot: Boolean?,
        val scripts: Map<String, ScriptDef>?,
    ) : PluginDef<MobVariant> {

        // Names for which the registry lookup yields null are skipped. If every name fails, the
        // list is empty, not null, so the parent's entity types are not used.
        private fun getEntityTypes(): List<EntityType<out LivingEntity>>? {
            return entities?.mapNotNull { ForgeRegistries.ENTITIES.getOrNull(ResourceLocation(it)) as? EntityType<out LivingEntity> }
        }

        private fun mappedSkills() = skillSet?.let { skills ->
            skills.mapNotNull { (skillName, value) ->
                Skills.get(skillName)?.let { it to value }
            }.toMap()
        }

        // A key may name either an equipment stat or a skill. Unknown names are dropped silently.
        private fun mappedBonuses() = bonuses?.let { bonuses ->
            bonuses.mapNotNull { (statName, value) ->
                (EquipmentStats.get(statName) ?: Skills.get(statName))?.let { it to value }
            }.toMap()
        }

        // Keys are uppercased and matched to RSMCEquipmentSlot. Keys that are not slot names, such
        // as hand names, are skipped here.
        private fun mappedEquipment() = equipment?.let { equipment ->
            equipment.mapNotNull { (slotName, item) ->
                (slotName.uppercase().let {
                    runCatching { RSMCEquipmentSlot.valueOf(it) }.getOrNull()
                })?.let { slot ->
                    slot to item.itemStack
                }
            }.toMap()
        }

        // Reads the same equipment map as mappedEquipment but keeps only keys that match an
        // InteractionHand, e.g. "main_hand" becomes MAIN_HAND.
        private fun mappedHands() = equipment?.let { equipment ->
            equipment.mapNotNull { (slotName, item) ->
                (slotName.uppercase().let {
                    runCatching { InteractionHand.valueOf(it) }.getOrNull()
                })?.let { hand ->
                    hand to item.itemStack
                }
            }.toMap()
        }

        private fun <T, R : Any> Map<T, R?>.filterNotNullValues(): Map<T, R> = mapNotNull { (key, value) ->
            value?.let { key to it }
        }.toMap()

        // Map addition lets entries of b replace those of a that have the same key.
        private fun <T, R> merge(a: Map<T, R>?, b: Map<T, R>?) = (a ?: mapOf()) + (b ?: mapOf())

        // Scalar and list fields replace the parent's value wholesale. Scripts and properties are
        // merged key by key, with this def winning.
        override fun process(name: String, parent: MobVariant?, manager: PluginManager) {
            // With no entities of its own and no parent, the variant is not registered at all.
            val entityTypes = getEntityTypes() ?: parent?.entityTypes ?: return
            val wild = wild ?: parent?.wild ?: false
            val weight = weight ?: parent?.weight ?: 1f
            val skills = mappedSkills() ?: parent?.skills ?: mapOf()
            val bonuses = mappedBonuses() ?: parent?.bonuses ?: mapOf()
            val equipment = mappedEquipment() ?: parent?.equipment ?: mapOf()
            val hands = mappedHands() ?: parent?.hands ?: mapOf()
            val drops =
                drops?.mapNotNull { it.getDropPicker(manager) } ?: parent?.drops ?: listOf()
            // After merging, null values are filtered out, so a script key that resolves to null
            // in this def removes the parent's script under that key.
            val scripts = merge(
                parent?.scripts ?: emptyMap(),
                scripts?.let { manager.resolve(it, MobVariantScript::class) }
            ).filterNotNullValues()
            val properties = merge(
                parent?.properties ?: emptyMap(),
                properties,
            ).filterNotNullValues()
            val texture = texture ?: parent?.textureString
            // Unknown combat style names are dropped. An explicit list, even one that ends up
            // empty, overrides the parent.
            val combatStyles = combatStyles?.mapNotNull { CombatTypes.get(it) } ?: parent?.combatStyles ?: listOf()
            val meleeType = meleeType ?: parent?.meleeType
            val shareLoot = shareLoot ?: parent?.shareLoot ?: false
            // Registration under an existing name replaces the earlier variant.
            MobVariants[name] = MobVariant(
                name = name,
                entityTypes = entityTypes,
                wild = wild,
                weight = weight,
                skills = skills,
                bonuses = bonuses,
                equipment = equipment,
                hands = hands,
                drops = drops,
                scripts = scripts,
                properties = properties,
                textureString = texture,
                combatStyles = combatStyles,
                meleeType = meleeType,
                shareLoot = shareLoot,
            )
        }
    }
}
