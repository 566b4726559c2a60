// Stand-in for Minecraft 1.18.2's CapeLayer (not the game): the player's cape layer; draws nothing.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.player.Player;

public class CapeLayer extends RenderLayer<Player, HumanoidModel<Player>> {
    public CapeLayer(RenderLayerParent<Player, HumanoidModel<Player>> parent) { super(parent); }

    /**
     * Empty in this stub; Minecraft draws the cape when the player has one loaded and shown.
     */
    @Override public void m_6494_(PoseStack poses, MultiBufferSource buffers, int light, Player player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {}
}
