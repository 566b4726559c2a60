/*
 * Builds the layer definition for a custom armor model. It starts from HumanoidModel's base mesh
 * with the given deformation, then redeclares the head, body, arm and leg parts with their own
 * cube lists and poses, and hangs two small child parts off the head. The class itself only hands
 * its ModelPart to BaseCustomArmorModel. All geometry lives in the companion's
 * createLayerDefinition, which is laid out against a 64 by 64 texture.
 */
package com.teltavel.rsmc.item.model.armor.barrows

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.client.model.geom.builders.MeshDefinition
import net.minecraft.client.model.geom.builders.PartDefinition

class VeracArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {

        /**
         * The base mesh and every cube receive the same def, so one deformation value applies to
         * the whole model rather than differing per part.
         */
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition {
            val meshdefinition: MeshDefinition = HumanoidModel.m_170681_(def, 0.0f)
            val partdefinition: PartDefinition = meshdefinition.m_171576_()

            // Besides the 8 by 8 by 8 head cube at texture offset 0,0, the head gets a 9 wide band
            // from y -6 to -2 and a 2 wide piece spanning x -1 to 1. That piece sits on the
            // centreline and reaches from y -11 up past the head top at -8.
            val head: PartDefinition = partdefinition.m_171599_(
                "head", CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, def)
                    .m_171514_(22, 56)
                    .m_171488_(-4.5f, -6.0f, -4.5f, 9.0f, 4.0f, 4.0f, def)
                    .m_171514_(48, 52)
                    .m_171488_(-1.0f, -11.0f, 1.0f, 2.0f, 6.0f, 6.0f, def),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )

            // Both spikes are children of head rather than of the root, so they move with the
            // head's pose. They share texture offset 18,59 and one 1 by 4 by 1 cube, and differ
            // only in the sign of the x position (2.5 against -2.5) and of the last pose value.
            head.m_171599_(
                "left_spike",
                CubeListBuilder.m_171558_()
                    .m_171514_(18, 59)
                    .m_171488_(-0.5f, -3.0f, -0.5f, 1.0f, 4.0f, 1.0f, def),
                PartPose.m_171423_(2.5f, -8.0f, -1.0f, 0.2618f, 0.0000f, 0.2618f)
            )

            head.m_171599_(
                "right_spike",
                CubeListBuilder.m_171558_()
                    .m_171514_(18, 59)
                    .m_171488_(-0.5f, -3.0f, -0.5f, 1.0f, 4.0f, 1.0f, def),
                PartPose.m_171423_(-2.5f, -8.0f, -1.0f, 0.2618f, 0.0000f, -0.2618f)
            )

            partdefinition.m_171599_(
                "body",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 32)
                    .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, def),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )

            // The right arm cube spans x -3 to 1 around a pivot at x -5, while the left arm spans
            // -1 to 3 around x 5, so the two mirror each other across the body.
            partdefinition.m_171599_(
                "right_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 16)
                    .m_171488_(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, def),
                PartPose.m_171419_(-5.0f, 2.0f, 0.0f)
            )

            // The second cube, 1 wide and 6 by 6 starting at x -1 and y -5, exists only on the
            // left arm. The right arm has no matching piece, so the model is not symmetric here.
            partdefinition.m_171599_(
                "left_arm",
                CubeListBuilder.m_171558_()
                    .m_171514_(16, 16)
                    .m_171488_(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, def)
                    .m_171514_(0, 52)
                    .m_171488_(-1.0f, -5.0f, -3.0f, 1.0f, 6.0f, 6.0f, def),
                PartPose.m_171419_(5.0f, 2.0f, 0.0f)
            )

            // Both legs keep the plain 4 by 12 by 4 cube, pivoted 2 units either side of centre at
            // height 12, below the 12 tall body.
            partdefinition.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_()
                    .m_171514_(32, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, def),
                PartPose.m_171419_(-2.0f, 12.0f, 0.0f)
            )

            partdefinition.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, def),
                PartPose.m_171419_(2.0f, 12.0f, 0.0f)
            )

            // Every texture offset above is taken against this 64 by 64 size. Changing it without
            // moving the offsets would shift where each face samples the texture.
            return LayerDefinition.m_171565_(meshdefinition, 64, 64)
        }
    }
}
