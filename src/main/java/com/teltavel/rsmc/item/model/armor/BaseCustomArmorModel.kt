/*
 * A humanoid armor model whose mesh comes from createLayerDefinition and whose animation can
 * follow an armor stand's pose. The companion builds a 64 by 64 textured layer of head, body, two
 * arms and two legs, each box grown by the caller's deformation, and the class is then built from
 * the baked root. At animation time, armor stands get their six pose rotations set directly on the
 * parts, and every other entity keeps the inherited behavior.
 */
package com.teltavel.rsmc.item.model.armor

import com.teltavel.rsmc.entity.mob.getRad

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.world.entity.LivingEntity
import net.minecraft.world.entity.decoration.ArmorStand

open class BaseCustomArmorModel(root: ModelPart) : HumanoidModel<LivingEntity>(root) {
    companion object {
        /**
         * The caller's deformation inflates every box, so one set of shapes can be built at
         * several sizes.
         */
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition {
            val mesh = HumanoidModel.m_170681_(def, 0f)
            val part = mesh.m_171576_()
            part.m_171599_(
                "head",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                    .m_171488_(-4f, -8f, -4f, 8f, 8f, 8f, def),
                PartPose.f_171404_
            )
            part.m_171599_(
                "body",
                CubeListBuilder.m_171558_().m_171514_(0, 32)
                    .m_171488_(-4f, 0f, -2f, 8f, 12f, 4f, def),
                PartPose.f_171404_
            )
            // The arm box starts 3 units left of its pivot at x = -5, so it spans x = -8 to -4,
            // just outside the body's -4 to 4; the left arm mirrors this from pivot 5, spanning 4
            // to 8.
            part.m_171599_(
                "right_arm",
                CubeListBuilder.m_171558_().m_171514_(0, 16)
                    .m_171488_(-3f, -2f, -2f, 4f, 12f, 4f, def),
                PartPose.m_171419_(-5f, 2f, 0f)
            )
            part.m_171599_(
                "left_arm",
                CubeListBuilder.m_171558_().m_171514_(16, 16)
                    .m_171488_(-1f, -2f, -2f, 4f, 12f, 4f, def),
                PartPose.m_171419_(5f, 2f, 0f)
            )
            part.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_().m_171514_(32, 16)
                    .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, def),
                PartPose.m_171419_(-2f, 12f, 0f)
            )
            part.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_().m_171514_(48, 16)
                    .m_171488_(-2f, 0f, -2f, 4f, 12f, 4f, def),
                PartPose.m_171419_(2f, 12f, 0f)
            )
            // A 4 by 12 by 4 box unwraps 16 texels wide, so the largest offset above, 48,16, ends
            // exactly at the 64 texel edge.
            return LayerDefinition.m_171565_(mesh, 64, 64)
        }
    }

    override fun m_6973_(
        entity: LivingEntity,
        limbSwing: Float,
        limbSwingAmount: Float,
        ageInTicks: Float,
        netHeadYaw: Float,
        headPitch: Float
    ) {
        // The early return keeps the stand-only rotations below from ever touching other entities.
        if (entity !is ArmorStand) {
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
            return
        }
        // Armor stands take their part rotations from the stand's pose
        var rot = entity.m_31680_()
        // Each of the three pose components goes through getRad before being set, and the same is
        // done for six pose and part pairs.
        f_102808_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        rot = entity.m_31685_()
        f_102810_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        rot = entity.m_31689_()
        f_102811_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        rot = entity.m_31688_()
        f_102812_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        rot = entity.m_31694_()
        f_102813_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        rot = entity.m_31691_()
        f_102814_.m_171327_(rot.m_175532_().getRad(), rot.m_175533_().getRad(), rot.m_175534_().getRad())
        // This copy must stay after f_102808_ is set, or f_102809_ would take the rotation from
        // before this call.
        f_102809_.m_104315_(f_102808_)
    }
}
