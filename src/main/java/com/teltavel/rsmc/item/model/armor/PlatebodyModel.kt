/*
 * Builds the platebody layer on a humanoid mesh: a body box, plus two arms that each carry a 5×5×6
 * shoulder pad, using a 64×64 texture.
 */
package com.teltavel.rsmc.item.model.armor

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

// Body with plated arms and shoulder pads
open class PlatebodyModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh = HumanoidModel.m_170681_(deform, 0.0F)
            val part = mesh.m_171576_()

            // The 8×12×4 body takes its texture from (0, 32).
            part.m_171599_(
                "body", CubeListBuilder.m_171558_()
                    .m_171514_(0, 32)
                    .m_171488_(-4f, 0f, -2f, 8f, 12f, 4f, deform),
                PartPose.m_171419_(0f, 0f, 0f)
            )
            // The right arm pivots at (-5, 2, 0). Its arm box spans x -3..1, y -2..10 and z -2..2,
            // while the pad spans x -4..1, y -3..2 and z -3..3, so the pad sticks out one unit on
            // the outer side, at the top, and at the front and back.
            part.m_171599_(
                "right_arm", CubeListBuilder.m_171558_()
                    .m_171514_(0, 16)
                    .m_171488_(-3f, -2f, -2f, 4f, 12f, 4f, deform)
                    .m_171514_(0, 53)
                    .m_171488_(-4f, -3f, -3f, 5f, 5f, 6f, deform),
                PartPose.m_171419_(-5f, 2f, 0f)
            )
            // The left arm mirrors the right one about its pivot at (5, 2, 0). Its arm box spans x
            // -1..3 and its pad spans x -1..4, the reverse of the right arm's -4..1, and the pad
            // uses the same texture region at (0, 53).
            part.m_171599_(
                "left_arm", CubeListBuilder.m_171558_()
                    .m_171514_(16, 16)
                    .m_171488_(-1f, -2f, -2f, 4f, 12f, 4f, deform)
                    .m_171514_(0, 53)
                    .m_171480_()
                    .m_171488_(-1f, -3f, -3f, 5f, 5f, 6f, deform),
                PartPose.m_171419_(5f, 2f, 0f)
            )

            // The pad's 5×5×6 box unfolds to 22×11 texels, so starting at v 53 it ends exactly at
            // the 64-texel texture height.
            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
