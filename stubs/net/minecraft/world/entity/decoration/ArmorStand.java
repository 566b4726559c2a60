// Stand-in for Minecraft 1.18.2's ArmorStand (not the game): only what RSMC calls. Its client flags and pose.
package net.minecraft.world.entity.decoration;

import net.minecraft.core.Rotations;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ArmorStand extends LivingEntity {
    public static final EntityDataAccessor<Byte> f_31524_ = new EntityDataAccessor<>(15);
    private Rotations headPose = new Rotations(0f, 0f, 0f), bodyPose = new Rotations(0f, 0f, 0f),
            leftArmPose = new Rotations(-10f, 0f, -10f), rightArmPose = new Rotations(-15f, 0f, 10f),
            leftLegPose = new Rotations(-1f, 0f, -1f), rightLegPose = new Rotations(1f, 0f, 1f);

    public ArmorStand(EntityType<? extends ArmorStand> type, Level level) { super(type, level); }

    /**
     * Defines only the flags byte, without calling super; Minecraft also keeps the six poses in
     * synced data, which here are plain fields.
     */
    @Override
    protected void m_8097_() { m_20088_().define(f_31524_, (byte) 0); }

    public Rotations m_31680_() { return headPose; }

    public Rotations m_31685_() { return bodyPose; }

    public Rotations m_31688_() { return leftArmPose; }

    public Rotations m_31689_() { return rightArmPose; }

    public Rotations m_31691_() { return leftLegPose; }

    public Rotations m_31694_() { return rightLegPose; }
}
