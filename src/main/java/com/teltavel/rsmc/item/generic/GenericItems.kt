/*
 * Loads generic item definitions under the "genericItems" data key and, only on the client side,
 * refreshes their models. clearExtra drops cached override models. When the texture or item hash
 * check returns true, postLoad loads each item's top-level model through a bakery method it finds
 * by reflection. It then calls a second reflected bakery method and one final bakery step.
 */
package com.teltavel.rsmc.item.generic

import com.teltavel.rsmc.item.model.generic.GenericItemOverrideList
import com.teltavel.rsmc.plugins.api.data.StringValueDataManager
import kotlin.reflect.KClass
import kotlin.reflect.full.functions
import kotlin.reflect.jvm.isAccessible
import net.minecraft.client.Minecraft
import net.minecraft.client.resources.model.ModelBakery
import net.minecraft.client.resources.model.ModelResourceLocation
import net.minecraft.util.profiling.InactiveProfiler
import net.minecraft.util.profiling.ProfilerFiller
import net.minecraftforge.client.model.ForgeModelBakery
import net.minecraftforge.fml.util.thread.EffectiveSide

object GenericItems: StringValueDataManager<GenericItem>("genericItems", GenericItem.Def::class) {

    private val isServer get() = EffectiveSide.get().isServer


    override fun clearExtra() {
        if (!isServer) GenericItemOverrideList.clearModels()
    }

    private var isActive = false

    override fun isActive(): Boolean {
        return isActive
    }

    override fun postLoad() {
        // The server side skips all model work.
        if (isServer) return
        val tex = DynamicTextures.checkHash()
        val gen = GenericItems.checkHash()
        // Both checks run before this test, so neither is skipped by short-circuiting.
        if (!tex && !gen) return
        val bakery = ForgeModelBakery.instance()!!
        // Load and stitch the generic item models through the bakery's non-public methods
        ModelBakery::class.findFunction(listOf(ModelBakery::class, ModelResourceLocation::class))
            ?.let { loadTopLevel -> forEach { loadTopLevel.call(bakery, it.modelLocation) } }
        // The Int argument is read from the client instance, and the call is skipped when no
        // function matches.
        ModelBakery::class.findFunction(listOf(ModelBakery::class, ProfilerFiller::class, Int::class))
            ?.call(bakery, InactiveProfiler.f_18554_,
                Minecraft.m_91087_().f_91066_.f_92027_)
        bakery.m_119298_(Minecraft.m_91087_().f_90987_, InactiveProfiler.f_18554_)
    }

    /**
     * Parameter classifiers include the receiver, so ModelBakery leads each list. The first match
     * is made accessible, and null is returned when none matches.
     */
    private fun KClass<*>.findFunction(paramTypes: List<KClass<*>>) =
        functions.firstOrNull { it.parameters.map { it.type.classifier } == paramTypes }?.apply { isAccessible = true }

}
