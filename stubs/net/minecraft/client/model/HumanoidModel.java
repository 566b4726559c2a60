// Stand-in for Minecraft 1.18.2's HumanoidModel (not the game): the seven humanoid parts of a baked root; draws nothing.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike the game's model, the mesh from m_170681_ keeps the seven part positions but no boxes,
 * m_6973_ only turns the head (and the hat with it) without swinging the limbs, m_102872_ copies
 * part poses and none of the model's other state, and m_7695_ draws nothing.
 */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;

    public HumanoidModel(ModelPart root) {
        f_102808_ = root.getChild("head");
        f_102809_ = root.getChild("hat");
        f_102810_ = root.getChild("body");
        f_102811_ = root.getChild("right_arm");
        f_102812_ = root.getChild("left_arm");
        f_102813_ = root.getChild("right_leg");
        f_102814_ = root.getChild("left_leg");
    }

    public ModelPart getHead() { return f_102808_; }
    public ModelPart getBody() { return f_102810_; }
    public ModelPart getRightArm() { return f_102811_; }
    public ModelPart getLeftArm() { return f_102812_; }
    public ModelPart getRightLeg() { return f_102813_; }
    public ModelPart getLeftLeg() { return f_102814_; }

    private ModelPart[] parts() { return new ModelPart[]{f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_}; }

    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        String[] names = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
        float[][] at = {{0, 0}, {0, 0}, {0, 0}, {-5, 2}, {5, 2}, {-1.9f, 12}, {1.9f, 12}};
        for (int i = 0; i < names.length; i++)
            mesh.m_171576_().m_171599_(names[i], CubeListBuilder.m_171558_(), PartPose.m_171419_(at[i][0], at[i][1] + yOffset, 0));
        return mesh;
    }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.m_171327_(headPitch * (float) Math.PI / 180, netHeadYaw * (float) Math.PI / 180, 0);
        f_102809_.m_104315_(f_102808_);
    }

    public void m_102872_(HumanoidModel<T> model) {
        ModelPart[] from = parts(), to = model.parts();
        for (int i = 0; i < from.length; i++) to[i].m_104315_(from[i]);
    }

    public void m_8009_(boolean visible) { for (ModelPart part : parts()) part.visible = visible; }

    public void m_7695_(PoseStack poses, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {}
}
