/*
 * EntityWrapper wraps a Minecraft Entity for scripts, reading position, velocity, rotation,
 * identity and persistent NBT straight from it and offering teleport, velocity, fire and kill
 * actions. Many members, such as health, equipment slots, status effects, attribute modifiers and
 * script data, are open and default to EMPTY, null, zero, false or no-op bodies that overriding
 * classes can replace. Nearby-entity queries wrap every found entity through getWrapped and filter
 * on each wrapper's tags array. Teleporting runs only server-side and picks
 * ServerPlayer.teleportTo or plain setPos.
 */
package com.teltavel.rsmc.scripting

import com.teltavel.rsmc.data.RSMCData
import com.teltavel.rsmc.statuseffects.StatusEffectInstance
import java.util.Random
import java.util.UUID
import net.minecraft.core.Registry
import net.minecraft.resources.ResourceKey
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.level.ServerLevel
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.ai.attributes.Attribute
import net.minecraft.world.entity.ai.attributes.AttributeModifier
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

open class EntityWrapper(val entity: Entity) {

    /**
     * Fixed at 1 and read only through the overridable getSize.
     */
    private val size = 1

    /**
     * These flags are private and start false, so the base isHostile, isPassive, isUndead and
     * isArthropod report false unless overridden.
     */
    private var isHostile = false
    private var isPassive = false
    private var isUndead = false
    private var isArthropod = false

    /**
     * Tags drive matches and the tag filter in getNearbyEntities; a wrapper carrying only "entity"
     * is dropped by "living" or "item" filters.
     */
    open val tags = arrayOf("entity")
    open fun setItemInSlot(slot: Int, stack: ItemWrapper) { }
    open fun getItemInSlot(slot: Int): ItemWrapper = ItemWrapper(ItemStack.EMPTY)

    open fun sendMessage(msg: String) {
    }

    val name : String
        get() = entity.name.string

    /**
     * String interpolation turns a null registryName into the text "null" rather than failing.
     */
    val entityType
        get() = "${entity.type.registryName}"
    val entityId
        get() = entity.id
    val age
        get() = entity.tickCount
    val x
        get() = entity.position().x
    val y
        get() = entity.position().y
    val z
        get() = entity.position().z
    val pos
        get() = entity.position()
    val velX
        get() = entity.deltaMovement.x
    val velY
        get() = entity.deltaMovement.y
    val velZ
        get() = entity.deltaMovement.z
    val vel
        get() = entity.deltaMovement
    val isSneaking
        get() = entity.isCrouching

    /**
     * Each access builds a new NBTWrapper around the entity's persistentData compound.
     */
    val entityData: NBTWrapper
        get() = NBTWrapper(entity.persistentData)

    open val scriptData: Map<String, Any?>?
        get() = null

    open fun <R> useScriptData(block: (MutableMap<String, Any>) -> R): R? = null

    open fun <R> useRSMCData(block: (MutableMap<String, Any>) -> R): R? = null

    val uniqueId
        get() = entity.uuid

    val dimension
        get() = entity.level.dimension().location().toString()

    open fun getSize() : Int{
        return size
    }

    /**
     * Keeps the current facing by passing the entity's own yRot and xRot.
     */
    fun setLocation(x: Double, y: Double, z: Double, dimension: String? = null) {
        setLocationWithAngle(x, y, z, entity.yRot, entity.xRot, dimension)
    }

    /**
     * Sets the location of an entity, the yaw and pitch of the new position, and possibly the dimension.
     * The entity will be teleported to the specified coordinates set to the yaw and pitch. If the player's
     * dimension is different than the player's current dimension then the player will be moved to the new
     * dimension at the coordinates.
     * @param x The new x coordinate as a double
     * @param y The new y coordinate as a double
     * @param z The new z coordinate as a double
     * @param yaw The new yaw of the player, in degrees
     * @param pitch The new pitch of the player, in degrees
     * @param dimension The dimension to move to if not null
     */
    fun setLocationWithAngle(x: Double, y: Double, z: Double, yaw: Float, pitch: Float, dimension: String? = null) {
        // On the client nothing changes, not even the teleporting flag.
        if (isRemote) return
        // The flag is written on every server-side call, player or not, before the move; nothing
        // here clears it.
        this.entity.persistentData.putBoolean("teleporting", true)
        // A null dimension, or one getDimensionLevel cannot resolve, falls back to the current
        // level; for example "minecraft:the_nether" from the overworld resolves to the nether
        // level.
        val dimensionLevel = if (dimension != null) getDimensionLevel(dimension) ?: this.entity.level else this.entity.level

        // Only players take the teleportTo path, which applies target level, yaw and pitch; the
        // ServerLevel cast relies on the isRemote check above.
        val serverPlayer = this.entity as? ServerPlayer
        if (serverPlayer != null) {
            serverPlayer.teleportTo(dimensionLevel as ServerLevel, x, y, z, yaw, pitch)
        }
        else {
            // Non-players only get setPos, so the yaw, pitch and dimension arguments are not
            // applied on this path.
            this.entity.setPos(x, y, z)
        }
    }

    /**
     * Returns null when there is no server, no level for the key, or the key names the entity's
     * current level. A malformed key makes the ResourceLocation constructor throw.
     */
    private fun getDimensionLevel(key: String): Level? {

        val server = this.entity.server ?: return null

        val world = server.getLevel(ResourceKey.create(Registry.DIMENSION_REGISTRY, ResourceLocation(key))) ?: return null
        // Treating the current level as unresolved makes the caller fall back to entity.level,
        // which gives the same target.
        if(world == this.entity.level)return null
        return world
    }

    fun setVelocity(x: Double, y: Double, z: Double) {
        entity.setDeltaMovement(x, y, z)
    }

    /**
     * Equality is on the wrapped entities, so two separate wrappers of one entity compare equal.
     */
    fun compare(other: EntityWrapper)
            = entity == other.entity

    fun getNearbyEntities(radius: Double, tag : String?): List<EntityWrapper> {
        // inflate grows the box by radius on every side, giving a cube; a corner entity about
        // radius × 1.73 away can still be included.
        val aabb = this.entity.boundingBox.inflate(radius)
        // Passing this.entity as the excluded entity keeps the caller out of its own results.
        val ret = this.entity.level.getEntities(this.entity, aabb).map{ return@map it.getWrapped() }
        if (tag == null)return ret
        return ret.filter { it.tags.contains(tag) }
    }

    /**
     * Returns null when nothing matches; squared distance keeps the same ordering as true distance
     * without a square root.
     */
    fun getClosestLivingEntity(radius: Double) = getNearbyEntities(radius, "living").minByOrNull{ it.entity.distanceToSqr(entity) }
    fun getClosestItem(radius: Double) = getNearbyEntities(radius, "item").minByOrNull{ it.entity.distanceToSqr(entity) }

    fun kill() {
        entity.kill()
    }
    fun setFire(time: Int) {
        entity.setSecondsOnFire(time)
    }

    fun matches(tag: String): Boolean {
        return tag in tags
    }

    open fun applyPotionEffect(id: String, duration: Int, amplifier: Int) {}

    open fun applyStatusEffect(id: String, spacing: Int, uuid: UUID, data: Map<String, Any>) {}

    open fun getStatusEffect(id: String): StatusEffectInstance? = null
    open fun removeStatusEffect(id: String) {}

    open fun applyAttributeModifier(attribute: Attribute, uuid: UUID, name: String, amount: Double, operation: AttributeModifier.Operation) {}

    open fun removeAttributeModifier(attribute: Attribute, uuid: UUID) {}
    open fun getRSMCData(): RSMCData? = null

    /**
     * Defaults to the level's shared random source.
     */
    open val random: Random
        get() = entity.level.random

    val isRemote: Boolean
        get() = this.entity.level.isClientSide

    open fun isHostile(): Boolean {
        return isHostile
    }

    open fun isPassive(): Boolean {
        return isPassive
    }

    open fun isUndead(): Boolean {
        return isUndead
    }

    open fun isArthropod(): Boolean {
        return isArthropod
    }


    open fun damageItem(stack: ItemWrapper, amt: Int) { }


    open val item: ItemWrapper
        get() = ItemWrapper(ItemStack.EMPTY)

    open val health: Float
        get() = 0f

    open val maxHealth: Float
        get() = 0f

    open fun heal(health: Float) {
    }

    open fun hurt(source: EntityWrapper, type: String, amount: Float) {
    }

    open fun hurtIndirect(source: EntityWrapper, trueSource: EntityWrapper, type: String, amount: Float, projectile: Boolean, magic: Boolean) {
    }

    /**
     * Default spawn is the origin, (0, 0, 0).
     */
    open val spawn: IntArray
        get() = intArrayOf(0, 0, 0)


    var rotationYaw: Float
        get() = entity.yRot
        set(yaw) {
            entity.yRot = yaw
        }

    /**
     * The base getter reports 0 and the setter discards the value.
     */
    open var rotationYawHead: Float
        get() = 0f
        set(yaw) {

        }

    var rotationPitch: Float
        get() = entity.xRot
        set(pitch) {
            entity.xRot = pitch
        }

    /**
     * Every equipment slot here defaults to EMPTY with a setter that discards its argument.
     */
    open var mainHand: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var offHand: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var head: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var chest: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var legs: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var feet: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(item) { }

    open var cape: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(value) { }

    open var gloves: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(value) { }

    open var neck: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(value) { }

    open var hand: ItemWrapper
    get() = ItemWrapper.EMPTY
    set(value) { }

    open var ammo: ItemWrapper
        get() = ItemWrapper.EMPTY
        set(value) { }

    open var attackTarget: EntityWrapper?
        get() = null
        set(value) { }

    open fun hasItem(wrapper: ItemWrapper) : Boolean {
        // Searches the entity's captured drops list; a null list means false. Matching compares
        // item and tags but not count.
        val drops = entity.captureDrops() ?: return false
        val stack = wrapper.stack
        for (drop in drops) {
            val dropItem = drop.item
            if (ItemStack.isSameItemSameTags(dropItem, stack)) {
                return true
            }
        }
        return false
    }

    /**
     * Counts matching drop entries, not item totals: two matching drops of 5 items each give 2.
     */
    open fun getItemCount(wrapper: ItemWrapper) : Int {
        var sum = 0
        val drops = entity.captureDrops() ?: return 0
        val stack = wrapper.stack
        for (drop in drops) {
            val dropItem = drop.item
            if (ItemStack.isSameItemSameTags(dropItem, stack)) {
                sum++
            }
        }
        return sum
    }


    /**
     * Each stack spawns at the entity with a vertical offset of 1.0; the result is false in every
     * case.
     */
    open fun giveItems(items: Iterable<ItemStack>): Boolean {
        for (drop in items)
            entity.spawnAtLocation(drop, 1.0f)
        return false
    }

    open fun giveItem(wrapper: ItemWrapper): Int {
        // The returned count is read from wrapper.stack after spawning.
        entity.spawnAtLocation(wrapper.stack, 1.0f)
        return wrapper.stack.count
    }

    /**
     * The base wrapper consumes nothing and reports false.
     */
    open fun consumeItem(wrapper: ItemWrapper) : Boolean {
        return false
    }

    /**
     * The base version returns the requested amount exactly as given.
     */
    open fun consumeItemAmount(wrapper: ItemWrapper, amt: Int): Int {
        return amt
    }

}
