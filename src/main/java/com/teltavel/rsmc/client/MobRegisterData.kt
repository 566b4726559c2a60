/*
 * Bundles what one animated mob type needs at registration: its renderer, its attribute set and an
 * optional spawn rule. Each register method resolves entityType with get() only when it is called,
 * so it must run from the matching Forge event or setup step after the entity type is registered.
 * The three methods do not depend on each other and may run in any order.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.entity.mob.AttributeCreator
import com.teltavel.rsmc.entity.mob.SimpleGeoLivingRenderer
import net.minecraft.client.renderer.RenderType
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.SpawnPlacements
import net.minecraft.world.level.levelgen.Heightmap
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.event.entity.EntityAttributeCreationEvent
import net.minecraftforge.registries.RegistryObject
import software.bernie.geckolib3.core.IAnimatable

/**
 * scale defaults to 1.0 and headTracking defaults to on, and both go straight to the renderer.
 * renderType turns a texture location into a render type, and its default lambda passes null.
 */
class MobRegisterData<T>(
    private val modelName: String,
    private val animationName: String,
    private val textureName: String,
    private val attributeCreator: AttributeCreator,
    val entityType: RegistryObject<out EntityType<T>>,
    private val scale: Float = 1.0F,
    private val renderType: (ResourceLocation) -> RenderType? = { null },
    private val headTracking: Boolean = true,
    private val checkSpawnRules: SpawnPlacements.SpawnPredicate<T>? = null,
) where T : Mob, T : IAnimatable {

    fun registerRenderer(event: EntityRenderersEvent.RegisterRenderers) {
        // The factory lambda runs once for each renderer context the event supplies, and each run
        // builds a new renderer from this object's fields.
        event.registerEntityRenderer(entityType.get()) {
            SimpleGeoLivingRenderer<T>(
                it,
                modelName,
                animationName,
                textureName,
                headTracking,
                scale,
                renderType
            )
        }
    }

    fun registerAttributes(event: EntityAttributeCreationEvent) {
        // createAttributes() runs on each call, so every registration receives a newly built
        // attribute set.
        event.put(entityType.get(), attributeCreator.createAttributes().m_22265_())
    }

    fun registerSpawnRules() {

        // Mobs with no predicate get no spawn registration. Otherwise the predicate is registered
        // with ON_GROUND placement and the MOTION_BLOCKING_NO_LEAVES heightmap.
        checkSpawnRules?.let {
            SpawnPlacements.m_21754_(
                entityType.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                it
            )
        }

    }
}
