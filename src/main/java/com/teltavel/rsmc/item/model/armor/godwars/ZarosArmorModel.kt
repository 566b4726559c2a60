/*
 * Builds the geometry for a full worn armour set: a crested helmet with face plates, a chest piece
 * with hanging strips, shoulder and collar pieces, and plain sleeves and leg covers. The companion
 * function starts from a humanoid mesh grown by the caller's deformation, adds five named
 * top-level parts, and attaches dozens of named, posed children to the head and body parts before
 * packing everything into a layer definition. The class holds no geometry of its own and only
 * passes the root part it is given to BaseCustomArmorModel. The function keeps no state and can be
 * called any number of times.
 */
package com.teltavel.rsmc.item.model.armor.godwars

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition

/**
 * Declares no fields or overrides; the root part received here goes to the base class unchanged.
 */
class ZarosArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    /**
     * The definition sits in the companion so it can be built before any instance exists: the
     * constructor needs a finished root part, while this function needs only a deformation.
     */
    companion object {
        /**
         * def is the caller's inflation. It feeds the base humanoid mesh and every cube below that
         * passes def, while cubes given a literal CubeDeformation keep a fixed size whatever def
         * is. For example, a larger def widens cube_r7 and cube_r8 but leaves the head's 0.6 outer
         * shell as it is.
         */
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition {
            // The top-level parts added next reuse the standard humanoid part names, so they take
            // the place of this mesh's own parts. Renaming them changes the keys under which the
            // built root holds them.
            val meshDef = HumanoidModel.m_170681_(def, 0.0f)
            // All five top-level parts attach to this root definition. Head and body are kept in
            // locals because their children are added afterwards.
            val partDef = meshDef.m_171576_()
            // Three boxes at the head pivot. The outer 8-unit cube spans y -8 to 0 and is grown by
            // 0.6, so its top is at -8.6. The second cube is raised 1.25 units and grown by 0.3,
            // so its top reaches -9.55 and pokes above the outer shell. The third is a 9 by 1 by 2
            // band at z 2.5 to 4.5. Each integer pair before a box picks where that box reads the
            // texture.
            val head = partDef.m_171599_(
                "head",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                    .m_171488_(-4.0f, -8.0f, -4.0f, 8.0f, 8.0f, 8.0f, CubeDeformation(0.6f))
                    .m_171514_(0, 17).m_171488_(-4.0f, -9.25f, -4.0f, 8.0f, 8.0f, 8.0f, CubeDeformation(0.3f))
                    .m_171514_(72, 41).m_171488_(-4.5f, -3.5f, 2.5f, 9.0f, 1.0f, 2.0f, CubeDeformation(0.2f)),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )
            // Two 2 by 3 by 3 lugs spanning x -5 to -3 and 3 to 5, just outside the 8-wide head.
            // The pose's last three values are rotations in radians, so -0.0873 tilts both lugs
            // about 5 degrees about x.
            head.m_171599_(
                "cube_r1",
                CubeListBuilder.m_171558_().m_171514_(0, 51)
                    .m_171488_(-5.0f, -9.75f, 0.0f, 2.0f, 3.0f, 3.0f, CubeDeformation(0.1f))
                    .m_171514_(63, 0).m_171488_(3.0f, -9.75f, 0.0f, 2.0f, 3.0f, 3.0f, CubeDeformation(0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0873f, 0.0f, 0.0f)
            )
            // cube_r2 to cube_r5 form a climbing column of 1 by 4 by 2 pieces on the negative-x
            // side. All of them share the pivot z -0.75 and the same y and z rotations. Each step
            // moves up and back (y -11.5 to -18, z -1 to 6.75), tilts further about x (-0.3033 up
            // to 0.3076) and shrinks its growth from def down to -0.4, so the column narrows as it
            // climbs.
            head.m_171599_(
                "cube_r2",
                CubeListBuilder.m_171558_().m_171514_(40, 64)
                    .m_171488_(-3.5f, -11.5f, -1.0f, 1.0f, 4.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, -0.3033f, -0.0338f, -0.1265f)
            )
            // Second step of the column: 3.25 units above cube_r2 and 1.75 further back, inset by
            // 0.1 on every side.
            head.m_171599_(
                "cube_r3",
                CubeListBuilder.m_171558_().m_171514_(25, 17)
                    .m_171488_(-3.5f, -14.75f, 0.75f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, -0.1288f, -0.0338f, -0.1265f)
            )
            // Third step, 2.5 units higher and 2.25 further back again. The -0.2 inset leaves an
            // effective box of 0.6 by 3.6 by 1.6.
            head.m_171599_(
                "cube_r4",
                CubeListBuilder.m_171558_().m_171514_(0, 17)
                    .m_171488_(-3.5f, -17.25f, 3.0f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.2f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, 0.0458f, -0.0338f, -0.1265f)
            )
            // Top step. The -0.4 inset leaves a 0.2 by 3.2 by 1.2 box; an inset of 0.5 would
            // shrink the 1-unit width to zero, so insets on these pieces must stay below that.
            head.m_171599_(
                "cube_r5",
                CubeListBuilder.m_171558_().m_171514_(0, 0)
                    .m_171488_(-3.5f, -18.0f, 6.75f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.4f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, 0.3076f, -0.0338f, -0.1265f)
            )
            // A 9 by 2 by 1 strip tilted 0.5236 about x, about 30 degrees. It is grown by 0.21,
            // which is 0.01 more than the 0.2 band on the head.
            head.m_171599_(
                "cube_r6",
                CubeListBuilder.m_171558_().m_171514_(77, 0)
                    .m_171488_(-4.5f, -0.25f, 4.25f, 9.0f, 2.0f, 1.0f, CubeDeformation(0.21f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.5236f, 0.0f, 0.0f)
            )
            // cube_r7 and cube_r8 are a pair of 4 by 7 by 2 plates at z -5 to -3, beyond the
            // head's -4 face. r7 spans x -0.5 to 3.5 and r8 spans -3.5 to 0.5, so they overlap by
            // one unit at the centre. Their yaws of -0.0873 and +0.0873 turn them in opposite
            // directions.
            head.m_171599_(
                "cube_r7",
                CubeListBuilder.m_171558_().m_171514_(84, 15)
                    .m_171488_(-0.5f, -7.5f, -5.0f, 4.0f, 7.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, -0.0873f, 0.0f)
            )
            head.m_171599_(
                "cube_r8",
                CubeListBuilder.m_171558_().m_171514_(44, 85)
                    .m_171488_(-3.5f, -7.5f, -5.0f, 4.0f, 7.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0873f, 0.0f)
            )
            // cube_r9 to cube_r12 are four 4 by 1 by 2 bars in two mirrored pairs. cube_r9 and
            // cube_r12 share the same box and rotation, as do cube_r10 and cube_r11. However, r9
            // and r10 pivot at y 6.75 instead of 0, so the pose offset moves that pair 6.75 units
            // along y while the box coordinates stay identical.
            head.m_171599_(
                "cube_r9",
                CubeListBuilder.m_171558_().m_171514_(95, 70)
                    .m_171488_(1.0f, -7.25f, -5.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 6.75f, 0.0f, -0.0247f, -0.0852f, -0.219f)
            )
            head.m_171599_(
                "cube_r10",
                CubeListBuilder.m_171558_().m_171514_(95, 13)
                    .m_171488_(-5.0f, -7.25f, -5.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 6.75f, 0.0f, -0.0247f, 0.0852f, 0.219f)
            )
            head.m_171599_(
                "cube_r11",
                CubeListBuilder.m_171558_().m_171514_(96, 56)
                    .m_171488_(-5.0f, -7.25f, -5.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0247f, 0.0852f, 0.219f)
            )
            head.m_171599_(
                "cube_r12",
                CubeListBuilder.m_171558_().m_171514_(96, 87)
                    .m_171488_(1.0f, -7.25f, -5.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0247f, -0.0852f, -0.219f)
            )
            // Side plates. cube_r13 covers x -5 to -4 and cube_r15 covers x 4 to 5; each is 5 tall
            // and 7 deep. Every rotation sign is flipped between them except the shared -0.0044
            // about x.
            head.m_171599_(
                "cube_r13",
                CubeListBuilder.m_171558_().m_171514_(40, 64)
                    .m_171488_(-5.0f, -6.0f, -4.5f, 1.0f, 5.0f, 7.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0044f, 0.0338f, 0.0894f)
            )
            // Lower side rails, 2 by 9 in y and z, at x -5.25 and 4.25. Both are tipped 0.1745
            // about x (about 10 degrees) and splayed plus or minus 0.3491 about z (about 20
            // degrees).
            head.m_171599_(
                "cube_r14",
                CubeListBuilder.m_171558_().m_171514_(55, 55)
                    .m_171488_(-5.25f, -0.75f, -4.25f, 1.0f, 2.0f, 9.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1745f, 0.0f, 0.3491f)
            )
            head.m_171599_(
                "cube_r15",
                CubeListBuilder.m_171558_().m_171514_(67, 0)
                    .m_171488_(4.0f, -6.0f, -4.5f, 1.0f, 5.0f, 7.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0044f, -0.0338f, -0.0894f)
            )
            head.m_171599_(
                "cube_r16",
                CubeListBuilder.m_171558_().m_171514_(60, 37)
                    .m_171488_(4.25f, -0.75f, -4.25f, 1.0f, 2.0f, 9.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1745f, 0.0f, -0.3491f)
            )
            // cube_r17 to cube_r20 copy cube_r5 down to cube_r2 in reverse order. Each box moves
            // from x -3.5 to 2.5, which mirrors the span -3.5 to -2.5 onto 2.5 to 3.5. The y and z
            // rotations change sign, while the x tilt, pivot and insets stay the same. Editing one
            // side of the column means editing the matching entry here as well.
            head.m_171599_(
                "cube_r17",
                CubeListBuilder.m_171558_().m_171514_(100, 74)
                    .m_171488_(2.5f, -18.0f, 6.75f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.4f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, 0.3076f, 0.0338f, 0.1265f)
            )
            head.m_171599_(
                "cube_r18",
                CubeListBuilder.m_171558_().m_171514_(95, 100)
                    .m_171488_(2.5f, -17.25f, 3.0f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.2f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, 0.0458f, 0.0338f, 0.1265f)
            )
            head.m_171599_(
                "cube_r19",
                CubeListBuilder.m_171558_().m_171514_(101, 23)
                    .m_171488_(2.5f, -14.75f, 0.75f, 1.0f, 4.0f, 2.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, -0.1288f, 0.0338f, 0.1265f)
            )
            head.m_171599_(
                "cube_r20",
                CubeListBuilder.m_171558_().m_171514_(62, 101)
                    .m_171488_(2.5f, -11.5f, -1.0f, 1.0f, 4.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, -0.75f, -0.3033f, 0.0338f, 0.1265f)
            )
            // Ten boxes at the body pivot. The first is the 8 by 12 by 4 torso cover, grown by
            // 0.27. The rest are smaller plates laid over it, each with its own growth; the
            // -0.6001 on the 3 by 2 by 2 box leaves it about 1.8 by 0.8 by 0.8. The last is a 9 by
            // 1 by 5 belt at y 10.75 to 11.75, near the torso's 12-unit bottom.
            val body = partDef.m_171599_(
                "body",
                CubeListBuilder.m_171558_().m_171514_(29, 30)
                    .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, CubeDeformation(0.27f))
                    .m_171514_(17, 64).m_171488_(-4.0f, 0.0f, -1.0f, 8.0f, 4.0f, 3.0f, CubeDeformation(0.5f))
                    .m_171514_(97, 96)
                    .m_171488_(0.5f, -0.25f, -2.5f, 3.0f, 1.0f, 2.0f, CubeDeformation(-0.02f))
                    .m_171514_(50, 67).m_171488_(-3.5f, -0.25f, -2.5f, 3.0f, 1.0f, 2.0f, CubeDeformation(-0.01f))
                    .m_171514_(33, 24).m_171488_(-4.0f, -0.25f, 0.75f, 8.0f, 2.0f, 2.0f, CubeDeformation(0.001f))
                    .m_171514_(85, 61).m_171488_(-3.0f, 1.75f, 0.75f, 6.0f, 2.0f, 2.0f, CubeDeformation(0.001f))
                    .m_171514_(0, 77).m_171488_(-1.0f, 0.25f, -2.25f, 2.0f, 5.0f, 5.0f, CubeDeformation(0.05f))
                    .m_171514_(97, 91)
                    .m_171488_(-1.5f, -0.85f, -3.1f, 3.0f, 2.0f, 2.0f, CubeDeformation(-0.6001f))
                    .m_171514_(25, 0)
                    .m_171488_(-4.5f, 10.75f, -2.5f, 9.0f, 1.0f, 5.0f, def),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )
            // cube_r21 to cube_r36 are hanging strips, 2 wide and 8 to 10 long. Each one starts at
            // y 12 within its own frame, so the pose rotation swings it around the pivot rather
            // than around its own top. cube_r21 to r23 and r31 to r33 pivot at x -2 or 2 and y
            // -0.25, and yaw by 1.4835 or 1.5708 (about 85 or 90 degrees), which places them on
            // the sides. The others pivot at the body origin.
            body.m_171599_(
                "cube_r21",
                CubeListBuilder.m_171558_().m_171514_(90, 90)
                    .m_171488_(-1.0f, 12.0f, -0.25f, 2.0f, 9.0f, 1.0f, def),
                PartPose.m_171423_(-2.0f, -0.25f, 0.0f, 0.0f, 1.5708f, 0.1745f)
            )
            // cube_r22 and cube_r23 share cube_r21's pivot but add plus or minus 1.5708 about x on
            // top of the 1.4835 yaw. cube_r32 and cube_r31 repeat them at x 2, with the x rotation
            // kept and the y and z rotations negated.
            body.m_171599_(
                "cube_r22",
                CubeListBuilder.m_171558_().m_171514_(28, 90)
                    .m_171488_(-1.25f, 12.0f, -0.25f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(-2.0f, -0.25f, 0.0f, 1.5708f, 1.4835f, 1.7453f)
            )
            body.m_171599_(
                "cube_r23",
                CubeListBuilder.m_171558_().m_171514_(78, 91)
                    .m_171488_(-0.75f, 12.0f, -0.25f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(-2.0f, -0.25f, 0.0f, -1.5708f, 1.4835f, -1.3963f)
            )
            // cube_r24 to cube_r28 are the 10-long strips, tilted +0.13 to +0.17 about x. Their x
            // positions step from -2.25 to 0.25, and the strips on either side of cube_r26, which
            // has no yaw or roll, carry mirrored yaw and roll values (for example -0.1516, 0.1062
            // against 0.1516, -0.1062).
            body.m_171599_(
                "cube_r24",
                CubeListBuilder.m_171558_().m_171514_(21, 90)
                    .m_171488_(-2.25f, 12.0f, 0.0f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1314f, -0.1516f, 0.1062f)
            )
            body.m_171599_(
                "cube_r25",
                CubeListBuilder.m_171558_().m_171514_(14, 90)
                    .m_171488_(-1.25f, 12.0f, -0.75f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1739f, -0.0151f, 0.0859f)
            )
            body.m_171599_(
                "cube_r26",
                CubeListBuilder.m_171558_().m_171514_(7, 90)
                    .m_171488_(-1.0f, 12.0f, -0.75f, 2.0f, 10.0f, 1.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1745f, 0.0f, 0.0f)
            )
            body.m_171599_(
                "cube_r27",
                CubeListBuilder.m_171558_().m_171514_(0, 88)
                    .m_171488_(-0.75f, 12.0f, -0.75f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1739f, 0.0151f, -0.0859f)
            )
            body.m_171599_(
                "cube_r28",
                CubeListBuilder.m_171558_().m_171514_(17, 34)
                    .m_171488_(0.25f, 12.0f, 0.0f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1314f, 0.1516f, -0.1062f)
            )
            // cube_r29, r30, r34, r35 and r36 are the 8-long counterpart set, tilted by the
            // negatives of those x angles. cube_r29 and cube_r34 sit at z -1, while the other
            // three sit at -0.25.
            body.m_171599_(
                "cube_r29",
                CubeListBuilder.m_171558_().m_171514_(71, 91)
                    .m_171488_(-2.25f, 12.0f, -1.0f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.1314f, 0.1516f, 0.1062f)
            )
            body.m_171599_(
                "cube_r30",
                CubeListBuilder.m_171558_().m_171514_(64, 91)
                    .m_171488_(-1.25f, 12.0f, -0.25f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.1739f, 0.0151f, 0.0859f)
            )
            body.m_171599_(
                "cube_r31",
                CubeListBuilder.m_171558_().m_171514_(93, 77)
                    .m_171488_(-1.25f, 12.0f, -0.25f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(2.0f, -0.25f, 0.0f, -1.5708f, -1.4835f, 1.3963f)
            )
            body.m_171599_(
                "cube_r32",
                CubeListBuilder.m_171558_().m_171514_(35, 90)
                    .m_171488_(-0.75f, 12.0f, -0.25f, 2.0f, 10.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(2.0f, -0.25f, 0.0f, 1.5708f, -1.4835f, -1.7453f)
            )
            body.m_171599_(
                "cube_r33",
                CubeListBuilder.m_171558_().m_171514_(57, 91)
                    .m_171488_(-1.0f, 12.0f, -0.25f, 2.0f, 9.0f, 1.0f, def),
                PartPose.m_171423_(2.0f, -0.25f, 0.0f, 0.0f, -1.5708f, -0.1745f)
            )
            body.m_171599_(
                "cube_r34",
                CubeListBuilder.m_171558_().m_171514_(95, 38)
                    .m_171488_(0.25f, 12.0f, -1.0f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.1314f, -0.1516f, -0.1062f)
            )
            body.m_171599_(
                "cube_r35",
                CubeListBuilder.m_171558_().m_171514_(42, 95)
                    .m_171488_(-0.75f, 12.0f, -0.25f, 2.0f, 8.0f, 1.0f, CubeDeformation(0.0001f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.1739f, -0.0151f, -0.0859f)
            )
            body.m_171599_(
                "cube_r36",
                CubeListBuilder.m_171558_().m_171514_(49, 95)
                    .m_171488_(-1.0f, 12.0f, -0.25f, 2.0f, 8.0f, 1.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.1745f, 0.0f, 0.0f)
            )
            // cube_r37, r38, r41 and r42 each hold two 1 by 1 bars, one at z -2.75 and one at z
            // 1.75, so every pair spans front and back of the torso depth. The outer pairs (r38,
            // r41) pivot 1.75 from centre at y 0.5 and roll plus or minus 0.8727 (about 50
            // degrees). The inner pairs roll plus or minus 0.5236 (30 degrees) about the body
            // origin.
            body.m_171599_(
                "cube_r37",
                CubeListBuilder.m_171558_().m_171514_(15, 80)
                    .m_171488_(-6.5f, 4.25f, -2.75f, 4.0f, 1.0f, 1.0f, CubeDeformation(-0.26f))
                    .m_171514_(67, 59)
                    .m_171488_(-6.5f, 4.25f, 1.75f, 4.0f, 1.0f, 1.0f, CubeDeformation(-0.26f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -0.5236f)
            )
            body.m_171599_(
                "cube_r38",
                CubeListBuilder.m_171558_().m_171514_(97, 17)
                    .m_171488_(-7.75f, 4.25f, -2.75f, 5.0f, 1.0f, 1.0f, CubeDeformation(-0.24f))
                    .m_171514_(26, 72)
                    .m_171488_(-7.75f, 4.25f, 1.75f, 5.0f, 1.0f, 1.0f, CubeDeformation(-0.24f)),
                PartPose.m_171423_(-1.75f, 0.5f, 0.0f, 0.0f, 0.0f, -0.8727f)
            )
            // Each of these holds four 3 by 1 by 5 slats: two at y 7.75 and two at y 5.75. At each
            // height, two copies sit 0.5 apart in z, with growths of -0.25 and -0.24. cube_r39
            // lies at negative x with a -0.2618 roll (15 degrees). cube_r40 mirrors it with
            // +0.2618, so its outer slats at x 4.25 to 7.25 match the span -7.25 to -4.25.
            body.m_171599_(
                "cube_r39",
                CubeListBuilder.m_171558_().m_171514_(59, 80)
                    .m_171488_(-7.25f, 7.75f, -2.75f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.25f))
                    .m_171514_(80, 45)
                    .m_171488_(-6.5f, 5.75f, -2.75f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.25f))
                    .m_171514_(80, 8)
                    .m_171488_(-6.5f, 5.75f, -2.25f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.24f))
                    .m_171514_(79, 54)
                    .m_171488_(-7.25f, 7.75f, -2.25f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.24f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -0.2618f)
            )
            body.m_171599_(
                "cube_r40",
                CubeListBuilder.m_171558_().m_171514_(10, 83)
                    .m_171488_(4.25f, 7.75f, -2.25f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.24f))
                    .m_171514_(76, 80).m_171488_(3.5f, 5.75f, -2.25f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.24f))
                    .m_171514_(27, 83)
                    .m_171488_(4.25f, 7.75f, -2.75f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.25f)).m_171514_(83, 70)
                    .m_171488_(3.5f, 5.75f, -2.75f, 3.0f, 1.0f, 5.0f, CubeDeformation(-0.25f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2618f)
            )
            body.m_171599_(
                "cube_r41",
                CubeListBuilder.m_171558_().m_171514_(97, 20)
                    .m_171488_(2.75f, 4.25f, 1.75f, 5.0f, 1.0f, 1.0f, CubeDeformation(-0.24f))
                    .m_171514_(97, 48)
                    .m_171488_(2.75f, 4.25f, -2.75f, 5.0f, 1.0f, 1.0f, CubeDeformation(-0.24f)),
                PartPose.m_171423_(1.75f, 0.5f, 0.0f, 0.0f, 0.0f, 0.8727f)
            )
            body.m_171599_(
                "cube_r42",
                CubeListBuilder.m_171558_().m_171514_(98, 0)
                    .m_171488_(2.5f, 4.25f, 1.75f, 4.0f, 1.0f, 1.0f, CubeDeformation(-0.26f))
                    .m_171514_(99, 3)
                    .m_171488_(2.5f, 4.25f, -2.75f, 4.0f, 1.0f, 1.0f, CubeDeformation(-0.26f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5236f)
            )
            // cube_r43 and cube_r47 each stack two 2-unit cubes, the upper one shrunk by 0.1.
            // Their x and y rotations are negated between the two (plus or minus 0.7825 of yaw,
            // about 45 degrees), and they share the -0.0615 roll. r43 sits at z -0.4 and r47 at z
            // -1.6.
            body.m_171599_(
                "cube_r43",
                CubeListBuilder.m_171558_().m_171514_(22, 83)
                    .m_171488_(-0.4f, 5.0f, -0.4f, 2.0f, 2.0f, 2.0f, def)
                    .m_171514_(71, 80)
                    .m_171488_(-0.4f, 4.0f, -0.4f, 2.0f, 2.0f, 2.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0871f, -0.7825f, -0.0615f)
            )
            // A single 2 by 2 by 1 box at x 6.75, rolled 0.7849 (about 45 degrees) around a pivot
            // one unit down. No cube on the negative-x side mirrors it.
            body.m_171599_(
                "cube_r44",
                CubeListBuilder.m_171558_().m_171514_(26, 47)
                    .m_171488_(6.75f, 6.75f, -2.25f, 2.0f, 2.0f, 1.0f, CubeDeformation(0.24f)),
                PartPose.m_171423_(0.0f, 1.0f, 0.0f, -0.0309f, 0.0308f, 0.7849f)
            )
            // cube_r45 and cube_r46 share a -0.0436 tilt (about 2.5 degrees) and build a taper
            // along the centre line. The growth steps down 0.5, 0.4, 0.2, 0.05 as the 1-wide boxes
            // move from y 9.5 up to 6.75. cube_r45 pivots one unit lower, so before rotation it
            // sits at y 10.5 from the body origin.
            body.m_171599_(
                "cube_r45",
                CubeListBuilder.m_171558_().m_171514_(43, 47)
                    .m_171488_(-0.5f, 9.5f, -2.0f, 1.0f, 1.0f, 2.0f, CubeDeformation(0.5f)),
                PartPose.m_171423_(0.0f, 1.0f, 0.0f, -0.0436f, 0.0f, 0.0f)
            )
            body.m_171599_(
                "cube_r46",
                CubeListBuilder.m_171558_().m_171514_(100, 81)
                    .m_171488_(-0.5f, 8.5f, -2.0f, 1.0f, 2.0f, 2.0f, CubeDeformation(0.4f))
                    .m_171514_(69, 101)
                    .m_171488_(-0.5f, 7.5f, -2.25f, 1.0f, 2.0f, 2.0f, CubeDeformation(0.2f)).m_171514_(76, 101)
                    .m_171488_(-0.5f, 6.75f, -2.25f, 1.0f, 2.0f, 2.0f, CubeDeformation(0.05f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0436f, 0.0f, 0.0f)
            )
            body.m_171599_(
                "cube_r47",
                CubeListBuilder.m_171558_().m_171514_(83, 99)
                    .m_171488_(-0.4f, 4.5f, -1.6f, 2.0f, 2.0f, 2.0f, CubeDeformation(-0.1f))
                    .m_171514_(0, 100)
                    .m_171488_(-0.4f, 5.0f, -1.6f, 2.0f, 2.0f, 2.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0871f, 0.7825f, -0.0615f)
            )
            // cube_r48 and cube_r51 are 4 by 2 by 5 blocks at y 3.25, one on each side, rolled
            // plus or minus 0.1745 about the body origin.
            body.m_171599_(
                "cube_r48",
                CubeListBuilder.m_171558_().m_171514_(26, 75)
                    .m_171488_(-4.25f, 3.25f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.15f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.1745f)
            )
            // These blocks pivot at y 48 with boxes at y -46.5 and -47.5, so before rotation they
            // land at y 1.5 and 0.5. Because they sit about 46 units from the pivot, the 10-degree
            // roll sweeps them roughly 8 units (about 2 times 46.5 times the sine of 5 degrees).
            // The two boxes share their x and z faces, and the 0.1508 growth sets one of them
            // 0.0008 further out.
            body.m_171599_(
                "cube_r49",
                CubeListBuilder.m_171558_().m_171514_(12, 72)
                    .m_171488_(3.0f, -46.5f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.1508f))
                    .m_171514_(71, 62)
                    .m_171488_(3.0f, -47.5f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.15f)),
                PartPose.m_171423_(0.0f, 48.0f, 0.0f, 0.0f, 0.0f, -0.1745f)
            )
            // Mirror of cube_r49: x -7 instead of 3, and the opposite 0.1745 roll about the same
            // far pivot.
            body.m_171599_(
                "cube_r50",
                CubeListBuilder.m_171558_().m_171514_(72, 33)
                    .m_171488_(-7.0f, -47.5f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.15f))
                    .m_171514_(69, 72)
                    .m_171488_(-7.0f, -46.5f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.1508f)),
                PartPose.m_171423_(0.0f, 48.0f, 0.0f, 0.0f, 0.0f, 0.1745f)
            )
            body.m_171599_(
                "cube_r51",
                CubeListBuilder.m_171558_().m_171514_(45, 77)
                    .m_171488_(0.25f, 3.25f, -2.25f, 4.0f, 2.0f, 5.0f, CubeDeformation(0.15f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -0.1745f)
            )
            // cube_r52 to cube_r55 pivot at x -0.75 and cube_r56 to cube_r59 pivot at x 0.75. Each
            // holds 1 by 2 by 2 pieces at z -2.5, rolled by paired angles of opposite sign
            // (0.1745, 1.0908, 1.3526 and 0.3491, about 10, 62.5, 77.5 and 20 degrees). Their
            // boxes mirror too, for example -1.75 to -0.75 in cube_r53 against 0.75 to 1.75 in
            // cube_r58.
            body.m_171599_(
                "cube_r52",
                CubeListBuilder.m_171558_().m_171514_(102, 41)
                    .m_171488_(-1.0f, 1.0f, -2.5f, 1.0f, 2.0f, 2.0f, def)
                    .m_171514_(16, 102)
                    .m_171488_(-1.25f, 2.0f, -2.6f, 1.0f, 2.0f, 2.0f, CubeDeformation(-0.15f)),
                PartPose.m_171423_(-0.75f, 0.0f, 0.0f, 0.0f, 0.0f, -0.1745f)
            )
            body.m_171599_(
                "cube_r53",
                CubeListBuilder.m_171558_().m_171514_(102, 36)
                    .m_171488_(-1.75f, -1.5f, -2.5f, 1.0f, 2.0f, 2.0f, CubeDeformation(0.001f)),
                PartPose.m_171423_(-0.75f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0908f)
            )
            body.m_171599_(
                "cube_r54",
                CubeListBuilder.m_171558_().m_171514_(30, 102)
                    .m_171488_(-1.25f, -3.5f, -2.5f, 1.0f, 2.0f, 2.0f, def),
                PartPose.m_171423_(-0.75f, 0.0f, 0.0f, 0.0f, 0.0f, -1.3526f)
            )
            body.m_171599_(
                "cube_r55",
                CubeListBuilder.m_171558_().m_171514_(9, 102)
                    .m_171488_(-0.25f, -0.25f, -2.5f, 1.0f, 2.0f, 2.0f, CubeDeformation(-0.01f)),
                PartPose.m_171423_(-0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 0.3491f)
            )
            body.m_171599_(
                "cube_r56",
                CubeListBuilder.m_171558_().m_171514_(102, 60)
                    .m_171488_(-0.75f, -0.25f, -2.5f, 1.0f, 2.0f, 2.0f, CubeDeformation(-0.01f)),
                PartPose.m_171423_(0.75f, 0.0f, 0.0f, 0.0f, 0.0f, -0.3491f)
            )
            body.m_171599_(
                "cube_r57",
                CubeListBuilder.m_171558_().m_171514_(102, 100)
                    .m_171488_(0.25f, -3.5f, -2.5f, 1.0f, 2.0f, 2.0f, def),
                PartPose.m_171423_(0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 1.3526f)
            )
            body.m_171599_(
                "cube_r58",
                CubeListBuilder.m_171558_().m_171514_(103, 30)
                    .m_171488_(0.75f, -1.5f, -2.5f, 1.0f, 2.0f, 2.0f, CubeDeformation(0.001f)),
                PartPose.m_171423_(0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0908f)
            )
            body.m_171599_(
                "cube_r59",
                CubeListBuilder.m_171558_().m_171514_(23, 102)
                    .m_171488_(0.25f, 2.0f, -2.6f, 1.0f, 2.0f, 2.0f, CubeDeformation(-0.15f))
                    .m_171514_(37, 103)
                    .m_171488_(0.0f, 1.0f, -2.5f, 1.0f, 2.0f, 2.0f, def),
                PartPose.m_171423_(0.75f, 0.0f, 0.0f, 0.0f, 0.0f, 0.1745f)
            )
            // cube_r60 to cube_r65 pivot at x -3.25 or -2.25 and reach out to about x -7 to -8.
            // cube_r66 to cube_r71 mirror them with the rolls negated. Within each side, boxes on
            // the negative-z side tilt +0.1745 about x and those on the positive-z side tilt
            // -0.1745.
            body.m_171599_(
                "cube_r60",
                CubeListBuilder.m_171558_().m_171514_(54, 37)
                    .m_171488_(-6.65f, -0.55f, -1.0f, 5.0f, 1.0f, 2.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(-3.25f, 0.0f, 0.0f, 0.0f, 0.0f, -0.2618f)
            )
            body.m_171599_(
                "cube_r61",
                CubeListBuilder.m_171558_().m_171514_(90, 66)
                    .m_171488_(-7.0f, -0.75f, -0.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-2.25f, 0.0f, 0.0f, -0.1745f, 0.0f, -0.2182f)
            )
            body.m_171599_(
                "cube_r62",
                CubeListBuilder.m_171558_().m_171514_(88, 25)
                    .m_171488_(-7.0f, -0.75f, -1.75f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-2.25f, 0.0f, 0.0f, 0.1745f, 0.0f, -0.2182f)
            )
            // Each of these adds a 1-unit cap at x -7.5 to -6.5 beyond the end of the 6-long bar.
            // The cap shares the bar's y faces and one z face over their overlap at -7 to -6.5,
            // and its -0.001 growth pulls its faces just inside the bar's.
            body.m_171599_(
                "cube_r63",
                CubeListBuilder.m_171558_().m_171514_(24, 34)
                    .m_171488_(-7.5f, -0.75f, -1.25f, 1.0f, 1.0f, 1.0f, CubeDeformation(-0.001f))
                    .m_171514_(86, 31)
                    .m_171488_(-7.0f, -0.75f, -2.25f, 6.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-3.25f, 0.0f, 0.0f, 0.1745f, 0.0f, 0.0436f)
            )
            body.m_171599_(
                "cube_r64",
                CubeListBuilder.m_171558_().m_171514_(25, 0)
                    .m_171488_(-7.5f, -0.75f, 0.25f, 1.0f, 1.0f, 1.0f, CubeDeformation(-0.001f))
                    .m_171514_(84, 4)
                    .m_171488_(-7.0f, -0.75f, 0.25f, 6.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-3.25f, 0.0f, 0.0f, -0.1745f, 0.0f, 0.0436f)
            )
            body.m_171599_(
                "cube_r65",
                CubeListBuilder.m_171558_().m_171514_(49, 0)
                    .m_171488_(-7.9f, -0.8f, -0.5f, 7.0f, 1.0f, 1.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(-3.25f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0436f)
            )
            body.m_171599_(
                "cube_r66",
                CubeListBuilder.m_171558_().m_171514_(92, 8)
                    .m_171488_(3.0f, -0.75f, -1.75f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(2.25f, 0.0f, 0.0f, 0.1745f, 0.0f, 0.2182f)
            )
            body.m_171599_(
                "cube_r67",
                CubeListBuilder.m_171558_().m_171514_(91, 52)
                    .m_171488_(3.0f, -0.75f, -0.25f, 4.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(2.25f, 0.0f, 0.0f, -0.1745f, 0.0f, 0.2182f)
            )
            body.m_171599_(
                "cube_r68",
                CubeListBuilder.m_171558_().m_171514_(54, 41)
                    .m_171488_(1.65f, -0.55f, -1.0f, 5.0f, 1.0f, 2.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(3.25f, 0.0f, 0.0f, 0.0f, 0.0f, 0.2618f)
            )
            body.m_171599_(
                "cube_r69",
                CubeListBuilder.m_171558_().m_171514_(86, 35)
                    .m_171488_(0.9f, -0.8f, -0.5f, 7.0f, 1.0f, 1.0f, CubeDeformation(-0.1f)),
                PartPose.m_171423_(3.25f, 0.0f, 0.0f, 0.0f, 0.0f, -0.0436f)
            )
            body.m_171599_(
                "cube_r70",
                CubeListBuilder.m_171558_().m_171514_(57, 87)
                    .m_171488_(1.0f, -0.75f, -2.25f, 6.0f, 1.0f, 2.0f, def)
                    .m_171514_(24, 37)
                    .m_171488_(6.5f, -0.75f, -1.25f, 1.0f, 1.0f, 1.0f, CubeDeformation(-0.001f)),
                PartPose.m_171423_(3.25f, 0.0f, 0.0f, 0.1745f, 0.0f, -0.0436f)
            )
            body.m_171599_(
                "cube_r71",
                CubeListBuilder.m_171558_().m_171514_(24, 40)
                    .m_171488_(6.5f, -0.75f, 0.25f, 1.0f, 1.0f, 1.0f, CubeDeformation(-0.001f))
                    .m_171514_(74, 87)
                    .m_171488_(1.0f, -0.75f, 0.25f, 6.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(3.25f, 0.0f, 0.0f, -0.1745f, 0.0f, -0.0436f)
            )
            // Each arm has a 4 by 12 by 4 sleeve grown by 0.25 and two 5-tall cuffs grown by 0.3,
            // at y -2 and y 5, so the cuffs stand 0.05 proud of the sleeve. The right arm's boxes
            // run x -3 to 1 around a pivot at x -5, so the sleeve ends up at model x -8 to -4. The
            // left arm mirrors this at 4 to 8.
            partDef.m_171599_(
                "right_arm",
                CubeListBuilder.m_171558_().m_171514_(54, 20)
                    .m_171488_(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, CubeDeformation(0.25f))
                    .m_171514_(67, 49)
                    .m_171488_(-3.0f, 5.0f, -2.0f, 4.0f, 5.0f, 4.0f, CubeDeformation(0.3f)).m_171514_(67, 13)
                    .m_171488_(-3.0f, -2.0f, -2.0f, 4.0f, 5.0f, 4.0f, CubeDeformation(0.3f)),
                PartPose.m_171419_(-5.0f, 2.0f, 0.0f)
            )
            partDef.m_171599_(
                "left_arm",
                CubeListBuilder.m_171558_().m_171514_(47, 47)
                    .m_171488_(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, CubeDeformation(0.25f))
                    .m_171514_(71, 23)
                    .m_171488_(-1.0f, -2.0f, -2.0f, 4.0f, 5.0f, 4.0f, CubeDeformation(0.3f)).m_171514_(57, 67)
                    .m_171488_(-1.0f, 5.0f, -2.0f, 4.0f, 5.0f, 4.0f, CubeDeformation(0.3f)),
                PartPose.m_171419_(5.0f, 2.0f, 0.0f)
            )
            // Each leg has a single 4 by 12 by 4 box grown by 0.25, pivoted at x plus or minus 1.9
            // and y 12. The right leg covers x -3.9 to 0.1 and the left -0.1 to 3.9, so the legs
            // overlap by 0.2 at the centre even before growth.
            partDef.m_171599_(
                "right_leg",
                CubeListBuilder.m_171558_().m_171514_(13, 47)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, CubeDeformation(0.25f)),
                PartPose.m_171419_(-1.9f, 12.0f, 0.0f)
            )
            partDef.m_171599_(
                "left_leg",
                CubeListBuilder.m_171558_().m_171514_(32, 6)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 12.0f, 4.0f, CubeDeformation(0.25f)),
                PartPose.m_171419_(1.9f, 12.0f, 0.0f)
            )
            // Packs the mesh with 128 by 128 texture dimensions. Every texture position above, the
            // largest being 103, must leave room inside that sheet for the box's unwrapped faces.
            return LayerDefinition.m_171565_(meshDef, 128, 128)
        }
    }
}
