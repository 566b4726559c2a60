/*
 * Wires this mod's entity rules into Forge events: it attaches capabilities, syncs mob and player
 * data to clients, resolves mob variants, swaps AI goals, redirects drops, cancels forbidden
 * attacks and runs timed per-entity handlers. The reflected fields and the `subscribers` table are
 * built once, when the object is first loaded. `livingUpdate` reads that table every tick, while
 * `joinLevel` uses the reflected fields to replace player food data and to edit mob goal sets.
 * Drop handling depends on the `rsmc` data attached in `initEntityCapabilities` and on the variant
 * chosen in `joinLevel`.
 */
package com.teltavel.rsmc.eventhandler

import com.teltavel.rsmc.RSMCConfig
import com.teltavel.rsmc.capability.Capabilities
import com.teltavel.rsmc.container.TickableContainer
import com.teltavel.rsmc.data.EmptyFoodStats
import com.teltavel.rsmc.data.rsmc
import com.teltavel.rsmc.entity.MaxHealthModifier
import com.teltavel.rsmc.entity.ai.PriorityAttackGoal
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.mobvariant.MobVariant
import com.teltavel.rsmc.mobvariant.MobVariants
import com.teltavel.rsmc.packets.MobDataMessage
import com.teltavel.rsmc.packets.RSMCPacketHandler
import com.teltavel.rsmc.packets.RSMCPlayerDataMessage
import com.teltavel.rsmc.skill.combat.CombatHelper
import com.teltavel.rsmc.statuseffects.StatusEffects
import com.teltavel.rsmc.trading.EntityShops
import com.teltavel.rsmc.util.NBTTypes
import com.teltavel.rsmc.util.getOrNull
import com.teltavel.rsmc.util.inventory.PlayerInventoryManager
import com.teltavel.rsmc.world.component1
import com.teltavel.rsmc.world.component2
import com.teltavel.rsmc.world.component3

import net.minecraft.Util
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.chat.TranslatableComponent
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.effect.MobEffects
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.GoalSelector
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal
import net.minecraft.world.entity.ai.goal.PanicGoal
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal
import net.minecraft.world.entity.ai.goal.RunAroundLikeCrazyGoal
import net.minecraft.world.entity.ai.goal.WrappedGoal
import net.minecraft.world.entity.item.ItemEntity
import net.minecraft.world.entity.monster.Creeper
import net.minecraft.world.entity.monster.Phantom
import net.minecraft.world.entity.npc.Npc
import net.minecraft.world.entity.npc.Villager
import net.minecraft.world.entity.player.Player
import net.minecraft.world.food.FoodData
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.GameRules
import net.minecraftforge.event.AttachCapabilitiesEvent
import net.minecraftforge.event.entity.EntityAttributeCreationEvent
import net.minecraftforge.event.entity.EntityJoinWorldEvent
import net.minecraftforge.event.entity.living.LivingAttackEvent
import net.minecraftforge.event.entity.living.LivingDropsEvent
import net.minecraftforge.event.entity.living.LivingEvent
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent
import net.minecraftforge.event.entity.living.PotionEvent
import net.minecraftforge.event.entity.player.EntityItemPickupEvent
import net.minecraftforge.event.entity.player.PlayerEvent
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.EventPriority
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.network.PacketDistributor

object EntityEventHandler {
    /**
     * Takes the first declared field of type FoodData and makes it writable through reflection. If
     * no such field exists, NoSuchFieldException is thrown while the object loads, so none of
     * these handlers can run.
     */
    private val foodStatsField = Player::class.java.declaredFields.firstOrNull { it.type == FoodData::class.java }?.apply { isAccessible = true } ?: throw NoSuchFieldException("could not find foodStats field")
    /**
     * Finds the goal set the same way, by matching the field type Set. The first Set-typed field
     * declared on GoalSelector is the one used.
     */
    private val entityGoalsSet = GoalSelector::class.java.declaredFields.firstOrNull { it.type == Set::class.java }?.apply { isAccessible = true } ?: throw NoSuchFieldException("could not find goals field")

    private const val ONE_TICK = 1L
    private const val ONE_SECOND = 20L
    private const val THREE_SECOND = ONE_SECOND * 3
    private const val SIX_SECOND = THREE_SECOND * 2
    private const val ONE_MINUTE = ONE_SECOND * 60

    // tick interval -> handlers run whenever the game time is a multiple of it
    private val subscribers = HashMap<Long, MutableSet<(LivingEntity) -> Unit>>()

    /**
     * Registers five handlers on four intervals. The two ONE_MINUTE handlers share one set under
     * the key 1200. THREE_SECOND is 60 ticks, so its handler runs at game times 0, 60, 120 and so
     * on.
     */
    init {
        addSubscriber(THREE_SECOND, EntityEventHandlerClosure)
        addSubscriber(SIX_SECOND, EntityEventHandlerClosure2)
        addSubscriber(ONE_MINUTE, EntityEventHandlerClosure3)
        addSubscriber(ONE_TICK, EntityEventHandlerClosure4)
        addSubscriber(ONE_MINUTE, EntityEventHandlerClosure5)
    }

    /**
     * Every entity gets script data and every living entity gets status effects. The `rsmc`
     * capability is attached only to living entities that are not players.
     */
    @SubscribeEvent
    fun initEntityCapabilities(event: AttachCapabilitiesEvent<Entity>) {
        Capabilities.scriptData.attach(event, event.`object`)

        val entity = event.`object`
        if (entity !is LivingEntity) return
        Capabilities.statusEffects.attach(event, entity)

        if (entity is Player) return

        Capabilities.rsmc.attach(event, entity)
    }

    /**
     * Looks up the id stored under "variant" in persistent data. Gives null when MobVariants has
     * no match.
     */
    fun getSavedVariant(entity: LivingEntity): MobVariant? {
        val variantId = entity.persistentData.m_128461_("variant")
        return MobVariants[variantId]
    }

    /**
     * Uses only the first tag that starts with "variant:". The prefix is removed with replace, so
     * "variant:abc" is looked up as "abc".
     */
    fun getTaggedVariant(entity: LivingEntity): MobVariant? {
        val tags = entity.m_19880_()
        val tag = tags.firstOrNull { it.startsWith("variant:") }
        if (tag != null) {
            return MobVariants[tag.replace("variant:", "")]
        }
        return null
    }

    /**
     * Serialises the target's `rsmc` data into a fresh tag and sends it, keyed by the entity's
     * m_142049_ value, to the one player who began tracking it. Targets that are not living are
     * ignored.
     */
    @SubscribeEvent
    fun startTracking(event: PlayerEvent.StartTracking) {
        val target = event.target as? LivingEntity ?: return
        if (target.f_19853_.f_46443_) return
        val data = CompoundTag()
        target.rsmc.writeToNBT(data)
        RSMCPacketHandler.send(
            PacketDistributor.PLAYER.with { event.player as ServerPlayer }, MobDataMessage(target.m_142049_(), data)
        )
    }

    /**
     * Each barrows type gets a builder that starts from LivingEntity's defaults and is then
     * adjusted by the closure before it is registered.
     */
    @SubscribeEvent
    fun onAttributes(event: EntityAttributeCreationEvent) {
        for (entity in EntityLibrary.barrows) {
            (entity.get() as EntityType<LivingEntity>).addAttributes(event, EntityEventHandlerOnAttributesClosure1x1)
        }
    }

    /**
     * The builder is created fresh on every call, so changes made for one type never reach
     * another.
     */
    private fun <T : LivingEntity> EntityType<T>.addAttributes(event: EntityAttributeCreationEvent, block: (Builder) -> Unit) {
        val builder = LivingEntity.m_21183_()
        block(builder)
        event.put(this, builder.m_22265_())
    }

    @SubscribeEvent
    fun joinLevel(event: EntityJoinWorldEvent) {
        val entity = event.entity
        if (!event.world.f_46443_) {
            with(Capabilities.scriptData) {
                // Script data for both the entity and its world is pushed whenever an entity
                // joins.
                getFor(entity)?.sendPacket(EntityEventHandlerJoinLevelClosure1x1(entity))
                getFor(event.world)?.sendPacket(EntityEventHandlerJoinLevelClosure1x2)
            }
        }
        if (entity is LivingEntity) {
            if (!event.world.f_46443_) {
                Capabilities.statusEffects.getFor(entity)?.sendStatusEffects(entity)

                // Tries four sources in turn: the variant already held, the saved id, a "variant:"
                // tag, then a random pick for the entity type. The random pick can still be null,
                // hence the safe call below.
                val variant =
                    entity.rsmc.variant ?: getSavedVariant(entity) ?: getTaggedVariant(entity) ?: MobVariants.getRandomVariant(entity.m_6095_() as EntityType<out LivingEntity>, entity.m_21187_())
                variant?.joinLevel(entity)
            }

            // The persistent "healthReset" flag makes this block run once per entity, not on every
            // join. Max health is updated before health is set so that health fills to the new
            // maximum, and stats are refilled last.
            if (!entity.persistentData.m_128471_("healthReset")) {
                MaxHealthModifier.updateMaxHealth(entity)
                entity.m_21153_(entity.m_21233_())

                entity.persistentData.m_128379_("healthReset", true)

                entity.rsmc.refillStats(entity)
            }
        }

        // Player food data is replaced with EmptyFoodStats on every join, not just the first.
        if (entity is Player) {
            foodStatsField.set(entity, EmptyFoodStats)
        }
        if (entity !is Mob) return
        try {
            if (entity.m_21204_().m_22146_(Attributes.f_22281_) == null) {
                entity.m_21204_().m_22146_(Attributes.f_22281_)?.m_22100_(1.0)
            }
        } catch (e: Exception) {
        }

        // If the reflected field does not hold a mutable set of WrappedGoal, the goal changes are
        // skipped. Each lookup below removes only the first matching goal of its kind.
        val goals = entityGoalsSet[entity.f_21345_] as? MutableSet<WrappedGoal> ?: return
        // drop the panic, run-around and bow goals
        val fleeGoal = goals.firstOrNull { it.m_26015_() is PanicGoal }
        if (fleeGoal != null) {
            goals.remove(fleeGoal)
        }

        val horseFleeGoal = goals.firstOrNull { it.m_26015_() is RunAroundLikeCrazyGoal }
        if (horseFleeGoal != null) {
            goals.remove(horseFleeGoal)
        }

        val rangedGoal = goals.firstOrNull { it.m_26015_() is RangedBowAttackGoal }
        if (rangedGoal != null) {
            goals.remove(rangedGoal)
        }

        // Creepers and phantoms gain a PriorityAttackGoal at priorities 5 and 4. Other mobs gain
        // one only when they have the f_22281_ attribute, and in that case it replaces their first
        // MeleeAttackGoal at priority 0.
        if (entity is Creeper) {
            goals.add(WrappedGoal(5, PriorityAttackGoal(entity, 1.0, 16.0)))
        } else if (entity is Phantom) {
            goals.add(WrappedGoal(4, PriorityAttackGoal(entity, 1.0, 16.0)))
        } else if (entity.m_21204_().m_22171_(Attributes.f_22281_)) {
            val fightGoal = goals.firstOrNull { it.m_26015_() is MeleeAttackGoal }
            if (fightGoal != null) {
                goals.remove(fightGoal)
            }
            goals.add(WrappedGoal(0, PriorityAttackGoal(entity, 1.0, 16.0)))
        }
    }

    @SubscribeEvent
    fun playerRespawn(event: PlayerEvent.PlayerRespawnEvent) {
        sendRSMC(event)
    }

    @SubscribeEvent
    fun playerChangeDimension(event: PlayerEvent.PlayerChangedDimensionEvent) {
        sendRSMC(event)
    }

    /**
     * Sends the player's full `rsmc` data only to that player. It is shared by the respawn and
     * dimension-change handlers.
     */
    private fun sendRSMC(event: PlayerEvent) {
        val player = event.player
        RSMCPacketHandler.send(
            PacketDistributor.PLAYER.with { player as ServerPlayer }, RSMCPlayerDataMessage(player.m_142049_(), player.rsmc)
        )
    }

    /**
     * Players drop their `rsmc` equipment instead of keeping it, unless the f_46133_ game rule is
     * true. Mob drops are replaced by variant loot, which is either shared, put into an inventory
     * or dropped at the death position.
     */
    @SubscribeEvent
    fun entityDrops(event: LivingDropsEvent) {
        val entity = event.entityLiving
        val level = entity.f_19853_
        val (x, y, z) = entity.m_20182_()

        if (entity is Player) {
            if (level.m_46469_().m_46207_(GameRules.f_46133_)) return

            val equipment = entity.rsmc.equipment.inventory
            // Each slot is emptied before its stack is dropped, so the item exists only once, as
            // the new ItemEntity.
            for (slot in 0 until equipment.m_6643_()) {
                val item = equipment.m_8020_(slot)
                equipment.m_6836_(slot, ItemStack.f_41583_)
                event.drops.add(ItemEntity(level, x, y, z, item))
            }

            return
        }

        // With this config on, a mob that was not recently hit drops nothing at all.
        if (RSMCConfig.mobsOnlyDropItemsFromCombat.get() && !event.isRecentlyHit) {
            event.drops.clear()
            return
        }

        // Mobs without a variant keep their drops unchanged.
        val variant = entity.rsmc.variant ?: return
        val attacker = event.source.m_7639_() as? LivingEntity
        val getItems: () -> List<ItemStack>? = EntityEventHandlerEntityDropsGetItemsClosure(attacker, entity, variant)
        val lootShare = entity.persistentData.getOrNull(NBTTypes.compound, "lootShare")
        if (lootShare != null) {
            // Keys are entity ids stored as strings, and each value is a game time. An entry
            // counts if it is at most 200 ticks old: a stamp of 1000 counts at time 1200 but not
            // at 1201. Keys that are not numbers, and ids that are not players, are skipped.
            val playersInLootShare = lootShare.m_128431_().filter { lootShare.m_128454_(it) + 200 >= level.m_46467_() }.mapNotNull { level.m_6815_(it.toIntOrNull() ?: return@mapNotNull null) as? Player }
            // Only a share of two or more players takes this path. Each player gets a separate
            // getItems() roll, added to their inventory. A null roll gives that player nothing.
            if(playersInLootShare.size > 1) {
                event.drops.clear()
                playersInLootShare.forEach { player ->
                    val drops = getItems() ?: return@forEach
                    val inv = PlayerInventoryManager(player)
                    drops.forEach { drop ->
                        inv.addItem(drop)
                    }
                }
                return
            }
        }

        // A null roll leaves the event's drops as they were.
        val drops = getItems() ?: return
        event.drops.clear()
        // With injectDrops set, drops go into the attacker's inventory. If that attacker is not a
        // Player, the drops have already been cleared and none are added.
        if (attacker?.rsmc?.injectDrops == true) {
            val player = attacker as? Player
            if (player != null) {
                val inv = PlayerInventoryManager(player)
                drops.forEach { drop ->
                    inv.addItem(drop)
                }
            }
        } else {
            drops.forEach { drop ->
                event.drops.add(ItemEntity(level, x, y, z, drop))
            }
        }
    }

    /**
     * Cancels experience drops for every living entity.
     */
    @SubscribeEvent
    fun entityExp(event: LivingExperienceDropEvent) {
        event.isCanceled = true
    }

    /**
     * HIGHEST priority makes both checks run before other listeners. Either check can cancel the
     * attack.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    fun entityHurt(event: LivingAttackEvent) {
        trackNPCDamage(event)
        trackPVPDamage(event)
    }

    /**
     * Adds the picked-up stack through PlayerInventoryManager with dropRemaining set to false. The
     * event itself is left uncancelled.
     */
    @SubscribeEvent
    fun itemPickup(event: EntityItemPickupEvent) {
        val player = event.player
        val manager = PlayerInventoryManager(player)
        val itemEntity = event.item
        val item = itemEntity.m_32055_()
        manager.addItem(item, dropRemaining = false)
    }

    /**
     * Attacks on an Npc by a living source are cancelled, except when the attacker is a Player
     * whose m_7500_ is true. The "info.combat.npc" message is sent only when the attacker's level
     * has f_46443_ set.
     */
    private fun trackNPCDamage(event: LivingAttackEvent) {
        val npc = event.entityLiving as? Npc ?: return

        val player = event.source.m_7639_() as? LivingEntity ?: return
        if (player is Player && player.m_7500_()) return
        event.isCanceled = true
        if (player.f_19853_.f_46443_) {
            player.m_6352_(TranslatableComponent("info.combat.npc"), Util.f_137441_)
        }
    }

    @SubscribeEvent
    fun onPotionCheck(event: PotionEvent.PotionApplicableEvent) {
        // Denies just one effect, MobEffects.f_19614_. All other potion effects go through.
        if (event.potionEffect.m_19544_() == MobEffects.f_19614_) {
            event.result = Event.Result.DENY
        }
    }

    /**
     * Cancels the attack whenever CombatHelper.checkPVP returns false for this attacker, target
     * and level.
     */
    private fun trackPVPDamage(event: LivingAttackEvent) {
        val player = event.source.m_7639_() as? LivingEntity ?: return
        val attackee = event.entityLiving
        val level = player.f_19853_

        if (!CombatHelper.checkPVP(player, attackee, level)) {
            event.isCanceled = true
        }
    }

    @SubscribeEvent
    fun livingUpdate(event: LivingEvent.LivingUpdateEvent) {
        val livingEntity = event.entityLiving
        val gameTime = livingEntity.f_19853_.m_46467_()
        // An interval fires when game time divides evenly by it. ONE_TICK matches every tick, and
        // at time 1200 the 60, 120 and 1200 intervals all match too. HashMap order is not fixed,
        // so handlers on different intervals run in no set order.
        for ((key, value) in subscribers) {
            if (gameTime % key == 0L) {
                value.forEach { it(livingEntity) }
            }
        }

        // Status effects, prayer and the variant tick on every update, outside the interval table.
        StatusEffects.tick(livingEntity)
        livingEntity.rsmc.prayer.tick(livingEntity)
        livingEntity.rsmc.variant?.onUpdate(livingEntity, livingEntity.f_19853_, event)

        // The player's f_36096_ value is ticked only when it is a TickableContainer.
        val player = livingEntity as? Player
        (player?.f_36096_ as? TickableContainer)?.tick()
    }

    /**
     * Sets are created per interval on first use. Adding the same function instance twice has no
     * effect.
     */
    private fun addSubscriber(tick: Long, update: (LivingEntity) -> Unit) {
        subscribers.getOrPut(tick) { HashSet() }.add(update)
    }

    /**
     * Villagers without a matching shop are ignored. Otherwise the shop's stock is normalised
     * using the given tick count.
     */
    internal fun updateShop(entity: Villager, ticks: Int) {
        val entityShop = EntityShops.findMatchingShop(entity) ?: return
        entityShop.normalizeStock(ticks)
    }
}
