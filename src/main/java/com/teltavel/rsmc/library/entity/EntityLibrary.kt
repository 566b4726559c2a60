/*
 * Queues the mod's entity types with a Forge deferred register under the "rsmc" namespace and
 * gathers client and spawn data for each mob. Projectiles and Barrows entities are queued through
 * entity() inside a private holder object and read back through getters that resolve the registry
 * entry on each access. The other mobs go through entityData(), which also builds a
 * MobRegisterData and appends it to entityRegisters. Object properties initialize in declaration
 * order when EntityLibrary is first touched, so every entry is queued before register(bus)
 * attaches the register to the event bus, including the dragon holders forced by the init block.
 */
package com.teltavel.rsmc.library.entity

import com.teltavel.rsmc.client.MobRegisterData
import com.teltavel.rsmc.entity.mob.AttributeCreator
import com.teltavel.rsmc.entity.mob.barrows.EntityAhrim
import com.teltavel.rsmc.entity.mob.barrows.EntityDharok
import com.teltavel.rsmc.entity.mob.barrows.EntityGuthan
import com.teltavel.rsmc.entity.mob.barrows.EntityKaril
import com.teltavel.rsmc.entity.mob.barrows.EntityTorag
import com.teltavel.rsmc.entity.mob.barrows.EntityVerac
import com.teltavel.rsmc.entity.mob.barrows.EntityWight
import com.teltavel.rsmc.entity.mob.dragon.EntityBabyDragon
import com.teltavel.rsmc.entity.mob.dragon.EntityChromaticDragon
import com.teltavel.rsmc.entity.mob.dragon.EntityDragon
import com.teltavel.rsmc.entity.mob.dragon.EntityMetalDragon
import com.teltavel.rsmc.entity.mob.misc.EntityDemon
import com.teltavel.rsmc.entity.mob.misc.EntityGoblin
import com.teltavel.rsmc.entity.mob.slayer.EntityAberrantSpectre
import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalDemon
import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalGuardian
import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalLeech
import com.teltavel.rsmc.entity.mob.slayer.EntityAbyssalWalker
import com.teltavel.rsmc.entity.mob.slayer.EntityBloodveld
import com.teltavel.rsmc.entity.mob.slayer.EntityCrawlingHand
import com.teltavel.rsmc.entity.mob.slayer.EntityGargoyle
import com.teltavel.rsmc.entity.projectile.EntityProjectile
import com.teltavel.rsmc.entity.projectile.EntityProjectileSpell

import kotlin.reflect.KClass
import kotlin.reflect.full.companionObjectInstance
import kotlin.reflect.full.primaryConstructor

import net.minecraft.client.renderer.RenderType
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobCategory
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.entity.monster.Monster
import net.minecraft.world.level.Level
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.network.PlayMessages
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject

import software.bernie.geckolib3.core.IAnimatable

object EntityLibrary {

    /**
     * Holds queued entity types until register(bus) hands them to the mod event bus; the builder
     * lambdas given in entity() run only when Forge fills the registry, not when they are queued.
     */
    private val ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "rsmc")

    /**
     * Anonymous holder whose properties are evaluated while EntityLibrary initializes, so each
     * entity() call here queues its type at that moment and only the RegistryObject handles are
     * kept.
     */
    private val register = object {
        // Projectiles use the MISC category. The spell has its own class, while the five physical
        // projectiles share EntityProjectile and differ only by name and hitbox, e.g. dart and
        // knife at 0.25 by 0.25, javelin at 0.75 by 0.75.
        val spell = entity("entity_projectile_spell", MobCategory.MISC, 0.25f, 0.25f, ::EntityProjectileSpell)
        val arrow = entity("entity_projectile_arrow", MobCategory.MISC, 0.5F, 0.5F, ::EntityProjectile)
        val bolt = entity("entity_projectile_bolt", MobCategory.MISC, 0.5F, 0.5F, ::EntityProjectile)
        val dart = entity("entity_projectile_dart", MobCategory.MISC, 0.25F, 0.25F, ::EntityProjectile)
        val knife = entity("entity_projectile_knife", MobCategory.MISC, 0.25F, 0.25F, ::EntityProjectile)
        val javelin = entity("entity_projectile_javelin", MobCategory.MISC, 0.75F, 0.75F, ::EntityProjectile)

        // Barrows
        val ahrim = entity("ahrim", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityAhrim)
        val dharok = entity("dharok", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityDharok)
        val guthan = entity("guthan", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityGuthan)
        val karil = entity("karil", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityKaril)
        val torag = entity("torag", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityTorag)
        val verac = entity("verac", MobCategory.MONSTER, 0.6f, 1.95f, ::EntityVerac)
        // Keeps the unresolved handles, typed to the shared EntityWight supertype, so the array
        // can be built before the registry is filled.
        val barrows = arrayOf<RegistryObject<out EntityType<out EntityWight>>>(ahrim, dharok, guthan, karil, torag, verac)
    }

    /**
     * Each getter calls get() on every read, so it only yields the EntityType after Forge has
     * populated the entity registry; reading it earlier fails.
     */
    val spell get() = register.spell.get()
    val arrow get() = register.arrow.get()
    val bolt get() = register.bolt.get()
    val dart get() = register.dart.get()
    val knife get() = register.knife.get()
    val javelin get() = register.javelin.get()

    // Barrows
    val ahrim get() = register.ahrim.get()
    val dharok get() = register.dharok.get()
    val guthan get() = register.guthan.get()
    val karil get() = register.karil.get()
    val torag get() = register.torag.get()
    val verac get() = register.verac.get()
    /**
     * Unlike the getters above, this returns the handle array itself, so callers must call get()
     * on each element after registration.
     */
    val barrows get() = register.barrows

    /**
     * Gets one MobRegisterData per entityData() call. It must stay declared above the first
     * entityData() property, because properties initialize top to bottom and an add before this
     * list exists would hit a null list.
     */
    val entityRegisters = ArrayList<MobRegisterData<*>>()

    /**
     * Strings after the name are, in order, entityName, modelName, animationName and textureName;
     * omitted ones default to the entity name, so the leech uses abyssal_leech for all three
     * assets.
     */
    val abyssalLeech = entityData(
        EntityAbyssalLeech::class,
        "abyssal_leech",
        width = 0.5f,
        height = 0.5f,
        headTracking = false,
        predicate = anySolidBlock()
    )
    val abyssalGuardian = entityData(
        EntityAbyssalGuardian::class,
        "abyssal_guardian",
        width = 1f,
        height = 1f,
        predicate = anySolidBlock()
    )
    val abyssalWalker = entityData(
        EntityAbyssalWalker::class,
        "abyssal_walker",
        width = 1f,
        height = 1.6f,
        headTracking = false,
        predicate = anySolidBlock()
    )
    val abyssalDemon = entityData(
        EntityAbyssalDemon::class,
        "abyssal_demon",
        width = 1f,
        height = 1.2f,
        predicate = anySolidBlock()
    )
    val crawlingHand = entityData(
        EntityCrawlingHand::class,
        "crawling_hand",
        width = 1f,
        height = 1f,
        predicate = anySolidBlock()
    )
    val bloodveld = entityData(
        EntityBloodveld::class,
        "bloodveld",
        width = 1f,
        height = 1.2f,
        headTracking = false,
        predicate = anySolidBlock()
    )
    /**
     * The only mob here that overrides renderType, passing its own closure instead of the default.
     */
    val aberrantSpectre = entityData(
        EntityAberrantSpectre::class,
        "aberrant_spectre",
        width = 1f,
        height = 2f,
        renderType = EntityLibraryAberrantSpectreClosure,
        predicate = anySolidBlock()
    )
    /**
     * Uses the predicate referenced from Monster rather than anySolidBlock().
     */
    val gargoyle = entityData(
        EntityGargoyle::class,
        "gargoyle",
        width = 1f,
        height = 2f,
        predicate = Monster::m_33017_
    )
    val goblin = entityData(
        EntityGoblin::class,
        "goblin",
        width = 1f,
        height = 2f,
        headTracking = true,
        predicate = anySolidBlock()
    )

    // DEMONS
    val lesserDemon = entityData(
        EntityDemon::class,
        "lesser_demon",
        "lesser_demon",
        "demon",
        "red_demon",
        width = 1.5f,
        height = 3f,
        modelScale = 0.75f,
        predicate = anySolidBlock()
    )
    /**
     * Shares EntityDemon with the lesser and black demons; the three differ only in registry name,
     * assets and size. This one uses model winged_demon, animation demon and texture red_demon, at
     * 2 by 4 with model scale 1.
     */
    val greaterDemon = entityData(
        EntityDemon::class,
        "greater_demon",
        "winged_demon",
        "demon",
        "red_demon",
        width = 2f,
        height = 4f,
        modelScale = 1f,
        predicate = anySolidBlock()
    )
    /**
     * Same model, animation, size and scale as the greater demon; only the registry name and the
     * black_demon texture differ.
     */
    val blackDemon = entityData(
        EntityDemon::class,
        "black_demon",
        "winged_demon",
        "demon",
        "black_demon",
        width = 2f,
        height = 4f,
        modelScale = 1f,
        predicate = anySolidBlock()
    )

    // DRAGONS
    // Touch the dragon holders so their entities get registered along with the rest
    init {
        // Nested objects initialize on first access, so naming them here runs their property
        // initializers, queuing the dragon types and adding their entries to entityRegisters; this
        // has to run after entityRegisters is set.
        ChromaticDragons
        MetalDragons
    }

    /**
     * Calling this first initializes EntityLibrary, so all the entries queued by its initializers
     * are already in ENTITIES when it is attached to the bus.
     */
    fun register(bus: IEventBus) {
        ENTITIES.register(bus)
    }

    /**
     * Queues an entity type under name and returns its handle. The supplier is the entity factory;
     * clientFactory, null unless given, goes straight to setCustomClientFactory. The same name
     * serves as the registry entry and as the builder's final argument.
     */
    fun <T : Entity> entity(
        name: String,
        classification: MobCategory,
        width: Float,
        height: Float,
        supplier: (EntityType<T>, Level) -> T,
        clientFactory: ((PlayMessages.SpawnEntity, Level) -> T)? = null
    ): RegistryObject<out EntityType<T>> {

        return ENTITIES.register(name) {
            EntityType.Builder.m_20704_(supplier, classification)
                .m_20699_(width, height)
                .setCustomClientFactory(clientFactory)
                .m_20712_(name)
        }
    }

    /**
     * The predicate ignores the entity type, spawn reason and random arguments and decides from
     * the world and the position alone.
     */
    private fun <T : Monster> anySolidBlock() =
        SpawnPlacements.SpawnPredicate<T> { _, world, _, pos, _ ->
            world.m_8055_(pos.m_7495_()).m_60767_().m_76333_()
        }

    private fun <T> entityData(
        entityClass: KClass<T>,
        entityName: String,
        modelName: String = entityName,
        animationName: String = entityName,
        textureName: String = entityName,
        width: Float = 1f,
        height: Float = 1f,
        modelScale: Float = 1f,
        renderType: (ResourceLocation) -> RenderType = EntityLibraryEntityDataClosure,
        headTracking: Boolean = true,
        predicate: SpawnPlacements.SpawnPredicate<T>? = null
    ): MobRegisterData<T> where T : Mob, T : IAnimatable {
        // The entity class must have a companion object implementing AttributeCreator, otherwise
        // this cast throws; a class without a primary constructor throws at the !! below.
        val attributes = entityClass.companionObjectInstance as AttributeCreator
        val primaryConstructor = entityClass.primaryConstructor!!

        // Wraps the primary constructor as the factory and passes every other argument through
        // unchanged.
        return entityData(
            attributes,
            entityName,
            modelName,
            animationName,
            textureName,
            width,
            height,
            modelScale,
            renderType,
            headTracking,
            predicate,
            EntityLibraryEntityDataClosure2(primaryConstructor)
        )
    }

    private fun <T> entityData(
        attributes: AttributeCreator,
        entityName: String,
        modelName: String = entityName,
        animationName: String = entityName,
        textureName: String = entityName,
        width: Float = 1f,
        height: Float = 1f,
        modelScale: Float = 1f,
        renderType: (ResourceLocation) -> RenderType = EntityLibraryEntityDataClosure3,
        headTracking: Boolean = true,
        predicate: SpawnPlacements.SpawnPredicate<T>? = null,
        factory: (EntityType<T>, Level) -> T
    ): MobRegisterData<T> where T : Mob, T : IAnimatable {
        // Every mob queued this way gets the MONSTER category and no custom client factory,
        // whatever its class.
        val entityType = entity(
            entityName,
            MobCategory.MONSTER,
            width,
            height,
            factory,
        )
        // apply adds the new entry to entityRegisters before returning it, so each call yields one
        // list entry, even when the same class is registered under several names.
        return MobRegisterData(
            modelName = modelName,
            animationName = animationName,
            textureName = textureName,
            attributeCreator = attributes,
            entityType = entityType,
            scale = modelScale,
            renderType = renderType,
            headTracking = headTracking,
            checkSpawnRules = predicate
        ).apply { entityRegisters.add(this) }
    }

    /**
     * Each DragonFamily queues two types, so these four families register eight entities; all
     * keeps them in declaration order.
     */
    object ChromaticDragons {
        val green = DragonFamily("green")
        val blue = DragonFamily("blue")
        val red = DragonFamily("red")
        val black = DragonFamily("black")
        val all = arrayOf(green, blue, red, black)
    }

    object MetalDragons {
        /**
         * For "bronze" this queues bronze_dragon with model metal_dragon, animation dragon and
         * texture bronze_dragon, at 3 by 3 with model scale 1.5; all six metals share
         * EntityMetalDragon.
         */
        private fun dragon(type: String) = entityData(
            EntityMetalDragon::class,
            "${type}_dragon",
            modelName = "metal_dragon",
            animationName = "dragon",
            textureName = "${type}_dragon",
            width = 3f,
            height = 3f,
            modelScale = 1.5f,
            predicate = anySolidBlock()
        )

        val bronze = dragon("bronze")
        val iron = dragon("iron")
        val steel = dragon("steel")
        val mithril = dragon("mithril")
        val adamant = dragon("adamant")
        val rune = dragon("rune")
        val all = arrayOf(bronze, iron, steel, mithril, adamant, rune)
    }

    /**
     * Registry names derive from type, so two families with the same type would queue the same
     * names twice.
     */
    class DragonFamily(val type: String) {
        /**
         * For type red: registry name baby_red_dragon, model chromatic_dragon, animation dragon,
         * texture red_dragon, 1 by 1 at half model scale.
         */
        val baby = entityData(
            EntityBabyDragon::class,
            "baby_${type}_dragon",
            "chromatic_dragon",
            "dragon",
            "${type}_dragon",
            width = 1f,
            height = 1f,
            modelScale = 0.5f,
            predicate = anySolidBlock()
        )
        /**
         * Shares the baby's model, animation and texture but registers as red_dragon for type red,
         * at 2 by 2 with the default scale of 1.
         */
        val adult = entityData(
            EntityChromaticDragon::class,
            "${type}_dragon",
            "chromatic_dragon",
            "dragon",
            "${type}_dragon",
            width = 2f,
            height = 2f,
            predicate = anySolidBlock()
        )

        /**
         * Resolves both handles on each read, so it works only after registration; the list holds
         * the baby first, then the adult.
         */
        val entityTypes: List<EntityType<out EntityDragon>> get() = listOf(baby.entityType.get(), adult.entityType.get())
    }
}
