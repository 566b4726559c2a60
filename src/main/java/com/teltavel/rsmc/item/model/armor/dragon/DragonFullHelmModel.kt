/*
 * Builds a full helmet layer definition on a humanoid base mesh. The head part carries the base 8
 * cube plus ten small cubes, and three feather children attached to it share one cube list and
 * differ only in pose. The class just passes its root part to BaseCustomArmorModel, and the
 * definition uses a 64 by 64 texture.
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

class DragonFullHelmModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh: MeshDefinition = HumanoidModel.m_170681_(deform, 0.0f)
            val part: PartDefinition = mesh.m_171576_()

            // Eight of the ten extra cubes come in pairs mirrored in x: posts at x 3 and -4 rising
            // from y -11 to -8, strips reaching back from z 4 to 7, and side pieces spanning x 4
            // to 6 and -6 to -4. The last two are 6 wide and centred at z -5, one unit beyond the
            // base cube's front face at -4.
            val head: PartDefinition = part.m_171599_(
                "head",
                CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, deform)
                    .m_171514_(44, 56)
                    .m_171488_(3.0f, -11.0f, -2.0f, 1.0f, 3.0f, 1.0f, deform)
                    .m_171514_(44, 56)
                    .m_171488_(-4.0f, -11.0f, -2.0f, 1.0f, 3.0f, 1.0f, deform)
                    .m_171514_(44, 56)
                    .m_171488_(3.0f, -11.0f, 1.0f, 1.0f, 3.0f, 1.0f, deform)
                    .m_171514_(44, 56)
                    .m_171488_(-4.0f, -11.0f, 1.0f, 1.0f, 3.0f, 1.0f, deform)
                    .m_171514_(48, 56)
                    .m_171488_(3.0f, -6.0f, 4.0f, 1.0f, 1.0f, 3.0f, deform)
                    .m_171514_(48, 56)
                    .m_171488_(-4.0f, -6.0f, 4.0f, 1.0f, 1.0f, 3.0f, deform)
                    .m_171514_(56, 58)
                    .m_171488_(4.0f, -4.0f, -1.0f, 2.0f, 1.0f, 1.0f, deform)
                    .m_171514_(56, 58)
                    .m_171488_(-6.0f, -4.0f, -1.0f, 2.0f, 1.0f, 1.0f, deform)
                    .m_171514_(50, 60)
                    .m_171488_(-3.0f, -7.0f, -5.0f, 6.0f, 3.0f, 1.0f, deform)
                    .m_171514_(36, 61)
                    .m_171488_(-3.0f, -3.0f, -5.0f, 6.0f, 2.0f, 1.0f, deform),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )

            // Each feather child is two 1 by 1 by 7 strips at x -1.5 and 0.5, leaving a 1 unit gap
            // between them. Across the three children only pivot y and the first pose value
            // change: y -3, -5, -7 with values -0.8727, -0.6109, -0.3491, so the higher pivot gets
            // the smaller magnitude.
            head.m_171599_(
                "feathers3",
                CubeListBuilder.m_171558_()
                    .m_171514_(20, 56)
                    .m_171488_(-1.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform)
                    .m_171514_(20, 56)
                    .m_171488_(0.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform),
                PartPose.m_171423_(0.0f, -3.0f, 4.0f, -0.8727f, 0.0f, 0.0f)
            )

            head.m_171599_(
                "feathers2",
                CubeListBuilder.m_171558_()
                    .m_171514_(20, 56)
                    .m_171488_(-1.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform)
                    .m_171514_(20, 56)
                    .m_171488_(0.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform),
                PartPose.m_171423_(0.0f, -5.0f, 4.0f, -0.6109f, 0.0f, 0.0f)
            )

            head.m_171599_(
                "feathers1",
                CubeListBuilder.m_171558_()
                    .m_171514_(20, 56)
                    .m_171488_(-1.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform)
                    .m_171514_(20, 56)
                    .m_171488_(0.5f, 0.0f, 0.0f, 1.0f, 1.0f, 7.0f, deform),
                PartPose.m_171423_(0.0f, -7.0f, 4.0f, -0.3491f, 0.0f, 0.0f)
            )

            // All texture offsets, including the shared 20,56 of the feathers, are taken against
            // this 64 by 64 size.
            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
