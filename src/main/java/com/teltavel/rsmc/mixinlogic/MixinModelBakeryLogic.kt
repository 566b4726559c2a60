/*
 * Loads a block model for a location by trying generic plugin items first, then builtin paths,
 * then the model JSON in resources. The JvmName lets Java call it as
 * MixinModelBakeryLogic.loadBlockModel.
 */
@file:JvmName("MixinModelBakeryLogic")

package com.teltavel.rsmc.mixinlogic

import com.teltavel.rsmc.item.generic.GenericItems
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.block.model.BlockModel
import net.minecraft.resources.ResourceLocation

// Generic plugin items take their model from their plugin entry; every other model loads as in vanilla
@Throws(IOException::class)
fun loadBlockModel(location: ResourceLocation): BlockModel {
    val path = location.path
    val model = GenericItems.allItems.firstOrNull { it.itemResourceLocation == location }?.let { BlockModel.m_111463_(it.model.toString()) }
        ?: when {
            // This return leaves the function, so the two marker models keep their marker names
            // instead of taking the location.
            path == "builtin/generated" -> return BlockModel.m_111463_("{}").apply { f_111416_ = "generation marker" }
            path == "builtin/entity" -> return BlockModel.m_111463_("{}").apply { f_111416_ = "block entity marker" }
            // Any other builtin path fails. A location such as ns:item/foo is read from
            // ns:models/item/foo.json, and use closes both streams.
            path.startsWith("builtin/") -> throw FileNotFoundException(location.toString())
            else -> Minecraft.m_91087_().resourceManager.getResource(ResourceLocation(location.namespace, "models/$path.json"))
                .use { InputStreamReader(it.m_6679_(), Charsets.UTF_8).use(BlockModel::m_111461_) }
        }
    return model.apply { f_111416_ = location.toString() }
}
