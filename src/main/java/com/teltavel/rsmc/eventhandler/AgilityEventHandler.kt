/*
 * Tracks stamina and Agility experience for living entities through Forge events. Each living
 * update drains stamina while sprinting, faster with heavier carried mass, or restores it
 * otherwise, faster when resting and faster still near a playing jukebox. The same update then
 * steps three state machines for sprinting, jumping and climbing, whose flags and start positions
 * live in an "agility" compound inside the entity's persistent data. Jump events begin a jump and
 * end any sprint or climb, and ending a sprint, climb or jump awards experience on the server
 * only. Fall events are cancelled for Npc entities and shortened by agility level for others.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.event.RegenerationEvent
import com.teltavel.rsmc.event.post
import com.teltavel.rsmc.item.mass
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.util.Memo
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.client.KeyMapping
import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.npc.Npc
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.JukeboxBlockEntity
import net.minecraft.world.phys.Vec3
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.living.LivingEvent.LivingJumpEvent
import net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent
import net.minecraftforge.event.entity.living.LivingFallEvent
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sqrt
import kotlin.reflect.KProperty

object AgilityEventHandler {
    private const val KEY_AGILITY = "agility"
    /**
     * Carried mass is clamped to this range before the drain formula, so negative masses can speed
     * recovery of the drain interval only down to -44.
     */
    private const val MIN_WEIGHT = -44.0
    private const val MAX_WEIGHT = 256.0
    private const val JUKEBOX_RADIUS = 3

    /**
     * Each property reads or writes its key in the receiving tag on every access, so values
     * persist with the entity; missing keys read as false, 0, an empty string or a zero vector.
     */
    private var CompoundTag.isSprinting: Boolean by NBTDelegate("sprinting", CompoundTag::getBoolean, CompoundTag::putBoolean)
    private var CompoundTag.isJumping: Boolean by NBTDelegate("jumped", CompoundTag::getBoolean, CompoundTag::putBoolean)
    private var CompoundTag.isClimbing: Boolean by NBTDelegate("climbing", CompoundTag::getBoolean, CompoundTag::putBoolean)
    private var CompoundTag.ticksSprinted: Int by NBTDelegate("ticksSprinted", CompoundTag::getInt, CompoundTag::putInt)
    /**
     * Bound references to this object's private getVec and putVec, which store the vector as a
     * nested x/y/z compound.
     */
    private var CompoundTag.jumpStart: Vec3 by NBTDelegate("jumpStart", this::getVec, this::putVec)
    private var CompoundTag.jumpStartDimension: String by NBTDelegate("jumpStartDimension", CompoundTag::getString, CompoundTag::putString)
    private var CompoundTag.climbStart: Vec3 by NBTDelegate("climbStart", this::getVec, this::putVec)
    private var CompoundTag.climbPos: Vec3 by NBTDelegate("climbPosition", this::getVec, this::putVec)

    private fun restoreStamina(entity: LivingEntity) {
        if (isActuallySprinting(entity))
            return
        val rsmc = entity.rsmc
        if (rsmc.staminaPoints >= 100) return
        // The recovery amount is added and then capped, so stamina never rises above 100.
        rsmc.staminaPoints = min(rsmc.staminaPoints + getStaminaRecovery(entity), 100.0)
    }

    /**
     * The drain amount is negative, so adding it lowers stamina; reaching zero clamps it, stops
     * sprinting and, on the client, releases the sprint key mapping.
     */
    private fun drainStamina(entity: LivingEntity) {
        if (!isActuallySprinting(entity))
            return
        val rsmc = entity.rsmc
        rsmc.staminaPoints += getStaminaDrain(entity)
        if (rsmc.staminaPoints > 0) return
        rsmc.staminaPoints = 0.0
        entity.isSprinting = false
        val world = entity.level
        if (world.isClientSide) KeyMapping.set(Minecraft.getInstance()
                .options.keySprint.key, false)
    }

    /**
     * Passengers and creative players never count as sprinting, so they neither drain stamina nor
     * earn sprint experience.
     */
    private fun isActuallySprinting(entity: LivingEntity) = entity.isSprinting && !entity.isPassenger && if (entity is Player) !entity.isCreative else true

    @SubscribeEvent(priority = EventPriority.LOWEST)
    fun handleAgilityUpdate(event: LivingUpdateEvent) = with(event) {
        val agility = getAgility(entityLiving)
        if (isActuallySprinting(entityLiving)) drainStamina(entityLiving) else restoreStamina(entityLiving)

        // sprinting logic
        val wasSprinting = agility.isSprinting
        // Only ground ticks count; leaving the ground (including by jumping) ends the sprint
        // session and pays out its ticks.
        if (entityLiving.isOnGround && isActuallySprinting(entityLiving)) {
            if (!wasSprinting) {
                Sprinting.start(entityLiving, agility)
            }
            agility.ticksSprinted++
        } else if (wasSprinting) {
            Sprinting.stop(entityLiving, agility)
        }

        // jumping logic
        if (agility.isJumping) {
            // Landing, entering water or grabbing a climbable ends the jump and awards experience
            // for the distance covered.
            if (entityLiving.isOnGround || entityLiving.isInWater || entityLiving.onClimbable()) {
                Jumping.stop(entityLiving, agility)
            }
            // Speeds above 10 blocks per tick clear the flag so the jump pays nothing on landing.
            if (entityLiving.deltaMovement.length() > 10.0) {
                agility.isJumping = false
            }
        }

        // climbing logic
        val wasClimbing = agility.isClimbing
        // The first climbable tick records the start position, later ticks record the latest one,
        // and leaving pays out using both.
        if (entityLiving.onClimbable()) {
            if (!wasClimbing) {
                Climbing.start(entityLiving, agility)
            } else {
                Climbing.tick(entityLiving, agility)
            }
        } else if (wasClimbing) {
            Climbing.stop(entityLiving, agility)
        }
    }

    @SubscribeEvent
    fun onJump(event: LivingJumpEvent) = with(event) {
        val entity = getEntityTarget(this) ?: return@with
        val agility = getAgility(entity)
        Jumping.start(entity, agility)
        // A sprinting jump closes the current sprint session with its reward; the update handler
        // opens a new one after landing.
        if (entity.isSprinting) Sprinting.stop(entity, agility)
        if (entity.onClimbable()) Climbing.stop(entity, agility)
    }

    /**
     * Returns null for passengers and creative players so the jump and fall handlers ignore them.
     */
    private fun getEntityTarget(event: LivingEvent): LivingEntity? {
        val entity = event.entityLiving

        // check if it's riding a vehicle
        if (entity.isPassenger)
            return null

        // it's a player only case
        if (entity is Player) {

            // ensure the player is not on creative mode
            if (entity.isCreative)
                return null
        }

        return entity
    }

    @SubscribeEvent
    fun onEntityFall(event: LivingFallEvent) = with(event) {
        val entity = getEntityTarget(this) ?: return@with

        if (entity is Npc) {
            isCanceled = true
            return@with
        }

        val world = entity.level
        if (world.isClientSide) return@with

        val agilitySkill = entity.rsmc.skills.getSkill(Skills.AGILITY)

        if (entity.isCrouching) {
            // Crouching removes a quarter of the distance before the agility reduction, e.g. 10
            // blocks become 7.5, minus 3 at effective level 30 gives 4.5.
            distance *= .75f
        }

        // reduce the fall distance
        distance -= agilitySkill.effectiveLevel / 10

        // prevents fall damage if lower than 0 to stop the animation
        if (distance < 0) {
            isCanceled = true
        }
    }

    /**
     * Creates the compound on first use; the returned tag is the stored one, so writes through the
     * delegates land in persistent data.
     */
    private fun getAgility(entity: LivingEntity): CompoundTag {
        if (!entity.persistentData.contains("agility")) {
            entity.persistentData.put("agility", CompoundTag())
        }
        return entity.persistentData.getCompound(KEY_AGILITY)
    }

    /**
     * Reads and clears the flag, so each set flag is reported once.
     */
    private fun isTeleporting(entity: LivingEntity): Boolean {
        val teleporting = entity.persistentData.getBoolean("teleporting")
        if (teleporting)
            entity.persistentData.remove("teleporting")
        return teleporting
    }

    private fun putVec(tag: CompoundTag, key: String, vec3d: Vec3) {
        val vec = CompoundTag()
        vec.putDouble("x", vec3d.x)
        vec.putDouble("y", vec3d.y)
        vec.putDouble("z", vec3d.z)
        tag.put(key, vec)
    }

    private fun getVec(tag: CompoundTag, key: String): Vec3 {
        val vec = tag.getCompound(key)
        val x = vec.getDouble("x")
        val y = vec.getDouble("y")
        val z = vec.getDouble("z")
        return Vec3(x, y, z)
    }

    /**
     * Scans a 7x7x7 cube (offsets -3 to 3 on each axis) and succeeds on the first jukebox holding
     * a record.
     */
    private fun nearJukebox(world: Level, pos: BlockPos): Boolean {
        for (x in -JUKEBOX_RADIUS until JUKEBOX_RADIUS + 1)
            for (y in -JUKEBOX_RADIUS until JUKEBOX_RADIUS + 1)
                for (z in -JUKEBOX_RADIUS until JUKEBOX_RADIUS + 1) {
                    val jukebox = world.getBlockEntity(pos.offset(x, y, z)) as? JukeboxBlockEntity ?: continue
                    if (!jukebox.record.isEmpty)
                        return true
                }
        return false
    }

    /**
     * Standing still on the ground triples recovery, or multiplies it by 6 near a playing jukebox;
     * any motion gives 1.
     */
    private fun getRestingMultiplier(entity: LivingEntity): Double {
        return if (!entity.isOnGround || entity.deltaMovement.length() != 0.0) 1.0
        else {
            val world = entity.level
            val pos = entity.blockPosition()
            if (nearJukebox(world, pos)) 6.0 else 3.0
        }
    }

    private fun getStaminaRecovery(entity: LivingEntity): Double {
        val agilitySkill = entity.rsmc.skills.getSkill(Skills.AGILITY)
        // Effective level 1 gives floor(49/6)=8 and 1250 ms; level 99 gives floor(147/6)=24 and
        // ceil(416.7)=417 ms.
        val milliseconds = ceil(10000 / floor((agilitySkill.effectiveLevel + 48.0) / 6.0)).toInt()
        val multiplier = getRestingMultiplier(entity)
        val effectiveness = agilitySkill.effectiveness
        return getAmount(entity, milliseconds, multiplier, effectiveness)
    }

    /**
     * Empty stacks weigh nothing; others weigh per-item mass times stack size.
     */
    private fun getTotalMass(totalMass: Iterable<ItemStack>) = totalMass.fold(0.0) { acc, it ->
        acc + if (it.isEmpty) 0.0 else it.mass * it.count
    }

    private fun getStaminaDrain(entity: LivingEntity): Double {
        //calculate weight of inventory
        var totalMass = getTotalMass(entity.rsmc.equipment.inventory)
        //calculate weight of all carried items
        totalMass += if (entity is Player) {
            // Players count main inventory, armor and offhand; other entities count all their
            // slots, both on top of the rsmc equipment inventory.
            getTotalMass(entity.inventory.items) +
                    getTotalMass(entity.inventory.armor) +
                    getTotalMass(entity.inventory.offhand)
        } else getTotalMass(entity.allSlots)

        //bound the weight within a range
        totalMass = totalMass.coerceIn(MIN_WEIGHT, MAX_WEIGHT)

        //the heavier the load, the faster the stamina drains
        val milliseconds = ceil(10000 / floor(67 + 67 * (totalMass / 64.0))).toInt()
        // A negative multiplier makes the amount a drain, and fixed effectiveness means agility
        // level does not slow it.
        val multiplier = -1.0
        val effectiveness = 1.0

        return getAmount(entity, milliseconds, multiplier, effectiveness)
    }

    /**
     * Seconds is milliseconds times 0.6, and the per-tick amount spreads 100 stamina over that
     * many seconds at 20 ticks each. With no carried mass, 150 ms gives 90 s and -100/1800, about
     * -0.056 per tick. The amount is posted in a RegenerationEvent wrapped in a Memo, and the
     * value read back after posting is returned.
     */
    private fun getAmount(entity: LivingEntity, milliseconds: Int, multiplier: Double, effectiveness: Double): Double {
        val seconds = milliseconds * 0.6
        val amount = Memo(
            effectiveness * 100 / (seconds * 20)
                    * multiplier
        )
        RegenerationEvent(entity, RegenerationEvent.Target.STAMINA, amount).post()
        return amount.value.toDouble()
    }

    private object Sprinting {
        fun start(entity: LivingEntity, agility: CompoundTag) {
            agility.isSprinting = true
            agility.ticksSprinted = 0
        }

        /**
         * Resets the counters on both sides, but only the server grants experience.
         */
        fun stop(entity: LivingEntity, agility: CompoundTag) {
            val ticks = agility.ticksSprinted
            agility.ticksSprinted = 0
            agility.isSprinting = false
            if (entity.level.isClientSide) return

            // Each ticks earns 0.2, plus 5% per full 100 ticks: 200 ticks give 0.2*200*1.1 = 44.
            val exp = 0.2 * ticks * (1 + 0.05 * floor(ticks / 100.0))
            entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(exp, entity)
        }
    }

    private object Climbing {
        fun start(entity: LivingEntity, agility: CompoundTag) {
            val vec = entity.position()
            agility.climbStart = vec
            agility.isClimbing = true
        }

        fun tick(entity: LivingEntity, agility: CompoundTag) {
            val vec = entity.position()
            agility.climbPos = vec
        }

        fun stop(entity: LivingEntity, agility: CompoundTag) {
            agility.isClimbing = false
            if (entity.level.isClientSide) return

            // make sure the entity is not moving too fast
            if (entity.deltaMovement.length() > 2.0)
                return

            // no reward if the entity is too far from its last climbing position
            if (entity.position().subtract(agility.climbPos).lengthSqr() > 4.0)
                return

            // distance vector
            val dtv = entity.position().subtract(agility.climbStart)
            val (dx, dy, dz) = dtv
            val dh = sqrt(dx * dx + dz * dz)
            val dp = floor(sqrt(dx * dx + dy * dy + dz * dz))

            // dp is floored, so climbs under one block give sign 0 and no experience. Climbing 5
            // straight up gives 5*1*0.5*1.0*1.5 = 3.75, while descending 5 gives the same times
            // 1/1.5, about 1.67.
            val exp = 5 * sign(dp) * (0.5 + 0.3 * dh) * (0.5 + 0.1 * abs(dy)) * 1.5.pow(sign(dy))

            entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(exp, entity)
        }
    }

    private object Jumping {
        fun start(entity: LivingEntity, agility: CompoundTag) {
            val vec: Vec3 = entity.position()
            agility.jumpStart = vec
            // The dimension is stored as text so a landing in another dimension can be rejected.
            agility.jumpStartDimension = entity.level.dimension().location().toString()
            agility.isJumping = true
        }

        fun stop(entity: LivingEntity, agility: CompoundTag) {
            agility.isJumping = false

            // ensure the entity is valid
            if (entity.health <= 0f || !entity.isAlive) return
            if (entity.level.isClientSide) return
            if (entity.level.dimension().location().toString() != agility.jumpStartDimension) return

            // make sure the horizontal distance is not too far
            val dtv = entity.position().subtract(agility.jumpStart)
            val (dx, dy, dz) = dtv
            val dh = sqrt(dx * dx + dz * dz)
            // Horizontal travel over 10 blocks pays nothing.
            if (dh > 10.0) return

            // limits the vertical distance counted for experience
            val dyc = sign(dy) * min(abs(dy), 15.0)

            // experience formula
            val exp: Double = 2 * dh * (1 + 0.3 * abs(dyc)) * 1.25.pow(sign(dyc))

            // prevents the player from gaining experience when jumps are done too short
            if (exp < 5.0) return

            // reduces the experience when landing in water
            val water: Double = if (!entity.isInWater) 1.0 else 0.99.pow(abs(dy))

            entity.rsmc.skills.getSkill(Skills.AGILITY).addXP(exp * water, entity)
        }
    }

    /**
     * Wraps a fixed key with typed get and put functions so CompoundTag extension properties can
     * delegate to it.
     */
    private class NBTDelegate<R>(private val key: String, private val getter: (CompoundTag, String) -> R, private val setter: (CompoundTag, String, R) -> Unit) {
        operator fun getValue(thisRef: CompoundTag, property: KProperty<*>): R = getter(thisRef, key)
        operator fun setValue(thisRef: CompoundTag, property: KProperty<*>, value: R) = setter(thisRef, key, value)
    }
}
