/*
 * Builds a helmet layer definition on a humanoid base mesh. The head keeps only the plain 8 by 8
 * by 8 cube, and two spike children are attached to it. The class passes its root part to
 * BaseCustomArmorModel.
 */
package com.teltavel.rsmc.item.model.armor.dragon

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.client.model.geom.builders.MeshDefinition
import net.minecraft.client.model.geom.builders.PartDefinition

class DragonHelmModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh: MeshDefinition = HumanoidModel.m_170681_(deform, 0.0f)
            val part: PartDefinition = mesh.m_171576_()
            // Only the head is redeclared here, so every other part keeps whatever the base mesh
            // from HumanoidModel gives it.
            val head: PartDefinition = part.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, deform),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )
            // spike_left is posed at x -2.5 with a negative last value, and spike_right at 2.5
            // with a positive one. Both use texture offset 48,36 and the same 1 by 4 by 1 cube
            // rising from y -3 to 1 around a pivot on the head top at y -8.
            head.m_171599_(
                "spike_left",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, 36)
                    .m_171488_(-0.5f, -3.0f, -0.5f, 1.0f, 4.0f, 1.0f, deform),
                PartPose.m_171423_(-2.5f, -8.0f, -1.0f, 0.2618f, 0.0f, -0.2618f)
            )
            head.m_171599_(
                "spike_right",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, 36)
                    .m_171488_(-0.5f, -3.0f, -0.5f, 1.0f, 4.0f, 1.0f, deform),
                PartPose.m_171423_(2.5f, -8.0f, -1.0f, 0.2618f, 0.0f, 0.2618f)
            )
            // The texture size is 64 by 64, matching the other models here.
            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
