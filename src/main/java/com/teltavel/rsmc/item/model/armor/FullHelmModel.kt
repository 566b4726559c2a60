/*
 * Builds a full helm's layer: a humanoid mesh whose head part holds three boxes on one 64x64
 * texture.
 */
package com.teltavel.rsmc.item.model.armor

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

class FullHelmModel (root: ModelPart): BaseCustomArmorModel(root) {
    companion object {
        fun createLayerDefinition(deform: CubeDeformation): LayerDefinition {
            val mesh = HumanoidModel.m_170681_(deform, 0f);
            val part = mesh.m_171576_();

            part.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, deform)
                .m_171514_(22, 56).m_171488_(-4.5F, -6.0f, -4.5f, 9f, 4f, 4f, deform)
                .m_171514_(48, 52).m_171488_(-1.0f, -11.0F, 1f, 2f, 6f, 6f, deform),
                PartPose.m_171419_(0.0F,0.0F,0.0F));

            return LayerDefinition.m_171565_(mesh, 64, 64);
        }
    }
}
