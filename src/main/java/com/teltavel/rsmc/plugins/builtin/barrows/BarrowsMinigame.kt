/*
 * Runs a per-player crypt minigame: killing the mobs named by crypt keys marks them as killed,
 * other kills raise a capped potential score, and looting the chest turns kills into preroll and
 * main drop-table rolls. All progress lives in a mutable "barrows" map inside the entity's script
 * data, holding basePotential, killCount and a per-crypt target map with "killed" and "entity"
 * entries. Writes go through useBarrows, which creates that map first if it is absent; reads use
 * getBarrows, which falls back to a shared default. Right-click handling tries crypt teleports,
 * brother summons, tunnel moves, doors and finally the chest, in that order.
 */
package com.teltavel.rsmc.plugins.builtin.barrows

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.capability.scriptData
import com.teltavel.rsmc.capability.useScriptData
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.picker.NamedTable
import com.teltavel.rsmc.event.combat.KillEvent
import com.teltavel.rsmc.kson.DefaultDynamics
import com.teltavel.rsmc.kson.DynamicScope
import com.teltavel.rsmc.mobvariant.MobVariantScript
import com.teltavel.rsmc.plugins.RSMCPlugins
import com.teltavel.rsmc.plugins.api.PluginManager
import com.teltavel.rsmc.plugins.api.script.BuiltinProvider
import com.teltavel.rsmc.plugins.entityType
import com.teltavel.rsmc.plugins.json.common.Region
import com.teltavel.rsmc.scripting.RenderHooks
import com.teltavel.rsmc.scripting.setLocation
import com.teltavel.rsmc.scripting.setLocationWithAngle
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.double
import com.mojang.blaze3d.vertex.PoseStack

import java.util.UUID

import kotlin.math.min
import kotlin.random.asKotlinRandom

import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.TextComponent
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.phys.Vec3
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.player.PlayerInteractEvent

@Suppress("UNCHECKED_CAST")
class BarrowsMinigame(
        val crypts: Map<String, Crypt>,
        val chestRegion: Region,
        val prerollTable: String,
        val dropTable: String,
        val messages: Map<String, String>,
        val drainRegion: Region?,
        val tunnels: Tunnels?
) : MobVariantScript {

    /**
     * Potential gained from kills can never rise above this cap; the kill bonus is added on top of
     * it.
     */
    @Transient
    private val potentialCap = RSMCPlugins.getInt("barrows.potentialCap")?.toInt() ?: 1000
    @Transient
    private val bonusPoints = RSMCPlugins.getInt("barrows.bonusPoints")?.toInt() ?: 2
    /**
     * The most reward potential the HUD can show, e.g. 1000 + 6 crypts * 2 = 1012 with the default
     * settings.
     */
    @Transient
    private val totalCap = potentialCap + crypts.size * bonusPoints
    /**
     * Built once per script and returned by getBarrows when an entity has no stored state, so
     * readers must not mutate it.
     */
    private val defaultBarrows: MutableMap<String, Any?> = createDefaultBarrows()

    override fun onRenderHud(self: LivingEntity, world: Level, poses: PoseStack, ticks: Float, screenWidth: Int, screenHeight: Int) {
        if (!world.isBarrows()) return
        if (!RSMCConfig.Ui.minigames.enabled.get()) return

        val barrows = getBarrows(self)
        val lines = ArrayList<String>()
        // Reward potential is base plus kill bonus, e.g. base 300 with 2 kills at 2 points shows
        // "RP: 304 / 1012".
        lines.add("RP: ${getBasePotential(barrows) + getKillCount(barrows) * bonusPoints} / $totalCap")

        for ((_, name) in crypts.keys.withIndex()) {
            val killed = (getTargets(barrows)[name] as? Map<String, Any>)?.get("killed") as? Boolean ?: false
            val killString = "$name: [${if (killed) "X" else " "}]"
            lines.add(killString)
        }

        // Lines are right-aligned: each is shifted by the gap between its width and the widest
        // line, and rows are 11 pixels apart starting at y = 2.
        val longestWidth = lines.maxOf(RenderHooks::getStringWidth)

        for ((i, line) in lines.withIndex()) {
            val padLeft = (longestWidth - RenderHooks.getStringWidth(line)).toFloat()
            val padTop = ((i * 11) + 2).toFloat()
            RenderHooks.drawString(poses, line, padLeft, padTop, 0x568252)
        }

    }

    override fun onKill(event: KillEvent.OnKill) {
        if (!event.entity.level.isBarrows()) return
        val entity = event.entity
        val other = event.other

        // Crypt keys double as entity registry paths, so a slain mob counts as a brother when its
        // type path matches a key.
        entity.useBarrows { barrows ->
            if (alreadyKilled(other.type.registryName!!.path, barrows, entity)) return@useBarrows
            // A repeat kill of a brother adds nothing; any other kill adds the victim's combat
            // level, e.g. base 995 plus level 20 is clamped to 1000.
            barrows["basePotential"] = min(getBasePotential(barrows) + other.rsmc.skills.getCombatLevel(), potentialCap)
        }
    }

    /**
     * Returns true only for a crypt whose target is already marked killed; a first kill is marked
     * here as a side effect and returns false.
     */
    private fun alreadyKilled(path: String, barrows: MutableMap<String, Any?>, entity: LivingEntity): Boolean {
        if (!crypts.containsKey(path)) return false

        val dynamics = DynamicScope(DefaultDynamics)
        val data = getTargets(barrows)[path]
        if (with(dynamics) { data["killed"] } == true) return true

        with(dynamics) { data["killed"] = true }

        // killCount is recounted from the target flags instead of incremented, so it always
        // matches the number of killed crypts.
        with(dynamics) { barrows["killCount"] = getTargets(barrows).count { (_, target) -> target["killed"] == true } }
        // The final-kill message is sent only once the last distinct crypt is marked killed.
        if (getKillCount(barrows) >= crypts.size) {
            entity.sendMessage("finalKill")
        }

        return false
    }

    private fun LivingEntity.sendMessage(target: String) {
        // Missing message keys are silently skipped, so every message in this script is optional.
        val message = messages[target] ?: return
        sendMessage(TextComponent(message), Util.NIL_UUID)
    }

    override fun onRightClickBlock(self: LivingEntity, world: Level, event: PlayerInteractEvent.RightClickBlock) {
        if (world.isClientSide) return
        if (!world.isBarrows()) return

        val pos = event.pos.double

        // The order matters: the first handler that returns true consumes the click, and the chest
        // is reached only when none of them did.
        if (teleport(self, world, pos, BarrowsMinigameOnRightClickBlockClosure)) return
        if (teleport(self, world, pos, BarrowsMinigameOnRightClickBlockClosure2)) return
        if (summonBrother(self, world, pos)) return
        if (enterTunnels(self, pos)) return
        if (exitTunnels(self, pos)) return
        if (travelThroughDoor(self, world, event)) return

        self.lootChest(pos, event)
    }

    override fun onUpdate(self: LivingEntity, world: Level, event: LivingEvent.LivingUpdateEvent) {
        if (!world.isBarrows()) return
        if (world.isClientSide) return
        val region = drainRegion ?: return
        // Drain fires once every 400 ticks while inside the region, e.g. 80 + 10 * 3 kills = 110
        // prayer points with three brothers down.
        if (((self.tickCount % 400) != 0)) return
        if (!region.contains(self.position())) return

        val barrows = getBarrows(self)
        val drain = 80 + (10 * getKillCount(barrows))

        self.rsmc.prayer.addPoints(self, -drain.toDouble())
    }

    private fun findCrypt(target: (Crypt) -> Boolean): Pair<String, Crypt>? = crypts.entries.firstOrNull { target(it.value) }?.toPair()

    /**
     * The target function picks which region and position of the matched crypt to use; an unset
     * facing keeps the entity's current pitch or head yaw.
     */
    private fun teleport(entity: LivingEntity, level: Level, pos: Vec3, target: (Crypt) -> RegionAndPosition): Boolean {
        val (path, crypt) = findCrypt(BarrowsMinigameTeleportClosure(target, pos)) ?: return false
        val rp = target(crypt)

        val x = rp.facing?.x ?: entity.xRot
        val y = rp.facing?.y ?: entity.yHeadRot
        entity.setLocationWithAngle(rp.position, y, x)

        // Leaving through a crypt discards any brother still linked to it and clears the link, so
        // a later summon starts fresh.
        entity.useBarrows { barrows ->
            val data = getTargets(barrows)[path] as MutableMap<String, Any?>
            (data["entity"] as? String)?.let(UUID::fromString)?.let { level.getEntityByUUID(it) }?.remove(Entity.RemovalReason.DISCARDED)
            data.remove("entity")
        }

        return true
    }

    /**
     * Lookup by UUID works only on a server level; on a client level it always yields null.
     */
    private fun Level.getEntityByUUID(uuid: UUID): Entity? = if (this is ServerLevel) getEntity(uuid) else null

    private fun summonBrother(entity: LivingEntity, level: Level, pos: Vec3): Boolean {
        val (path, _) = findCrypt(BarrowsMinigameSummonBrotherClosure(pos)) ?: return false
        val map = getBarrows(entity)
        val target = getTargets(map)[path] as Map<String, Any?>

        // Clicking the spot of a brother who is already dead or still alive only sends a message
        // but still consumes the click.
        if (target["killed"] == true) {
            entity.sendMessage("killed")
            return true
        }
        val existing = (target["entity"] as? String)?.let(UUID::fromString)?.let { level.getEntityByUUID(it) }
        if (existing != null) {
            entity.sendMessage("active")
            return true
        }

        val server = (level as? ServerLevel) ?: return false
        val entityType = "rsmc:$path".entityType ?: return false
        // The mob is created at the origin and moved to the clicked position only after its link
        // has been stored.
        val summoned = entityType.create(server, null, null, null, BlockPos.ZERO, MobSpawnType.MOB_SUMMONED, false, false)
                ?: return false
        // The summoning player's UUID is tagged on the mob's persistent data.
        summoned.persistentData.putUUID("player", entity.uuid)

        entity.useBarrows(BarrowsMinigameSummonBrotherClosure3(path, summoned))
        summoned.moveTo(pos)

        if (summoned is Mob) {
            summoned.target = entity
        }

        level.addFreshEntity(summoned)

        // The summon message is used as a translation key with the brother's name as its argument.
        messages["summon"]?.let { entity.sendMessage(TranslatableComponent(it, summoned.name), Util.NIL_UUID) }

        return true
    }

    private fun enterTunnels(entity: LivingEntity, pos: Vec3): Boolean {
        val tunnels = tunnels ?: return false
        if (!tunnels.region.contains(pos)) return false

        val rooms = tunnels.rooms
        // Entering the tunnel region sends the entity to a room chosen at random with the entity's
        // own random source.
        val room = rooms.random(entity.random.asKotlinRandom())

        entity.setLocation(room.position)

        return true
    }

    private fun exitTunnels(entity: LivingEntity, pos: Vec3): Boolean {
        val tunnels = tunnels ?: return false
        if (!tunnels.rooms.any { it.region.contains(pos) }) return false

        entity.setLocation(tunnels.exit)

        return false
    }

    private fun travelThroughDoor(entity: LivingEntity, level: Level, event: PlayerInteractEvent.RightClickBlock): Boolean {
        val tunnels = tunnels ?: return false
        val pos = event.pos
        if (level.getBlockState(pos).block != tunnels.doorBlock) return false

        val face = event.face!!

        // The destination is the block on the far side of the clicked face, centred: clicking the
        // north face of a door at (10, 64, 5) gives (10.5, y, 6.5), and the entity's height is
        // kept.
        val to = pos.relative(face.opposite).double.add(0.5, 0.0, 0.5)

        entity.setLocation(Vec3(to.x, entity.y, to.z), null)

        return true
    }

    private fun LivingEntity.lootChest(pos: Vec3, event: PlayerInteractEvent.RightClickBlock) {
        if (!chestRegion.contains(pos)) return
        // The click is cancelled for any press in the chest region, even when nothing is then
        // awarded.
        event.isCanceled = true

        val barrows = getBarrows(this)
        val rp = getBasePotential(barrows) + (getKillCount(barrows) * bonusPoints)
        // Zero potential means no kills of any kind, so no rolls are made.
        if (rp <= 0) {
            sendMessage("noKills")
            return
        }

        barrows.rollItems(this)

        useScriptData(BarrowsMinigameLootChestClosure)
    }

    /**
     * Only players can receive loot; the drop count passed on is what the preroll leaves over.
     */
    private fun Map<String, Any?>.rollItems(entity: LivingEntity) {
        val player = entity as? Player ?: return
        val inventory = PlayerInventoryManager(player)

        val context = DropTableContext.create(entity, entity, entity.random, 0f)
        val prerollCount = doPreroll(context, inventory)

        if (prerollCount <= 0) return

        val result = DropPicker(NamedTable(dropTable), min = prerollCount).getResult(context)

        for (item in result.items) {
            inventory.addItem(item)
        }

    }

    /**
     * Gives kills + 1 rolls, e.g. 3 kills makes 4 preroll rolls; each preroll item received uses
     * up one roll, so 1 item leaves 3 for the main table and 4 or more leave nothing. With no
     * kills it skips the preroll and returns one roll.
     */
    private fun Map<String, Any?>.doPreroll(context: DropTableContext, inventory: PlayerInventoryManager): Int {
        val kills = getKillCount(this)
        if (kills <= 0) return 1

        val prerollCount = kills + 1

        val items = DropPicker(NamedTable(prerollTable), min = prerollCount).getResult(context)
        for (item in items.items) inventory.addItem(item)
        return (prerollCount - items.items.size).toInt()
    }

    /**
     * Any non-map value under "barrows" is replaced by fresh default state before the callback
     * mutates the stored map in place.
     */
    private fun LivingEntity.useBarrows(callback: (MutableMap<String, Any?>) -> Unit) = useScriptData {
        if (it["barrows"] !is MutableMap<*, *>) {
            it["barrows"] = createDefaultBarrows()
        }

        val map = it["barrows"] as MutableMap<String, Any?>
        callback(map)
    }

    /**
     * Every crypt key gets an empty target map, so target lookups for configured crypts always
     * find an entry.
     */
    private fun createDefaultBarrows(): MutableMap<String, Any?> = mutableMapOf(
            "basePotential" to 0,
            "killCount" to 0,
            "targets" to crypts.keys.associateWith { mutableMapOf<String, Any?>() }
    )

    private fun getBarrows(entity: LivingEntity) = entity.scriptData?.get("barrows") as? Map<String, Any?> ?: defaultBarrows

    /**
     * Non-numeric or missing values count as 0, as in getKillCount below.
     */
    private fun getBasePotential(barrows: Map<String, Any?>) = (barrows["basePotential"] as? Number)?.toInt() ?: 0

    private fun getKillCount(barrows: Map<String, Any?>) = (barrows["killCount"] as? Number)?.toInt() ?: 0

    private fun getTargets(barrows: Map<String, Any?>) = barrows["targets"] as? Map<String, Any?> ?: mapOf()

    /**
     * Turns the configuration definitions into a script: regions and crypts are resolved with
     * get(), the two drop tables default to "barrows.preroll" and "barrows.drops", and messages
     * default to an empty map.
     */
    class Provider(
            val crypts: Map<String, Crypt.Def>,
            val chestRegion: Region.Def,
            val prerollTable: String?,
            val dropTable: String?,
            val messages: Map<String, String>?,
            val drainRegion: Region.Def?,
            val tunnels: Tunnels.Def?
    ) : BuiltinProvider<BarrowsMinigame> {
        override fun getScript(manager: PluginManager): BarrowsMinigame {
            val crypts = crypts.mapValues { it.value.get() }
            val chestRegion = chestRegion.get()

            val prerollTable = prerollTable ?: "barrows.preroll"
            val dropTable = dropTable ?: "barrows.drops"
            val messages = messages ?: mapOf()
            val drainRegion = drainRegion?.get()
            val tunnels = tunnels?.get()

            return BarrowsMinigame(crypts, chestRegion, prerollTable, dropTable, messages, drainRegion, tunnels)
        }

    }
}
