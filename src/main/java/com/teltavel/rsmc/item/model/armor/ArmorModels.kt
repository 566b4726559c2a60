/*
 * Holds one shared, client-side instance of every custom armor and headwear model, each built from
 * a model layer declared in RSMCModels. A single renderer context is built from the running
 * Minecraft client and used to bake those layers. The models are grouped into nested objects, and
 * Kotlin initializes each one the first time it is accessed. Because of this, reading any group
 * bakes all of that group's layers at that point. The client's entity models must therefore
 * already be loaded before any group is touched.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.client.RSMCModels
import com.teltavel.rsmc.item.model.PartyHatModel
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
import com.teltavel.rsmc.item.model.armor.godwars.GodWarsArmorModels
import com.teltavel.rsmc.item.model.armor.godwars.SaradominArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.ZamorakArmorModel
import com.teltavel.rsmc.item.model.armor.godwars.ZarosArmorModel

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.EntityRendererProvider

object ArmorModels {

    /**
     * Built once, when ArmorModels itself is first initialized. It takes the dispatcher, item
     * renderer, resource manager, entity model set and font from the client singleton, so it
     * captures whatever state the client has at that moment. Its bakeLayer is the one path each
     * group below uses to turn a layer location into a ModelPart.
     */
    private val context = Minecraft.getInstance().let {
        EntityRendererProvider.Context(
            it.entityRenderDispatcher,
            it.itemRenderer,
            it.resourceManager,
            it.entityModels,
            it.font,
        )
    }

    /**
     * Each property wraps a separately baked part, so these models share no ModelPart instances.
     * Several layers go through the plain BaseCustomArmorModel, while the others use a
     * piece-specific subclass.
     */
    object Generic {
        val legs = BaseCustomArmorModel(context.bakeLayer(RSMCModels.Generic.legs))
        val head = BaseCustomArmorModel(context.bakeLayer(RSMCModels.Generic.head))
        val body = BaseCustomArmorModel(context.bakeLayer(RSMCModels.Generic.body))
        val platelegs = PlatelegsModel(context.bakeLayer(RSMCModels.Generic.platelegs))
        val platebody = PlatebodyModel(context.bakeLayer(RSMCModels.Generic.platebody))
        val full_helm = FullHelmModel(context.bakeLayer(RSMCModels.Generic.full_helm))
        val boots = BootsModel(context.bakeLayer(RSMCModels.Generic.boots))
        val jewelry = BaseCustomArmorModel(context.bakeLayer(RSMCModels.Generic.jewelry))
        val gloves = BaseCustomArmorModel(context.bakeLayer(RSMCModels.Generic.gloves))
    }

    /**
     * Each dragon piece has its own layer and model class.
     */
    object Dragon {
        val dragonBoots = DragonBootsModel(context.bakeLayer(RSMCModels.Dragon.dragonBoots))
        val dragonChainbody = DragonChainbodyModel(context.bakeLayer(RSMCModels.Dragon.dragonChainbody))
        val dragonPlatebody = DragonPlatebodyModel(context.bakeLayer(RSMCModels.Dragon.dragonPlatebody))
        val dragonHelm = DragonHelmModel(context.bakeLayer(RSMCModels.Dragon.dragonHelm))
        val dragonFullHelm = DragonFullHelmModel(context.bakeLayer(RSMCModels.Dragon.dragonFullHelm))
    }

    /**
     * Each set gets the shared context, that set's layer group and a constructor reference, so
     * BarrowsArmorModels creates instances of the matching model class.
     */
    object Barrows {
        val ahrim = BarrowsArmorModels(context, RSMCModels.Barrows.ahrim, ::AhrimArmorModel)
        val dharok = BarrowsArmorModels(context, RSMCModels.Barrows.dharok, ::DharokArmorModel)
        val guthan = BarrowsArmorModels(context, RSMCModels.Barrows.guthan, ::GuthanArmorModel)
        val karil = BarrowsArmorModels(context, RSMCModels.Barrows.karil, ::KarilArmorModel)
        val torag = BarrowsArmorModels(context, RSMCModels.Barrows.torag, ::ToragArmorModel)
        val verac = BarrowsArmorModels(context, RSMCModels.Barrows.verac, ::VeracArmorModel)
    }

    /**
     * Works the same way as the Barrows group, with GodWarsArmorModels as the helper.
     */
    object GodWars {
        val armadyl = GodWarsArmorModels(context, RSMCModels.GodWars.armadyl, ::ArmadylArmorModel)
        val bandos = GodWarsArmorModels(context, RSMCModels.GodWars.bandos, ::BandosArmorModel)
        val saradomin = GodWarsArmorModels(context, RSMCModels.GodWars.saradomin, ::SaradominArmorModel)
        val zamorak = GodWarsArmorModels(context, RSMCModels.GodWars.zamorak, ::ZamorakArmorModel)
        val zaros = GodWarsArmorModels(context, RSMCModels.GodWars.zaros, ::ZarosArmorModel)
    }

    object Misc {
        /**
         * Baked from a layer in RSMCModels.Generic, even though the model is exposed under Misc.
         */
        val partyHat = PartyHatModel(context.bakeLayer(RSMCModels.Generic.partyHat))
    }
}
