/*
 * Drives a spell projectile entity tick by tick. Each tick it ray-casts along its velocity,
 * resolves an entity or block hit and hands the impact to its MagicSpell, then moves, turns, emits
 * particles and sound, optionally steers toward target, and ages until it expires. The tick,
 * checkHit and the onImpact chain share the caster, the magicSpell and that spell's
 * projectileData, and the tick calls m_146870_ and stops if any of the three is null. Spell name
 * and caster id are kept through the NBT methods and sent through the spawn-data pair, which must
 * write and read in the same order.
 */
package com.teltavel.rsmc.entity.projectile

import com.teltavel.rsmc.entity.AttackInstanceProvider
import com.teltavel.rsmc.magic.spell.MagicSpell
import com.teltavel.rsmc.magic.spell.MagicSpells
import com.teltavel.rsmc.magic.spell.SpellContext
import com.teltavel.rsmc.magic.spell.SpellProjectileData
import com.teltavel.rsmc.skill.combat.AttackInstance
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3
import net.minecraft.core.particles.ParticleTypes
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.FriendlyByteBuf
import net.minecraft.network.protocol.Packet
import net.minecraft.util.Mth
import net.minecraft.world.damagesource.IndirectEntityDamageSource
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.entity.projectile.ProjectileUtil
import net.minecraft.world.level.ClipContext
import net.minecraft.world.level.Level
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.EntityHitResult
import net.minecraft.world.phys.HitResult
import net.minecraft.world.phys.Vec3
import net.minecraftforge.entity.IEntityAdditionalSpawnData
import net.minecraftforge.network.NetworkHooks

class EntityProjectileSpell(type: EntityType<EntityProjectileSpell>, world: Level) : Entity(type, world),
    IEntityAdditionalSpawnData, AttackInstanceProvider {
    var magicSpell: MagicSpell? = null
    var caster: LivingEntity? = null
    /**
     * target is written neither to the compound nor to the spawn buffer, so it stays null after
     * loading or on a freshly spawned copy unless assigned again.
     */
    var target: Entity? = null

    /**
     * Counts ticks from 0 up to spellStats.maxAge and drives both projectileSpacing updates and
     * expiry.
     */
    private var age = 0

    /**
     * Not assigned in this class, and reading it before assignment throws.
     */
    override lateinit var attackInstance: AttackInstance

    override fun m_5654_(): Packet<*> {
        return NetworkHooks.getEntitySpawningPacket(this)
    }

    override fun m_5829_(): Boolean {
        return true
    }

    override fun m_7337_(entity: Entity): Boolean {
        return entity !== caster
    }

    override fun m_8119_() {
        // Local copies let Kotlin smart-cast these mutable properties to non-null for the rest of
        // the tick.
        val caster = caster
        if (caster == null) {
            m_146870_()
            return
        }

        val magicSpell = magicSpell
        if (magicSpell == null) {
            m_146870_()
            return
        }

        val spellStats = magicSpell.projectileData
        if (spellStats == null) {
            m_146870_()
            return
        }
        // Runs only after all three required values are known to be non-null.
        super.m_8119_()

        val originPos = m_20182_()
        val motionVec = (originPos.m_82549_(m_20184_()))
        val ray = f_19853_.m_45547_(ClipContext(originPos, motionVec, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this))
        // Clipping the end point to the block hit keeps the entity search from reaching past a
        // wall.
        val hitVec = if (ray.m_6662_() != HitResult.Type.MISS) ray.m_82450_() else motionVec

        checkHit(originPos, hitVec, ray, caster, magicSpell, spellStats)

        val motion = m_20184_()
        // Destructured before homing changes velocity, so this tick's movement, angles and bubbles
        // all use the old motion.
        val (dx, dy, dz) = motion

        val newPos = m_20182_().m_82549_(motion)

        val h = motion.m_165924_()

        // Degrees come from multiplying by 180/PI. The second call feeds m_146909_() and f_19860_
        // through lerpRotation, and the yaw pair below does the same with f_19859_.
        m_146926_((Mth.m_14136_(dy, h) * (180.0 / Math.PI.toFloat())).toFloat())
        m_146926_(lerpRotation(f_19860_, m_146909_()))

        m_146922_((Mth.m_14136_(dx, dz) * (180.0 / Math.PI.toFloat())).toFloat())
        m_146922_(lerpRotation(f_19859_, m_146908_()))

        if (m_20069_()) {
            val particBegin = newPos.m_82546_(motion.m_82490_(0.25))
            val (x, y, z) = particBegin
            repeat(4) {
                f_19853_.m_7106_(ParticleTypes.f_123795_, x, y, z, dx, dy, dz)
            }
        }

        // Home in on the target's center
        target?.let { m_20256_(
            it.m_20182_()
                .m_82520_(0.0, it.m_20206_() / 2.0,0.0)
                .m_82546_(m_20182_())
                .m_82541_()
                .m_82490_(spellStats.velocity))
        }

        // newPos was computed from the pre-homing motion, so a velocity set by homing takes effect
        // only from the next tick.
        m_146884_(newPos)

        val (px, py, pz) = newPos
        magicSpell.doParticleEffect(f_19853_, px, py, pz)
        magicSpell.tryPlaySound(f_19853_, px, py, pz, f_19796_)

        // With projectileSpacing 3, onProjectileUpdate fires at ages 0, 3, 6 and so on.
        if (age % spellStats.projectileSpacing == 0) {
            magicSpell.onProjectileUpdate(SpellContext(caster, f_19853_, this))
        }
        // With maxAge 20, ages 0 to 20 each run a full tick, and on the tick where age equals 20
        // onSpellExpired fires instead of incrementing.
        if (age < spellStats.maxAge) {
            age += 1
        } else {
            magicSpell.onSpellExpired(SpellContext(caster, f_19853_, this))
            m_146870_()
        }
    }

    private fun checkHit(originPos: Vec3, hitVec: Vec3, ray: BlockHitResult, caster: LivingEntity, magicSpell: MagicSpell, spellStats: SpellProjectileData) {
        if (m_146910_()) {
            return
        }

        if (f_19794_) {
            return
        }

        // An entity hit takes precedence over the block ray, so a block is only impacted when no
        // entity lies on the clipped path.
        val hitRaw = findHitEntity(originPos, hitVec) ?: ray

        if (hitRaw.m_6662_() == HitResult.Type.MISS) {
            return
        }

        if (hitRaw is EntityHitResult) {
            val entity = hitRaw.m_82443_()
            // Player-on-player hits are dropped without impact when caster.m_7099_ rejects the
            // target, and the projectile keeps flying.
            if (entity is Player && caster is Player && !caster.m_7099_(entity)) {
                return
            }
        }

        onImpact(SpellContext(caster, f_19853_, this), magicSpell, spellStats, hitRaw)
        // Set after any impact, even when onImpact did not remove the projectile.
        f_19812_ = true
    }

    private fun findHitEntity(vec1: Vec3, vec2: Vec3): EntityHitResult? {
        return ProjectileUtil.m_37304_(
            f_19853_,
            this,
            vec1,
            vec2,
            this.m_142469_().m_82369_(this.m_20184_()).m_82400_(1.0),
        ) { entity: Entity -> this.canHitEntity(entity) && entity !== this.caster }
    }

    private fun canHitEntity(target: Entity): Boolean {
        if (target.m_5833_() || !target.m_6084_()) {
            return false
        }
        // Also true when caster is null.
        return caster?.m_20365_(target) != true
    }

    private fun lerpRotation(old: Float, f: Float): Float {
        var rot = old
        // Shifts old by whole turns until f - rot lies in [-180, 180). For example, old 170 with f
        // -170 becomes -190, giving a 20-degree gap before blending with factor 0.2.
        while (f - rot < -180.0f) {
            rot -= 360.0f
        }
        while (f - rot >= 180.0f) {
            rot += 360.0f
        }
        return Mth.m_14179_(0.2f, rot, f)
    }

    override fun m_7380_(compound: CompoundTag) {
        compound.m_128405_("age", age)
        // Spell and caster keys are only written when present. When they are missing on load, the
        // lookups receive the tag's default values.
        magicSpell?.let { compound.m_128359_("magicSpell", it.name) }
        caster?.let { compound.m_128405_("caster", it.m_142049_()) }
    }

    override fun m_8097_() {}

    override fun m_7378_(nbt: CompoundTag) {
        age = nbt.m_128451_("age")
        magicSpell = MagicSpells[nbt.m_128461_("magicSpell")]
        // A stored id that resolves to a non-living entity, or to nothing, leaves caster null,
        // which makes the next tick call m_146870_.
        caster = f_19853_.m_6815_(nbt.m_128451_("caster")) as? LivingEntity
    }

    private fun tryImpactBlock(context: SpellContext, magicSpell: MagicSpell, hitResult: HitResult): Boolean {
        val blockPos = (hitResult as? BlockHitResult)?.m_82425_() ?: return false
        return magicSpell.onImpactBlock(context, blockPos)
    }

    private fun tryImpactEntity(context: SpellContext, magicSpell: MagicSpell, projectileData: SpellProjectileData, hitResult: HitResult): Boolean {
        val entityData = (hitResult as? EntityHitResult)?.m_82443_() ?: return false
        // Non-living entities skip combat and only receive onImpactEntity, while living ones take
        // damage first.
        val targetEntity = entityData as? LivingEntity
        if (targetEntity != null)
            handleCombat(context, magicSpell, projectileData, targetEntity)
        return magicSpell.onImpactEntity(context, entityData)
    }

    private fun handleCombat(context: SpellContext, magicSpell: MagicSpell, projectileData: SpellProjectileData, targetEntity: LivingEntity) {
        // as this projectile should not target allies, only enemies, ensure that the target applies to combat
        if (projectileData.isFriendly)
            return

        val damage = magicSpell.onCombatEntity(context, targetEntity)
        // A negative result means no damage, while zero is still passed to m_6469_.
        if (damage < 0.0f)
            return

        // The damage source carries this projectile as the direct cause and caster as the indirect
        // one.
        targetEntity.m_6469_(IndirectEntityDamageSource("rsmc_magic", this, caster).m_19366_().m_19389_(), damage)
    }

    private fun tryRemove() {
        // Removal only happens when f_19853_.f_46443_ is false.
        if (!f_19853_.f_46443_) {
            m_146870_()
        }
    }

    private fun onImpact(context: SpellContext, magicSpell: MagicSpell, projectileData: SpellProjectileData, hitResult: HitResult) {
        // Ensure that we do not hit both a block and an entity in the same tick
        if (tryImpactBlock(context, magicSpell, hitResult)) {
            tryRemove()
            return
        }
        if (tryImpactEntity(context, magicSpell, projectileData, hitResult)) {
            tryRemove()
            return
        }
    }

    override fun writeSpawnData(buffer: FriendlyByteBuf) {
        magicSpell?.let {
            // Each optional value is preceded by a presence flag, and readSpawnData reads the
            // flags in this same order.
            buffer.writeBoolean(true)
            buffer.m_130070_(it.name)
        } ?: run { buffer.writeBoolean(false) }

        caster?.let {
            buffer.writeBoolean(true)
            buffer.writeInt(it.m_142049_())
        } ?: run { buffer.writeBoolean(false) }
    }

    override fun readSpawnData(buffer: FriendlyByteBuf) {
        // A false flag leaves the field at its current value.
        if (buffer.readBoolean())
            magicSpell = MagicSpells[buffer.m_130277_()]
        if (buffer.readBoolean())
            caster = f_19853_.m_6815_(buffer.readInt()) as? LivingEntity
    }
}
