// Stand-in for Blaze3D's PoseStack (not the game): a real push/pop stack of poses; transforms draw nothing.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;
import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.add(new Pose(new Matrix4f(), new Matrix3f())); }

    /**
     * The pushed pose shares the top pose's matrix objects in this stub, whereas Minecraft pushes
     * copies of them.
     */
    public void m_85836_() { Pose p = stack.getLast(); stack.add(new Pose(p.pose, p.normal)); }
    public void pushPose() { m_85836_(); }
    public void m_85849_() { if (stack.size() > 1) stack.removeLast(); }
    public void popPose() { m_85849_(); }
    public Pose m_85850_() { return stack.getLast(); }
    public Pose last() { return m_85850_(); }
    /**
     * Does nothing in this stub, unlike Minecraft, where translate, scale and mulPose multiply the
     * top pose.
     */
    public void m_85837_(double x, double y, double z) {}
    public void translate(double x, double y, double z) { m_85837_(x, y, z); }
    public void m_85841_(float x, float y, float z) {}
    public void scale(float x, float y, float z) { m_85841_(x, y, z); }
    public void m_85845_(Quaternion q) {}
    public void mulPose(Quaternion q) { m_85845_(q); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }

        public Matrix4f m_85861_() { return pose; }
        public Matrix4f pose() { return m_85861_(); }
        public Matrix3f m_85864_() { return normal; }
    }
}
