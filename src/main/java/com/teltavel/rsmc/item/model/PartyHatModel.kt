/*
 * Builds the party hat layer on a humanoid mesh. Its 'head' part is defined as a flat 8×2×8 band
 * with four 2×2×1 points, and it uses a 64×32 texture.
 */
package com.teltavel.rsmc.item.model

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

// A paper crown of points around the head
class PartyHatModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh = HumanoidModel.m_170681_(deform, 0.0F)
            val part = mesh.m_171576_()

            // The band spans y -10 to -8 and the points span y -12 to -10, so the points sit right
            // on the band. The points are at x -4 and 2 and at z -4 and 3, which puts them on the
            // four corners of the band's 8×8 footprint.
            part.m_171599_(
                "head", CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-4f, -10f, -4f, 8f, 2f, 8f, deform)
                    .m_171514_(0, 10)
                    .m_171488_(-4f, -12f, -4f, 2f, 2f, 1f, deform)
                    .m_171488_(2f, -12f, -4f, 2f, 2f, 1f, deform)
                    .m_171488_(-4f, -12f, 3f, 2f, 2f, 1f, deform)
                    .m_171488_(2f, -12f, 3f, 2f, 2f, 1f, deform),
                PartPose.m_171419_(0f, 0f, 0f)
            )

            return LayerDefinition.m_171565_(mesh, 64, 32)
        }
    }
}
