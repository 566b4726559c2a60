// Stand-in for Minecraft 1.18.2's ModelPart (not the game): a pose, visibility and named children; draws nothing.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * m_104306_ draws nothing here, unlike the game's part, which draws its boxes and children; this
 * part holds no boxes at all.
 */
public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void loadPose(PartPose pose) { x = pose.x; y = pose.y; z = pose.z; xRot = pose.xRot; yRot = pose.yRot; zRot = pose.zRot; }
    public void m_171327_(float xRot, float yRot, float zRot) { this.xRot = xRot; this.yRot = yRot; this.zRot = zRot; }
    public void m_104306_(PoseStack poses, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {}
    public void m_104315_(ModelPart other) { x = other.x; y = other.y; z = other.z; xRot = other.xRot; yRot = other.yRot; zRot = other.zRot; }
}
