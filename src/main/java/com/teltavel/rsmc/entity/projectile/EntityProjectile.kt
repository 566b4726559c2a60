/*
 * A projectile entity that moves itself each tick by ray tracing from its position to position
 * plus motion, then scales motion by drag and lowers the vertical part for gravity. m_8119_ passes
 * each trace to checkHit, which prefers an entity found by findHitEntity over the block result and
 * hands the chosen hit to the inherited m_6532_; the entity and block cases are handled in m_5790_
 * and m_8060_. While lodged in a block, the tick instead counts life through tickDespawn or drops
 * the projectile with startFalling. State is saved to and read from NBT, and color is also sent to
 * clients in the spawn packet.
 */
package com.teltavel.rsmc.entity.projectile

import com.teltavel.rsmc.entity.AttackInstanceProvider
import com.teltavel.rsmc.entity.aiming.AimingStrategy
import com.teltavel.rsmc.skill.combat.AttackInstance
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtUtils
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.protocol.Packet
import net.minecraft.network.protocol.game.ClientboundGameEventPacket
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvents
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.IndirectEntityDamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityDimensions
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Pose
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.Projectile
import net.minecraft.world.entity.projectile.ProjectileUtil
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Blocks
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.phys.AABB
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.EntityHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.entity.IEntityAdditionalSpawnData
import net.minecraftforge.event.ForgeEventFactory
import net.minecraftforge.network.NetworkHooks

/**
 * Also carries the AttackInstance that the AttackInstanceProvider interface asks for; it is
 * lateinit, so reading it before it is assigned throws.
 */
open class EntityProjectile(type: EntityType<out EntityProjectile>, world: Level) :
    Projectile(type, world), IEntityAdditionalSpawnData, AttackInstanceProvider {

    /**
     * Block state recorded by the last block hit; while in ground, a change from it can make the
     * projectile fall.
     */
    private var lastState: BlockState? = null
    /**
     * Set by m_8060_ or by the position test in m_8119_; cleared by startFalling.
     */
    private var inGround: Boolean = false
    private var timeInGround: Int = 0
    var shakeTime = 0
    /**
     * Despawn counter: tickDespawn raises it while in ground, and shooting, motion changes and
     * falling reset it to 0.
     */
    private var life: Int = 0
    /**
     * Read by findHitEntity to keep the owner from being hit until it reaches 5; it is reset here
     * but not raised.
     */
    private var ticksInAir: Int = 0
    /**
     * Kept in NBT and sent as spawn data, so the client copy has the same value.
     */
    var color = 0
    override lateinit var attackInstance: AttackInstance

    /**
     * Factor the motion is multiplied by on each tick spent in water, against 0.99 in air.
     */
    private val waterDrag = 0.6F

    /**
     * Sets the given entity as owner and starts at its position, raised by entity.m_20192_().
     */
    constructor(type: EntityType<out EntityProjectile>, world: Level, entity: LivingEntity) : this(type, world) {
        this.m_5602_(entity)
        val (x, y, z) = entity.m_20182_()
        this.m_20343_(x, y + entity.m_20192_(), z)
    }


    /**
     * Example: an average box size of 0.25 gives 2.5, times a factor of 1 and 64 gives 160, so the
     * test is distSqr < 25600.
     */
    override fun m_6783_(distSqr: Double): Boolean {
        var d0 = this.m_142469_().m_82309_() * 10.0
        // A NaN size would make the comparison always false, so it is replaced with 1.0.
        if (d0.isNaN()) {
            d0 = 1.0
        }

        d0 = d0 * Projectile.m_20150_() * 64.0
        return distSqr < d0 * d0
    }

    override fun m_8097_() {}

    /**
     * Restarts the life counter each time a direction and speed are set.
     */
    override fun m_6686_(pX: Double, pY: Double, pZ: Double, pVelocity: Float, pInaccuracy: Float) {
        super.m_6686_(pX, pY, pZ, pVelocity, pInaccuracy)
        this.life = 0
    }

    /**
     * Applies the position and rotation at once, ignoring the increment count and teleport flag.
     */
    override fun m_6453_(
        pX: Double,
        pY: Double,
        pZ: Double,
        pYRot: Float,
        pXRot: Float,
        pPosRotationIncrements: Int,
        pTeleport: Boolean
    ) {
        this.m_6034_(pX, pY, pZ)
        this.m_19915_(pYRot, pXRot)
    }

    /**
     * Any new motion also restarts the life counter.
     */
    override fun m_6001_(pX: Double, pY: Double, pZ: Double) {
        super.m_6001_(pX, pY, pZ)
        this.life = 0
    }

    /**
     * Does nothing when the strategy gives no direction for this shooter.
     */
    fun shoot(shooter: Entity, heading: AimingStrategy, velocity: Float, inaccuracy: Float) {
        val dir = heading.getDirection(shooter) ?: return
        val (x, y, z) = dir
        this.m_6686_(x, y, z, velocity, inaccuracy)
        // Adds the shooter's own motion, so a moving shooter carries the projectile along with it.
        this.m_20256_(this.m_20184_().m_82549_(shooter.m_20184_()))
    }

    /**
     * Multiplies each motion component by its own random factor in [0, 0.2), so the projectile
     * drops out of the block slowly.
     */
    private fun startFalling() {
        inGround = false
        val vec3 = this.m_20184_()
        this.m_20256_(
            vec3.m_82542_(
                (f_19796_.nextFloat() * 0.2f).toDouble(),
                (f_19796_.nextFloat() * 0.2f).toDouble(),
                (f_19796_.nextFloat() * 0.2f).toDouble()
            )
        )
        ticksInAir = 0
        life = 0
    }

    /**
     * Runs in a fixed order: first rotation, then the in-ground test, shake and fire, and then
     * either ground handling or one step of flight.
     */
    override fun m_8119_() {
        super.m_8119_()
        val flag = f_19794_
        var vec3 = this.m_20184_()
        // Both previous rotations being 0 means none is set yet, so they are derived from the
        // motion: yaw from atan2(x, z) and pitch from atan2(y, horizontal length), in degrees.
        if (f_19860_ == 0.0f && f_19859_ == 0.0f) {
            val d0 = vec3.m_165924_()
            this.m_146922_((Mth.m_14136_(vec3.f_82479_, vec3.f_82481_) * 180.0 / Math.PI.toFloat()).toFloat())
            this.m_146926_((Mth.m_14136_(vec3.f_82480_, d0) * 180.0 / Math.PI.toFloat()).toFloat())
            this.f_19859_ = this.m_146908_()
            this.f_19860_ = this.m_146909_()
        }

        val blockpos = this.m_142538_()
        val iblockstate = f_19853_.m_8055_(blockpos)
        // Skipped for air blocks and when f_19794_ is set.
        if (!iblockstate.m_60795_() && !flag) {
            val voxelshape = iblockstate.m_60812_(f_19853_, blockpos)
            if (!voxelshape.m_83281_()) {
                val vec31 = this.m_20182_()

                // In ground only while the position lies inside one of the block's collision boxes
                inGround = voxelshape.m_83299_().any { aabb -> aabb.m_82338_(blockpos).m_82390_(vec31) }
            }
        }

        if (shakeTime > 0) {
            --shakeTime
        }

        // m_20095_() runs when m_20070_() holds or the block at the position is Blocks.f_152499_.
        if (this.m_20070_() || iblockstate.m_60734_() === Blocks.f_152499_) {
            this.m_20095_()
        }

        if (inGround && !flag) {
            // Falls only if the block has changed since the hit and the space around the position
            // is clear; otherwise, on the side where f_46443_ is false, the despawn counter runs.
            if (lastState !== iblockstate && shouldFall()) {
                startFalling()
            } else if (!f_19853_.f_46443_) {
                tickDespawn()
            }

            ++timeInGround
        } else {
            timeInGround = 0
            val vec32 = this.m_20182_()
            val vec33 = vec32.m_82549_(vec3)
            // Traces colliders only and ignores fluids, so water does not stop the trace.
            val raytraceresult = f_19853_.m_45547_(
                ClipContext(
                    vec32,
                    vec33,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this
                )
            )
            // The end point for the entity search is cut short at the block hit, so entities
            // behind a wall are not found.
            val vec = if (raytraceresult.m_6662_() != HitResult.Type.MISS) raytraceresult.m_82450_() else vec33
            this.checkHit(vec32, vec, raytraceresult)
            vec3 = this.m_20184_()
            val (dx, dy, dz) = vec3
            val newVec = vec3.m_82549_(this.m_20182_())
            this.m_146926_((Mth.m_14136_(dy, vec3.m_165924_()) * (180.0 / Math.PI.toFloat())).toFloat())
            this.m_146926_(Projectile.m_37273_(f_19860_, this.m_146909_()))
            // With f_19794_ set, the yaw is computed from the reversed motion.
            val multiplier = if (flag) -1 else 1
            this.m_146922_((Mth.m_14136_(dx * multiplier, dz * multiplier) * (180.0 / Math.PI.toFloat())).toFloat())
            this.m_146922_(Projectile.m_37273_(f_19859_, this.m_146908_()))
            val f1: Float

            if (this.m_20069_()) {
                val vec1 = newVec.m_82546_(vec3.m_82490_(0.25))
                val (px, py, pz) = vec1

                val i = 4
                for (j in 0 until i) {
                    f_19853_.m_7106_(ParticleTypes.f_123795_, px, py, pz, dx, dy, dz)
                }

                f1 = waterDrag
            } else {
                f1 = 0.99f
            }

            // Example: a motion of (1, 0, 0) in air becomes (0.99, 0, 0), and then gravity makes
            // it (0.99, -0.05, 0).
            this.m_20256_(vec3.m_82490_(f1.toDouble()))

            if (!this.m_20068_() && !flag) {
                val vec34 = this.m_20184_()
                this.m_20334_(vec34.f_82479_, vec34.f_82480_ - 0.05f, vec34.f_82481_)
            }

            // The new position uses the motion from before drag, so drag only affects the next
            // tick.
            this.m_146884_(newVec)
            this.m_20101_()
        }
    }


    /**
     * Returns early when m_146910_() holds or f_19794_ is set.
     */
    private fun checkHit(pStartVec: Vec3, pEndVec: Vec3, pResult: BlockHitResult) {
        if (this.m_146910_()) return
        if (f_19794_) return

        val entityResult = this.findHitEntity(pStartVec, pEndVec)
        if (entityResult != null && entityResult.m_6662_() == HitResult.Type.ENTITY) {
            val target = entityResult.m_82443_()
            val owner = m_37282_()
            // If the owner's m_7099_ denies harm to the target player, the whole hit is dropped,
            // including any block hit from the same trace.
            if (target is Player && owner is Player && !owner.m_7099_(target)) {
                return
            }
        }

        // An entity result replaces the block result whenever one was found.
        val finalResult = entityResult ?: pResult

        if (finalResult.m_6662_() === HitResult.Type.MISS) return
        // A true result from the Forge event cancels the impact, so m_6532_ is not called.
        if (ForgeEventFactory.onProjectileImpact(this, finalResult)) return

        this.m_6532_(finalResult)
        this.f_19812_ = true
    }

    /**
     * Uses a box of 0.12 around the position (0.06 on each side) for the world's m_45772_ test.
     */
    private fun shouldFall(): Boolean {
        return inGround && f_19853_.m_45772_(AABB(m_20182_(), m_20182_()).m_82400_(0.06))
    }

    /**
     * Compares before incrementing, so the 61st call after a reset is the one that calls
     * m_146870_().
     */
    protected open fun tickDespawn() {
        if (life++ >= 60) m_146870_()
    }

    /**
     * Damage comes from the current speed rounded up: a speed of 2.3 deals 3.
     */
    override fun m_5790_(hitResult: EntityHitResult) {
        super.m_5790_(hitResult)
        val entity = hitResult.m_82443_()

        val f = m_20184_().m_82553_().toFloat()
        val baseDamage = f.toDouble()
        val i = Mth.m_14165_(Math.max(baseDamage, 0.0))
        val shooter = m_37282_()
        // Falls back to the projectile itself when there is no owner.
        val damageSource = IndirectEntityDamageSource("rsmc_ranged", this, shooter ?: this).m_19366_()
        if (shooter is LivingEntity) {
            shooter.m_21335_(entity)
        }

        if (this.m_6060_() && entity.m_6095_() !== EntityType.f_20566_) {
            entity.m_20254_(5)
        }

        // When damage is applied, the projectile ends in every branch; targets of type f_20566_
        // end it without the sound.
        if (entity.m_6469_(damageSource, i.toFloat())) {
            if (entity.m_6095_() === EntityType.f_20566_) {
                this.m_146870_()
                return
            }

            this.m_5496_(SoundEvents.f_11685_, 1.0F, 1.2F / (this.f_19796_.nextFloat() * 0.2F + 0.9F))

            (entity as? LivingEntity)?.apply {
                // Here this is the target, so the packet is only sent when a player target differs
                // from a ServerPlayer shooter and the projectile is not silent.
                if (shooter != null && this != shooter && this is Player && shooter is ServerPlayer && !this@EntityProjectile.m_20067_()) {
                    (shooter).f_8906_.m_141995_(
                        ClientboundGameEventPacket(
                            ClientboundGameEventPacket.f_132159_,
                            0.0f
                        )
                    )
                }
            } ?: run {
                // Non-living targets reach this branch and end the projectile here.
                this.m_146870_()
                return
            }
            this.m_146870_()
        } else {
            // When damage is refused, the target's m_20094_ value is written back, and the
            // projectile turns around at a tenth of its speed.
            val j = entity.m_20094_()
            entity.m_7311_(j)
            this.m_20256_(this.m_20184_().m_82490_(-0.1))
            this.m_146922_(this.m_146908_() + 180.0f)
            this.f_19859_ += 180.0f
            this.ticksInAir = 0
            if (!this.f_19853_.f_46443_) {
                this.m_146870_()
            }
        }
    }

    /**
     * Records the hit state and moves the projectile to the hit point, pulled back 0.05 along the
     * direction of travel.
     */
    override fun m_8060_(hitResult: BlockHitResult) {
        val state = this.f_19853_.m_8055_(hitResult.m_82425_())
        lastState = state
        val origin = m_20182_()
        val (ox, oy, oz) = origin

        // The motion becomes the distance to the hit point, so the stored velocity ends exactly at
        // the surface.
        val vec3 = hitResult.m_82450_().m_82492_(ox, oy, oz)
        this.m_20256_(vec3)
        val vec31 = vec3.m_82541_().m_82490_(0.05)
        this.m_20343_(ox - vec31.f_82479_, oy - vec31.f_82480_, oz - vec31.f_82481_)
        this.m_5496_(SoundEvents.f_11685_, 1.0F, 1.2F / (this.f_19796_.nextFloat() * 0.2F + 0.9F))
        inGround = true
        shakeTime = 7
        // Lets the block react to the projectile before m_146870_() is called.
        state.m_60669_(this.f_19853_, state, hitResult, this)
        m_146870_()
    }

    /**
     * Searches a box stretched by the motion and grown by 1.0; the owner is excluded until
     * ticksInAir reaches 5.
     */
    private fun findHitEntity(pStartVec: Vec3, pEndVec: Vec3): EntityHitResult? {
        return ProjectileUtil.m_37304_(
            f_19853_, this, pStartVec, pEndVec,
            m_142469_().m_82369_(m_20184_()).m_82400_(1.0)
        ) { m_5603_(it) && (it !== m_37282_() || ticksInAir >= 5) }
    }

    /**
     * Stores life as a short and shake and inGround as bytes, so m_7378_ must read them back with
     * the same types.
     */
    override fun m_7380_(nbt: CompoundTag) {
        super.m_7380_(nbt)
        nbt.m_128376_("life", life.toShort())
        if (lastState != null) {
            nbt.m_128365_("inBlockState", NbtUtils.m_129202_(lastState!!))
        }
        nbt.m_128344_("shake", shakeTime.toByte())
        nbt.m_128344_("inGround", (if (inGround) 1 else 0).toByte())
        nbt.m_128405_("color", color)
    }

    override fun m_7378_(nbt: CompoundTag) {
        super.m_7378_(nbt)
        this.life = nbt.m_128448_("life").toInt()
        // The block state is only read when the key holds the expected tag type; otherwise
        // lastState keeps its current value.
        if (nbt.m_128425_("inBlockState", 10)) {
            this.lastState = NbtUtils.m_129241_(nbt.m_128469_("inBlockState"))
        }
        this.shakeTime = nbt.m_128445_("shake").toInt()
        this.inGround = nbt.m_128445_("inGround").toInt() == 1
        color = nbt.m_128451_("color")
    }

    /**
     * Writes exactly one int, which readSpawnData must read in the same order.
     */
    override fun writeSpawnData(buffer: FriendlyByteBuf) {
        buffer.writeInt(color)
    }

    override fun readSpawnData(buffer: FriendlyByteBuf) {
        color = buffer.readInt()
    }

    override fun m_142319_(): Entity.MovementEmission {
        return Entity.MovementEmission.NONE
    }

    public override fun m_6097_(): Boolean {
        return false
    }

    /**
     * Returns the same eye height for every pose and size.
     */
    override fun m_6380_(pose: Pose, entitySize: EntityDimensions): Float {
        return 0.13f
    }

    /**
     * Uses the Forge spawn packet so that writeSpawnData and readSpawnData are used when the
     * entity spawns on clients.
     */
    override fun m_5654_(): Packet<*> {
        return NetworkHooks.getEntitySpawningPacket(this)
    }
}
