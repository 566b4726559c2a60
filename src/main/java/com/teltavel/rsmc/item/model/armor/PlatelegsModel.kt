/*
 * Builds the geometry for a leg-armour layer. It makes a torso box, two 4×12×4 leg boxes and a
 * small tilted knee plate under each leg, all inflated by the caller's deformation and mapped onto
 * a 64×64 texture. The class only hands its root part to BaseCustomArmorModel, and the companion
 * function supplies the mesh.
 */
package com.teltavel.rsmc.item.model.armor

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

class PlatelegsModel(root: ModelPart) : BaseCustomArmorModel(root) {

    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            // The same deformation is passed here and to every cube below, so the whole layer is
            // inflated by one consistent amount.
            val mesh = HumanoidModel.m_170681_(deform, 0.0F)
            val root = mesh.m_171576_()

            root.m_171599_(
                "body",
                CubeListBuilder.m_171558_().m_171514_(0, 32)
                    .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, deform),
                PartPose.f_171404_
            )

            // The legs sit at x −2 and +2 with their top at y 12, so the two 4-wide boxes meet at
            // the centre, directly under the 12-tall torso box.
            val rightLeg = root.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_().m_171514_(32, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deform),
                PartPose.m_171419_(-2.0f, 12.0f, 0.0f)
            )
            // Each knee plate is a child of its leg, so it follows that leg. The right plate spans
            // x −2.1 to 1.9 (box start −2.1 plus pose 0), overhanging the leg's outer side by 0.1.
            rightLeg.m_171599_(
                "right_knee",
                CubeListBuilder.m_171558_().m_171514_(24, 46)
                    .m_171488_(-2.1f, -0.5f, -0.5f, 4.0f, 1.0f, 1.0f, deform),
                PartPose.m_171423_(0.0f, 4.5f, -2.0f, 0.7854f, 0.0f, 0.0f)
            )

            val leftLeg = root.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_().m_171514_(48, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deform),
                PartPose.m_171419_(2.0f, 12.0f, 0.0f)
            )
            // This mirrors the right knee: box start 2.1 plus pose −4 gives x −1.9 to 2.1,
            // overhanging this leg's outer side. Both plates read the texture at (24, 46).
            leftLeg.m_171599_(
                "left_knee",
                CubeListBuilder.m_171558_().m_171514_(24, 46)
                    .m_171488_(2.1f, -0.5f, -0.5f, 4.0f, 1.0f, 1.0f, deform),
                PartPose.m_171423_(-4.0f, 4.5f, -2.0f, 0.7854f, 0.0f, 0.0f)
            )

            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
