/*
 * Builds a boots layer in which each leg carries the usual 4 by 12 by 4 leg box plus a small 3 by
 * 3 by 3 box. The class adds nothing to BaseCustomArmorModel, so the armor stand posing carries
 * over unchanged.
 */
package com.teltavel.rsmc.item.model.armor

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

open class BootsModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh = HumanoidModel.m_170681_(deform, 0f)
            val part = mesh.m_171576_()
            part.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_().m_171514_(32, 16)
                    .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, deform)
                    .m_171514_(32, 32).m_171488_(-1.5f, 9f, -5f, 3f, 3f, 3f, deform),
                PartPose.m_171419_(-2f, 12f, 0f)
            )
            part.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_().m_171514_(48, 16)
                    .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, deform)
                    .m_171514_(32, 32).m_171488_(-1.5f, 9f, -5f, 3f, 3f, 3f, deform),
                PartPose.m_171419_(2f, 12f, 0f)
            )
            // Only the two legs are declared here, on the same 64 by 64 texture size as the base
            // layer.
            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
