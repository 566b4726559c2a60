/*
 * Runs a hunter trap: init records an owner, a random countdown and a per-check collapse chance,
 * all held through props. The server ticker checks that the trap is set and its owner is online,
 * rolls for collapse every twentieth call, then counts down. When the countdown ends it matches a
 * drop table to the trap type and spot, picks drops weighted by the owner's hunter level and
 * equipment bonus, and gives them to the owner.
 */
package com.teltavel.rsmc.block.tileentity

import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.droptable.DropPicker
import com.teltavel.rsmc.droptable.DropTableContext
import com.teltavel.rsmc.droptable.picker.ListProvider
import com.teltavel.rsmc.skill.Skills
import com.teltavel.rsmc.skill.combat.CombatCalculator
import com.teltavel.rsmc.skill.combat.equipment.bonus.EquipmentStat
import com.teltavel.rsmc.skill.hunter.HunterTrapType
import com.teltavel.rsmc.skill.hunter.HunterTraps
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import java.util.Random
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import net.minecraft.Util
import net.minecraft.core.BlockPos
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.entity.BlockEntityTicker
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

abstract class TrapBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) :
    BlockEntity(type, pos, state) {

    companion object {
        /**
         * getTriggerTime draws from 100 to 600 inclusive, hence the + 1 on the exclusive upper
         * bound.
         */
        private const val TRIGGER_TIME_MIN = 100
        private const val TRIGGER_TIME_MAX = 600

        /**
         * At one check per 20 calls, 30 checks span 600 calls, matching TRIGGER_TIME_MAX.
         */
        private const val COLLAPSE_TARGET = 30.0

        fun getTriggerTime(random: Random) = random.nextInt(TRIGGER_TIME_MIN, TRIGGER_TIME_MAX + 1)
    }

    /**
     * Holds the four delegated properties below, which the save and load overrides pass through
     * props.write and props.read.
     */
    private val props = NbtProperties()
    abstract val trapType: HunterTrapType
    var ownerUUID: UUID? by props.getNullable("ownerUUID", null, NBTTypes.legacyUUID)
        private set
    private var triggerTimer by props.get("triggerTimer", 0, NBTTypes.int)
    private var failChance by props.get("failChance", 0.0, NBTTypes.double)
    private var collapseTimer by props.get("collapseTimer", 0, NBTTypes.int)

    /**
     * Until this runs ownerUUID is null, so the ticker returns early and never counts down.
     */
    open fun init(entity: LivingEntity) {
        val random = entity.m_21187_()
        triggerTimer = getTriggerTime(random)
        ownerUUID = entity.m_142081_()
        failChance = chanceToFail(entity)
    }

    // Spreads the overall failure chance over COLLAPSE_TARGET collapse checks
    private fun chanceToFail(entity: LivingEntity): Double {
        val effectiveness = entity.rsmc.skills.getSkill(Skills.HUNTER).effectiveness
        val min = min(1.0, effectiveness / 2).toDouble()
        // Moves from baseFailChance at effectiveness 0 to lowFailChance at 2 or more; base 0.5,
        // low 0.1 and effectiveness 1 give 0.4 * 0.5 + 0.1 = 0.3.
        val shift =
            (trapType.baseFailChance - trapType.lowFailChance) * (1.0 - min) + trapType.lowFailChance
        // Per-check chance so that surviving all 30 checks has probability 1 - shift; for shift
        // 0.3 this is 1 - 0.7^(1/30), about 0.0118.
        return 1.0 - (1.0 - shift).pow(1.0 / COLLAPSE_TARGET)
    }

    /**
     * Sends the full serialized state, which handleUpdateTag reads back with deserializeNBT.
     */
    override fun m_5995_(): CompoundTag = serializeNBT()

    override fun handleUpdateTag(tag: CompoundTag) {
        deserializeNBT(tag)
    }

    override fun m_183515_(tag: CompoundTag) {
        super.m_183515_(tag)
        props.write(tag)
    }

    override fun m_142466_(tag: CompoundTag) {
        super.m_142466_(tag)
        props.read(tag)
    }

    fun isOwner(entity: LivingEntity) = entity.m_142081_() == ownerUUID

    interface ServerTicker<T : TrapBlockEntity> : BlockEntityTicker<T> {
        override fun tick(world: Level, pos: BlockPos, state: BlockState, entity: T) {
            if (!isSet(world, pos, state, entity)) return

            // A trap with no owner stays idle, while an owner who cannot be found gets the trap
            // destroyed.
            val ownerUUID = entity.ownerUUID ?: return
            val player: Player = world.m_46003_(ownerUUID) ?: run {
                this.destroyTrap(world, pos, state)
                return
            }

            // Cycles 0 to 19, so the roll below happens once in twenty calls.
            entity.collapseTimer = (entity.collapseTimer + 1) % 20
            val random = world.f_46441_
            if (entity.collapseTimer == 0 && random.nextDouble() < entity.failChance) {
                player.sendTranslated("info.trap.collapse", pos)
                this.destroyTrap(world, pos, state)
                return
            }

            entity.triggerTimer--
            if (entity.triggerTimer > 0) return

            val table =
                HunterTraps.findMatchingTable(entity.trapType, world, pos) ?: run {
                    player.sendTranslated("info.trap.nothing_to_catch", pos)
                    this.destroyTrap(world, pos, state)
                    return
                }

            // Effectiveness 0 here only lists what this player can catch at all; the real
            // effectiveness is applied by the DropPicker below.
            val itemsPlayerCanCatch =
                table.getDrops(
                    DropTableContext.create(player, player, player.m_21187_(), 0f)
                )

            if (itemsPlayerCanCatch.isEmpty()) {
                player.sendTranslated("info.trap.nothing_to_catch", pos)
                this.destroyTrap(world, pos, state)
                return
            }

            // Effective level 99 gives 0.495, and a hunter bonus of 10 gives 1.01^10, about 1.105,
            // so effectiveness is about 0.547.
            val skillE = player.rsmc.skills.get(Skills.HUNTER).effectiveLevel / 200f
            val bonusE =
                1.01.pow(CombatCalculator.getStatBonus(player, Skills.HUNTER as EquipmentStat, false)).toFloat()
            val effectiveness = skillE * bonusE
            val drops =
                DropPicker(ListProvider(itemsPlayerCanCatch))
                    .getResult(
                        DropTableContext.create(
                            player,
                            player,
                            player.m_21187_(),
                            max(effectiveness, 0f),
                        )
                    )
                    .items

            // An empty pick means a catchable item was there but the catch failed.
            if (drops.isEmpty()) {
                player.sendTranslated("info.trap.failure", pos)
                this.destroyTrap(world, pos, state)
                return
            }

            val inv = PlayerInventoryManager(player)

            // Every path past the countdown ends in destroyTrap, so each trap yields at most one
            // catch.
            drops.forEach(inv::addItem)
            this.destroyTrap(world, pos, state)
        }

        fun destroyTrap(world: Level, blockPos: BlockPos, state: BlockState)

        fun checkSetup(world: Level, blockPos: BlockPos, state: BlockState): Boolean

        fun isSet(world: Level, pos: BlockPos, state: BlockState, entity: T): Boolean

        /**
         * Passes two values taken from the trap position as arguments of the translated message.
         */
        private fun Player.sendTranslated(key: String, pos: BlockPos) {
            m_6352_(TranslatableComponent(key, pos.m_123341_(), pos.m_123343_()), Util.f_137441_)
        }
    }
}
