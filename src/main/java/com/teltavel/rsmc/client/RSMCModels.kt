/*
 * Builds the mod's model layer locations, supplies their layer definitions to the renderer setup,
 * and then attaches the mod's armor layer and head and cape replacements to player and mob
 * renderers. Handling RegisterLayerDefinitions fans out to the Generic, Dragon, Barrows and
 * GodWars groups, which register their locations with layer factories from the armor model
 * classes. Handling AddLayers looks up player skin renderers and a fixed set of entity renderers,
 * then hands each to RSMCArmorLayer and RenderLayerReplacements. All locations share the "rsmc"
 * namespace and one of four cube deformations.
 */
package com.teltavel.rsmc.client

import com.teltavel.rsmc.item.model.PartyHatModel
import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import com.teltavel.rsmc.item.model.armor.BootsModel
import com.teltavel.rsmc.item.model.armor.FullHelmModel
import com.teltavel.rsmc.item.model.armor.PlatebodyModel
import com.teltavel.rsmc.item.model.armor.PlatelegsModel
import com.teltavel.rsmc.item.model.armor.barrows.AhrimArmorModel
import com.teltavel.rsmc.item.model.armor.barrows.DharokArmorModel
import com.teltavel.rsmc.item.model.armor.barrows.GuthanArmorModel
import com.teltavel.rsmc.item.model.armor.barrows.KarilArmorModel
import com.teltavel.rsmc.item.model.armor.barrows.ToragArmorModel
import com.teltavel.rsmc.item.model.armor.barrows.VeracArmorModel
import com.teltavel.rsmc.item.model.armor.dragon.DragonBootsModel
import com.teltavel.rsmc.item.model.armor.dragon.DragonChainbodyModel
import com.teltavel.rsmc.item.model.armor.dragon.DragonFullHelmModel
import com.teltavel.rsmc.item.model.armor.dragon.DragonHelmModel
import com.teltavel.rsmc.item.model.armor.dragon.DragonPlatebodyModel
import com.teltavel.rsmc.item.model.armor.godwars.ArmadylArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.BandosArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.SaradominArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.ZamorakArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.ZarosArmorModel
import com.teltavel.rsmc.library.entity.EntityLibrary
import com.teltavel.rsmc.util.IterableObject
import com.teltavel.rsmc.util.NamedObject
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.EntityModelSet
import net.minecraft.client.model.geom.ModelLayerLocation
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.client.renderer.entity.LivingEntityRenderer
import net.minecraft.client.renderer.entity.player.PlayerRenderer
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.LivingEntity
import net.minecraftforge.client.event.EntityRenderersEvent
import net.minecraftforge.eventbus.api.SubscribeEvent

object RSMCModels {

    /**
     * The four deformations grow from 0.15 to 0.225, and a CubeDeformation inflates every cube by
     * its amount. Pieces built with a larger value therefore sit farther from the body, so worn
     * layers such as platelegs, platebodies, jewelry and gloves don't share one surface.
     */
    private val innerArmorDeform = CubeDeformation(0.15f)
    private val outerArmorDeform = CubeDeformation(0.175f)
    private val jewelryDeform = CubeDeformation(0.200f)
    private val gloveDeform = CubeDeformation(0.225f)

    /**
     * Builds a location in the "rsmc" namespace. For example, modelLayer("boots") gives rsmc:boots
     * with the layer "main", and modelLayer("ahrim", "inner_armor") gives rsmc:ahrim with the
     * layer "inner_armor".
     */
    private fun modelLayer(path: String, layerName: String = "main"): ModelLayerLocation {
        return ModelLayerLocation(ResourceLocation("rsmc", path), layerName)
    }

    /**
     * Forge calls this with RegisterLayerDefinitions. Each group then registers its locations with
     * a lambda, so the layer definition is built by the event and not here.
     */
    @SubscribeEvent
    fun layerDefinitions(event: EntityRenderersEvent.RegisterLayerDefinitions) {
        Generic.register(event)
        Dragon.register(event)
        Barrows.register(event)
        GodWars.register(event)
    }

    /**
     * Holds single-layer locations that use the default "main" layer name and are shared across
     * materials.
     */
    object Generic {
        val legs: ModelLayerLocation = modelLayer("legs")
        val head: ModelLayerLocation = modelLayer("head")
        val body: ModelLayerLocation = modelLayer("body")
        val platelegs: ModelLayerLocation = modelLayer("platelegs")
        val platebody: ModelLayerLocation = modelLayer("platebody")
        val full_helm: ModelLayerLocation = modelLayer("full_helm")
        val boots: ModelLayerLocation = modelLayer("boots")
        val jewelry: ModelLayerLocation = modelLayer("jewelry")
        val gloves: ModelLayerLocation = modelLayer("gloves")
        val partyHat: ModelLayerLocation = modelLayer("party_hat")

        /**
         * Legs, platelegs and the party hat use the inner deformation, the jewelry and gloves use
         * their own larger ones, and the rest use the outer one. legs, head and body all come from
         * BaseCustomArmorModel and differ only in deformation.
         */
        fun register(event: EntityRenderersEvent.RegisterLayerDefinitions) {
            event.registerLayerDefinition(legs) { BaseCustomArmorModel.createLayerDefinition(innerArmorDeform) }
            event.registerLayerDefinition(head) { BaseCustomArmorModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(body) { BaseCustomArmorModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(platelegs) { PlatelegsModel.createLayerDefinition(innerArmorDeform) }
            event.registerLayerDefinition(platebody) { PlatebodyModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(full_helm) { FullHelmModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(boots) { BootsModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(jewelry) { BaseCustomArmorModel.createLayerDefinition(jewelryDeform) }
            event.registerLayerDefinition(gloves) { BaseCustomArmorModel.createLayerDefinition(gloveDeform) }
            event.registerLayerDefinition(partyHat) { PartyHatModel.createLayerDefinition(innerArmorDeform) }
        }
    }

    /**
     * Holds dragon armor locations, and every one of them is built with the outer deformation.
     */
    object Dragon {
        val dragonBoots: ModelLayerLocation = modelLayer("dragon_boots")
        val dragonChainbody: ModelLayerLocation = modelLayer("dragon_chainbody")
        val dragonPlatebody: ModelLayerLocation = modelLayer("dragon_platebody")
        val dragonHelm: ModelLayerLocation = modelLayer("dragon_helm")
        val dragonFullHelm: ModelLayerLocation = modelLayer("dragon_full_helm")

        fun register(event: EntityRenderersEvent.RegisterLayerDefinitions) {
            event.registerLayerDefinition(dragonBoots) { DragonBootsModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(dragonChainbody) { DragonChainbodyModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(dragonPlatebody) { DragonPlatebodyModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(dragonHelm) { DragonHelmModel.createLayerDefinition(outerArmorDeform) }
            event.registerLayerDefinition(dragonFullHelm) { DragonFullHelmModel.createLayerDefinition(outerArmorDeform) }
        }
    }

    /**
     * Pairs one name with one layer factory and derives two locations from it. These share the
     * path name and differ only in the layer name, "inner_armor" or "outer_armor". The name also
     * satisfies NamedObject.
     */
    class ModelLocationPair(override val name: String, private val layer: (CubeDeformation) -> LayerDefinition): NamedObject {
        val inner = modelLayer(name, "inner_armor")
        val outer = modelLayer(name, "outer_armor")

        /**
         * Calls the same factory twice, with the inner and the outer deformation, so one model
         * class yields both armor layers.
         */
        fun register(event: EntityRenderersEvent.RegisterLayerDefinitions) {
            event.registerLayerDefinition(inner) { layer(innerArmorDeform) }
            event.registerLayerDefinition(outer) { layer(outerArmorDeform) }
        }
    }

    /**
     * Each property is built by passing a ModelLocationPair to the register inherited from
     * IterableObject. Kotlin picks that overload over the event one by argument type.
     */
    object Barrows: IterableObject<ModelLocationPair>() {
        val ahrim = register(ModelLocationPair("ahrim", AhrimArmorModel::createLayerDefinition))
        val dharok = register(ModelLocationPair("dharok", DharokArmorModel::createLayerDefinition))
        val guthan = register(ModelLocationPair("guthan", GuthanArmorModel::createLayerDefinition))
        val karil = register(ModelLocationPair("karil", KarilArmorModel::createLayerDefinition))
        val torag = register(ModelLocationPair("torag", ToragArmorModel::createLayerDefinition))
        val verac = register(ModelLocationPair("verac", VeracArmorModel::createLayerDefinition))

        /**
         * Delegates to each pair that forEach yields, which registers that pair's inner and outer
         * layers.
         */
        fun register(event: EntityRenderersEvent.RegisterLayerDefinitions) {
            forEach { it.register(event) }
        }
    }

    /**
     * Works the same way as Barrows, using the God Wars armor model factories.
     */
    object GodWars: IterableObject<ModelLocationPair>() {
        val armadyl = register(ModelLocationPair("armadyl", ArmadylArmorModel::createLayerDefinition))
        val bandos = register(ModelLocationPair("bandos", BandosArmorModel::createLayerDefinition))
        val saradomin = register(ModelLocationPair("saradomin", SaradominArmorModel::createLayerDefinition))
        val zamorak = register(ModelLocationPair("zamorak", ZamorakArmorModel::createLayerDefinition))
        val zaros = register(ModelLocationPair("zaros", ZarosArmorModel::createLayerDefinition))

        fun register(event: EntityRenderersEvent.RegisterLayerDefinitions) {
            forEach { it.register(event) }
        }
    }

    /**
     * Forge calls this with AddLayers. The `when` with `is PlayerRenderer` skips a skin whose
     * renderer is null or of another class. Both the "default" and "slim" skins are handled
     * because a player is drawn with one or the other.
     */
    @SubscribeEvent
    fun addLayers(event: EntityRenderersEvent.AddLayers) {

        when(val rendererDefault = event.getSkin("default")) {
            is PlayerRenderer -> {
                rendererDefault.modify(event.entityModels)
            }
        }
        when(val rendererSlim = event.getSkin("slim")) {
            is PlayerRenderer -> {
                rendererSlim.modify(event.entityModels)
            }
        }

        // Mob renderers that get the armor layer and the replaced head layer
        listOf(
            EntityType.f_20529_,
            EntityType.f_20524_,
            EntityType.f_20481_,
            EntityType.f_20497_,
            EntityType.f_20501_,
            EntityType.f_20458_,
            EntityType.f_20562_,
            EntityType.f_20511_,
            EntityType.f_20512_,
            EntityType.f_20531_,
            EntityType.f_20530_,
            *EntityLibrary.barrows.map { it.get() }.toTypedArray()
        ).mapNotNull {
            // Types whose renderer is missing or isn't a LivingEntityRenderer give null here, and
            // mapNotNull drops them. The barrows entries are resolved with get() while the list is
            // being built.
            event.getLayerRenderer(it)
        }.forEach { renderer ->
            renderer.m_115326_(RSMCArmorLayer(renderer))
            // Each listed renderer first gets an RSMCArmorLayer and then has its head layer
            // replaced.
            RenderLayerReplacements.replaceHeadLayer(renderer, event.entityModels)
        }

        // This type gets only the armor layer, with no head replacement.
        event.getLayerRenderer(EntityType.f_20454_)?.let {
            it.m_115326_(RSMCArmorLayer(it))
        }
        // Here the head layer is replaced before the armor layer is added, which is the reverse of
        // the order used in the list loop above.
        event.getLayerRenderer(EntityType.f_20491_)?.let {
            RenderLayerReplacements.replaceHeadLayer(it, event.entityModels)
            it.m_115326_(RSMCArmorLayer(it))
        }
    }

    /**
     * Applies the player-specific changes: it adds the armor layer and then replaces both the head
     * layer and the cape layer using the baked model set.
     */
    private fun PlayerRenderer.modify(entityModels: EntityModelSet) {
        m_115326_(RSMCArmorLayer(this))
        RenderLayerReplacements.replaceHeadLayer(this, entityModels)
        RenderLayerReplacements.replaceCapeLayer(this, entityModels)
    }

    /**
     * The `as?` cast only checks the runtime class against LivingEntityRenderer. The entity and
     * model type arguments are erased and unchecked, which is why the warning is suppressed, so a
     * non-humanoid model would still pass this cast.
     */
    private fun <T: LivingEntity> EntityRenderersEvent.AddLayers.getLayerRenderer(type: EntityType<out T>): LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>>? {
        @Suppress("UNCHECKED_CAST")
        return getRenderer(type) as? LivingEntityRenderer<LivingEntity, HumanoidModel<LivingEntity>>
    }
}
