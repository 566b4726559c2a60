/*
 * Builds a boots layer definition from a humanoid base mesh, with both legs redeclared as the
 * plain 4 by 12 by 4 leg cube plus two small cubes near the foot. The class passes its root part
 * to BootsModel. The two legs use identical cube lists and differ only in pivot x, -2 and 2.
 */
package com.teltavel.rsmc.item.model.armor.dragon

import com.teltavel.rsmc.item.model.armor.BootsModel
import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.client.model.geom.builders.MeshDefinition
import net.minecraft.client.model.geom.builders.PartDefinition

class DragonBootsModel(root: ModelPart) : BootsModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh: MeshDefinition = HumanoidModel.m_170681_(deform, 0.0f)
            val part: PartDefinition = mesh.m_171576_()
            // The 3 by 3 by 3 cube fills y 9 to 12 and z -5 to -2, in front of the leg cube's face
            // at z -2. The 1 by 1 by 1 cube at y 8 to 9 and z -4 to -3 rests on top of it.
            part.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_()
                    .m_171514_(32, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deform)
                    .m_171514_(32, 32)
                    .m_171488_(-1.5f, 9.0f, -5.0f, 3.0f, 3.0f, 3.0f, deform)
                    .m_171514_(44, 36)
                    .m_171488_(-0.5f, 8.0f, -4.0f, 1.0f, 1.0f, 1.0f, deform),
                PartPose.m_171419_(-2.0f, 12.0f, 0.0f)
            )
            // This cube list must stay identical to the right leg's, since both reuse texture
            // offsets 32,32 and 44,36. Editing one shape without the other makes the pair
            // asymmetric.
            part.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_()
                    .m_171514_(48, 16)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, deform)
                    .m_171514_(32, 32)
                    .m_171488_(-1.5f, 9.0f, -5.0f, 3.0f, 3.0f, 3.0f, deform)
                    .m_171514_(44, 36)
                    .m_171488_(-0.5f, 8.0f, -4.0f, 1.0f, 1.0f, 1.0f, deform),
                PartPose.m_171419_(2.0f, 12.0f, 0.0f)
            )

            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }
}
