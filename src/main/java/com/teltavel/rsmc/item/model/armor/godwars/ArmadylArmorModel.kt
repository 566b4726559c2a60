/*
 * Describes the geometry of a humanoid armor set as one layer, built from nested part definitions.
 * createLayerDefinition starts a mesh from HumanoidModel.m_170681_, takes its root PartDefinition
 * and passes that root, along with the caller's CubeDeformation, to four private helpers. The
 * helpers share nothing but those two arguments, and each one attaches its own named parts. Many
 * parts come in left/right pairs whose x extents and rotation signs mirror each other. The
 * finished mesh is wrapped with the size pair 128, 128, and the class itself only forwards its
 * ModelPart to BaseCustomArmorModel.
 */
package com.teltavel.rsmc.item.model.armor.godwars

import com.teltavel.rsmc.item.model.armor.BaseCustomArmorModel

import net.minecraft.client.model.HumanoidModel
import net.minecraft.client.model.geom.ModelPart
import net.minecraft.client.model.geom.PartPose
import net.minecraft.client.model.geom.builders.CubeDeformation
import net.minecraft.client.model.geom.builders.CubeListBuilder
import net.minecraft.client.model.geom.builders.LayerDefinition
import net.minecraft.client.model.geom.builders.MeshDefinition
import net.minecraft.client.model.geom.builders.PartDefinition

/**
 * Adds no behaviour of its own: the baked root is handed straight to BaseCustomArmorModel, and all
 * geometry lives in the companion's static builder.
 */
class ArmadylArmorModel(root: ModelPart) : BaseCustomArmorModel(root) {
    companion object {
        /**
         * The one def argument reaches every cube in every helper, either as it is or through
         * def.m_171469_ with a per-cube amount, so a single CubeDeformation shapes the whole mesh.
         */
        fun createLayerDefinition(def: CubeDeformation): LayerDefinition {
            // The second argument is fixed at 0.0f, so only def changes between calls.
            val definition: MeshDefinition = HumanoidModel.m_170681_(def, 0.0f)
            val root: PartDefinition = definition.m_171576_()

            // The root-level names added here are head, body, right_arm, left_arm, right_leg and
            // left_leg. Every cube_r child is attached to one of these parts, not to the root.
            head(root, def)
            body(root, def)
            arms(root, def)
            legs(root, def)

            // The largest m_171514_ integer value used by the helpers is 76, so every pair fits
            // inside the 128 by 128 size given here.
            return LayerDefinition.m_171565_(definition, 128, 128)
        }

        /**
         * Keeps the value returned for the head part so that eight rotated children, cube_r1 to
         * cube_r8, can be attached under it instead of under the root.
         */
        private fun head(partDefinition: PartDefinition, def: CubeDeformation) {
            // The seven head cubes stack upward: their y starts go from -8.1 to -14.7, while the
            // def.m_171469_ amounts become more negative, from -0.3f to -0.7f, as the cubes rise
            // and narrow.
            val headPart = partDefinition.m_171599_(
                "head", CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-5.0f, -8.1f, -5.0f, 10.0f, 3.0f, 10.0f, def)
                    .m_171514_(72, 46)
                    .m_171488_(-2.0f, -7.2f, -5.2f, 4.0f, 3.0f, 2.0f, def)
                    .m_171514_(0, 13)
                    .m_171488_(-5.0f, -9.3f, -5.0f, 10.0f, 2.0f, 10.0f, def.m_171469_(-0.3f))
                    .m_171514_(44, 15)
                    .m_171488_(-1.0f, -10.2f, -4.0f, 2.0f, 3.0f, 8.0f, def.m_171469_(-0.5f))
                    .m_171514_(27, 70)
                    .m_171488_(-1.0f, -10.7f, -1.0f, 2.0f, 3.0f, 5.0f, def.m_171469_(-0.55f))
                    .m_171514_(71, 32)
                    .m_171488_(-1.0f, -11.7f, 0.0f, 2.0f, 4.0f, 4.0f, def.m_171469_(-0.6f))
                    .m_171514_(49, 72)
                    .m_171488_(-1.0f, -14.7f, 1.0f, 2.0f, 5.0f, 3.0f, def.m_171469_(-0.7f)),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )

            // cube_r1 mirrors cube_r4: its x span is -6.51 to -5.51 (start -6.51 plus width 1.0)
            // against 5.51 to 6.51. The pose x is 2.0 against -2.0, the x rotation -0.1220 is
            // shared, and the y and z rotations swap sign.
            headPart.m_171599_(
                "cube_r1", CubeListBuilder.m_171558_()
                    .m_171514_(69, 75)
                    .m_171488_(-6.51f, -13.556f, -1.984f, 1.0f, 5.0f, 1.0f, def),
                PartPose.m_171423_(2.0f, 4.7440f, 0.0f, -0.1220f, -0.0082f, -0.1215f)
            )

            // Pairs with cube_r3 in the same way as cube_r1 with cube_r4, but with an x rotation
            // of -1.0644. For example, -6.438 plus width 1.0 gives a span of -6.438 to -5.438,
            // which mirrors 5.438 to 6.438.
            headPart.m_171599_(
                "cube_r2", CubeListBuilder.m_171558_()
                    .m_171514_(0, 73)
                    .m_171488_(-6.438f, -11.404f, -11.336f, 1.0f, 6.0f, 2.0f, def.m_171469_(-0.3f))
                    .m_171514_(65, 75)
                    .m_171488_(-6.51f, -11.2f, -11.904f, 1.0f, 5.0f, 1.0f, def.m_171469_(-0.0001f)),
                PartPose.m_171423_(2.0f, 4.7440f, 0.0f, -1.0644f, -0.0082f, -0.1215f)
            )

            headPart.m_171599_(
                "cube_r3", CubeListBuilder.m_171558_()
                    .m_171514_(6, 74)
                    .m_171488_(5.438f, -11.404f, -11.336f, 1.0f, 6.0f, 2.0f, def.m_171469_(-0.3f))
                    .m_171514_(12, 76)
                    .m_171488_(5.51f, -11.2f, -11.904f, 1.0f, 5.0f, 1.0f, def.m_171469_(-0.0001f)),
                PartPose.m_171423_(-2.0f, 4.7440f, 0.0f, -1.0644f, 0.0082f, 0.1215f)
            )

            headPart.m_171599_(
                "cube_r4", CubeListBuilder.m_171558_()
                    .m_171514_(16, 76)
                    .m_171488_(5.51f, -13.556f, -1.984f, 1.0f, 5.0f, 1.0f, def),
                PartPose.m_171423_(-2.0f, 4.7440f, 0.0f, -0.122f, 0.0082f, 0.1215f)
            )

            // A single centred cube that needs no partner; its only rotation is 0.1222 about x, at
            // the head origin.
            headPart.m_171599_(
                "cube_r5", CubeListBuilder.m_171558_()
                    .m_171514_(30, 13)
                    .m_171488_(-5.0f, -7.4f, 5.1f, 10.0f, 9.0f, 1.0f, def.m_171469_(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.1222f, 0.0f, 0.0f)
            )

            // cube_r6 and cube_r7 share the pivot (-0.0405, -8.8, 0.8) and the x rotation 0.5683,
            // and they swap the signs of the y and z rotations, so they lie on opposite sides of
            // the head.
            headPart.m_171599_(
                "cube_r6", CubeListBuilder.m_171558_()
                    .m_171514_(68, 65)
                    .m_171488_(-10.0198f, -2.7455f, -3.7268f, 6.0f, 1.0f, 2.0f, def)
                    .m_171514_(68, 43)
                    .m_171488_(-8.2392f, -3.1802f, -3.9251f, 6.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-0.0405f, -8.8f, 0.8f, 0.5683f, -0.3076f, -1.5944f)
            )

            headPart.m_171599_(
                "cube_r7", CubeListBuilder.m_171558_()
                    .m_171514_(36, 71)
                    .m_171488_(4.0180f, -2.8139f, -3.6837f, 6.0f, 1.0f, 2.0f, def)
                    .m_171514_(72, 20)
                    .m_171488_(2.2374f, -3.2487f, -3.8821f, 6.0f, 1.0f, 2.0f, def),
                PartPose.m_171423_(-0.0405f, -8.8f, 0.8f, 0.5683f, 0.3076f, 1.5944f)
            )

            // Uses the same pivot as cube_r6 and cube_r7 but has its own rotation and no mirrored
            // partner.
            headPart.m_171599_(
                "cube_r8", CubeListBuilder.m_171558_()
                    .m_171514_(53, 65)
                    .m_171488_(-3.1353f, -4.0264f, -9.8963f, 1.0f, 1.0f, 3.0f, def)
                    .m_171514_(0, 56)
                    .m_171488_(-3.3731f, -4.3418f, -8.2558f, 1.0f, 1.0f, 5.0f, def),
                PartPose.m_171423_(-0.0405f, -8.8f, 0.8f, 1.2184f, -0.6312f, 0.2292f)
            )
        }

        /**
         * Like head, keeps the returned body part so that cube_r9 to cube_r18 attach to it.
         */
        private fun body(partDefinition: PartDefinition, def: CubeDeformation) {
            // The first cube, 8 by 12 by 4 from (-4, 0, -2), spans y 0 to 12. The cubes after it
            // are layered over it with amounts from -0.5f to 0.6f.
            val bodyPart = partDefinition.m_171599_(
                "body", CubeListBuilder.m_171558_().m_171514_(0, 25)
                    .m_171488_(-4.0f, 0.0f, -2.0f, 8.0f, 12.0f, 4.0f, def.m_171469_(0.3001f))
                    .m_171514_(30, 0)
                    .m_171488_(-4.0f, 0.8f, -2.0f, 8.0f, 5.0f, 4.0f, def.m_171469_(0.6f))
                    .m_171514_(24, 25)
                    .m_171488_(-3.0f, 0.7f, -2.5f, 6.0f, 6.0f, 5.0f, def.m_171469_(0.6f))
                    .m_171514_(40, 52)
                    .m_171488_(-1.0f, 10.1f, -3.1f, 2.0f, 2.0f, 2.0f, def.m_171469_(-0.5f))
                    .m_171514_(16, 45)
                    .m_171488_(-1.5f, 11.0f, -2.9f, 3.0f, 4.0f, 1.0f, def.m_171469_(-0.5f))
                    .m_171514_(62, 0)
                    .m_171488_(-4.5f, 7.9f, -1.0f, 9.0f, 2.0f, 2.0f, def),
                PartPose.m_171419_(0.0f, 0.0f, 0.0f)
            )

            // cube_r9 and cube_r10 share a pivot and tilt by plus and minus 0.2618 about z. Their
            // amounts, -0.151f and -0.152f, differ by 0.001f.
            bodyPart.m_171599_(
                "cube_r9", CubeListBuilder.m_171558_()
                    .m_171514_(55, 59)
                    .m_171488_(-1.5f, 11.2f, -2.7f, 5.0f, 1.0f, 5.0f, def.m_171469_(-0.151f)),
                PartPose.m_171423_(0.0f, -2.2f, 0.2f, 0.0f, 0.0f, 0.2618f)
            )

            bodyPart.m_171599_(
                "cube_r10", CubeListBuilder.m_171558_()
                    .m_171514_(60, 53)
                    .m_171488_(-3.5f, 11.2f, -2.7f, 5.0f, 1.0f, 5.0f, def.m_171469_(-0.152f)),
                PartPose.m_171423_(0.0f, -2.2f, 0.2f, 0.0f, 0.0f, -0.2618f)
            )

            // cube_r11 and cube_r12 use the same pattern with a smaller tilt of plus and minus
            // 0.0873 about z and a shared amount of -0.2f. Their x starts, -3.6 and -1.4 with
            // width 5, span -3.6 to 1.4 and -1.4 to 3.6.
            bodyPart.m_171599_(
                "cube_r11", CubeListBuilder.m_171558_()
                    .m_171514_(23, 64)
                    .m_171488_(-3.6f, 10.8f, -2.7f, 5.0f, 1.0f, 5.0f, def.m_171469_(-0.2f)),
                PartPose.m_171423_(0.0f, -0.2f, 0.0f, 0.0f, 0.0f, 0.0873f)
            )

            bodyPart.m_171599_(
                "cube_r12", CubeListBuilder.m_171558_()
                    .m_171514_(38, 65)
                    .m_171488_(-1.4f, 10.8f, -2.7f, 5.0f, 1.0f, 5.0f, def.m_171469_(-0.2f)),
                PartPose.m_171423_(0.0f, -0.2f, 0.0f, 0.0f, 0.0f, -0.0873f)
            )

            // cube_r13 to cube_r16 sit at the four pivots with x of plus or minus 2.9 and z of
            // plus or minus 2.05, all at y 24.0. Each has a different sign pattern on its three
            // rotations, so together they form two mirrored pairs across x and z.
            bodyPart.m_171599_(
                "cube_r13", CubeListBuilder.m_171558_()
                    .m_171514_(41, 74)
                    .m_171488_(-5.5f, -12.3f, -2.0f, 1.0f, 3.0f, 2.0f, def.m_171469_(0.3001f)),
                PartPose.m_171423_(-2.9f, 24.0f, -2.05f, 1.5708f, 1.4486f, 1.6581f)
            )

            bodyPart.m_171599_(
                "cube_r14", CubeListBuilder.m_171558_()
                    .m_171514_(62, 4)
                    .m_171488_(4.5f, -12.3f, -2.0f, 1.0f, 3.0f, 2.0f, def.m_171469_(0.3001f)),
                PartPose.m_171423_(2.9f, 24.0f, -2.05f, 1.5708f, -1.4486f, -1.6581f)
            )

            bodyPart.m_171599_(
                "cube_r15", CubeListBuilder.m_171558_()
                    .m_171514_(75, 51)
                    .m_171488_(4.5f, -12.3f, 0.0f, 1.0f, 3.0f, 2.0f, def.m_171469_(0.3001f)),
                PartPose.m_171423_(2.9f, 24.0f, 2.05f, -1.5708f, 1.4486f, -1.6581f)
            )

            bodyPart.m_171599_(
                "cube_r16", CubeListBuilder.m_171558_()
                    .m_171514_(59, 75)
                    .m_171488_(-5.5f, -12.3f, 0.0f, 1.0f, 3.0f, 2.0f, def.m_171469_(0.3001f)),
                PartPose.m_171423_(-2.9f, 24.0f, 2.05f, -1.5708f, -1.4486f, 1.6581f)
            )

            // cube_r17 and cube_r18 mirror across x: -5.5 to -4.5 against 4.5 to 5.5, with z
            // rotation plus and minus 0.1222 around (0, 24, 0). Their amount, 0.3002f, is just
            // above the 0.3001f used by cube_r13 to cube_r16.
            bodyPart.m_171599_(
                "cube_r17", CubeListBuilder.m_171558_()
                    .m_171514_(0, 0)
                    .m_171488_(-5.5f, -12.3f, -2.0f, 1.0f, 4.0f, 4.0f, def.m_171469_(0.3002f)),
                PartPose.m_171423_(0.0f, 24.0f, 0.0f, 0.0f, 0.0f, 0.1222f)
            )

            bodyPart.m_171599_(
                "cube_r18", CubeListBuilder.m_171558_()
                    .m_171514_(0, 13)
                    .m_171488_(4.5f, -12.3f, -2.0f, 1.0f, 4.0f, 4.0f, def.m_171469_(0.3002f)),
                PartPose.m_171423_(0.0f, 24.0f, 0.0f, 0.0f, 0.0f, -0.1222f)
            )
        }

        /**
         * Builds both arms from matching cube lists. The right arm's x values are the left arm's
         * shifted by -2, and the two poses sit at x -5.0 and 5.0.
         */
        private fun arms(partDefinition: PartDefinition, def: CubeDeformation) {
            // Some cubes here have a width of 0.0f, a flat plane at x -1.0. The left arm has its
            // counterpart at x 1.0.
            val rightArm = partDefinition.m_171599_(
                "right_arm", CubeListBuilder.m_171558_().m_171514_(40, 36)
                    .m_171488_(-3.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, def.m_171469_(0.3f))
                    .m_171514_(60, 22)
                    .m_171488_(-3.0f, 4.0f, -2.0f, 4.0f, 6.0f, 4.0f, def.m_171469_(0.35f))
                    .m_171514_(0, 17)
                    .m_171488_(-1.0f, 3.9f, -1.6f, 0.0f, 2.0f, 4.0f, def.m_171469_(0.35f))
                    .m_171514_(20, 22)
                    .m_171488_(-1.0f, 4.0f, -1.2f, 0.0f, 1.0f, 4.0f, def.m_171469_(0.36f))
                    .m_171514_(11, 70)
                    .m_171488_(-3.7f, 7.5f, -1.5f, 5.0f, 3.0f, 3.0f, def)
                    .m_171514_(56, 35)
                    .m_171488_(-3.9f, -2.8f, -2.5f, 5.0f, 3.0f, 5.0f, def)
                    .m_171514_(46, 26)
                    .m_171488_(-2.9f, -3.0f, -3.0f, 4.0f, 3.0f, 6.0f, def.m_171469_(0.0010f)),
                PartPose.m_171419_(-5.0f, 2.0f, 0.0f)
            )

            // Pairs with cube_r24: the x span -1.8 to 2.2 mirrors -2.2 to 1.8, and the z rotation
            // -0.5760 mirrors 0.5760.
            rightArm.m_171599_(
                "cube_r19", CubeListBuilder.m_171558_()
                    .m_171514_(71, 10)
                    .m_171488_(-1.8f, -3.6f, -2.0f, 4.0f, 1.0f, 4.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -0.5760f)
            )

            // cube_r20 and cube_r21 sit at z 2.9 to 3.9 and -3.9 to -2.9 (depth 1.0), front and
            // back of the arm, and swap the signs of their x and y rotations.
            rightArm.m_171599_(
                "cube_r20", CubeListBuilder.m_171558_()
                    .m_171514_(72, 68)
                    .m_171488_(-2.3f, -3.1f, 2.9f, 4.0f, 3.0f, 1.0f, def.m_171469_(-0.05f))
                    .m_171514_(24, 52)
                    .m_171488_(-0.3f, -4.1f, 2.9f, 3.0f, 3.0f, 1.0f, def.m_171469_(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0600f, -0.3618f, -0.1681f)
            )

            rightArm.m_171599_(
                "cube_r21", CubeListBuilder.m_171558_()
                    .m_171514_(52, 35)
                    .m_171488_(-0.3f, -4.1f, -3.9f, 3.0f, 3.0f, 1.0f, def.m_171469_(-0.1f))
                    .m_171514_(72, 72)
                    .m_171488_(-2.3f, -3.1f, -3.9f, 4.0f, 3.0f, 1.0f, def.m_171469_(-0.05f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0600f, 0.3618f, -0.1681f)
            )

            val leftArm = partDefinition.m_171599_(
                "left_arm", CubeListBuilder.m_171558_().m_171514_(24, 36)
                    .m_171488_(-1.0f, -2.0f, -2.0f, 4.0f, 12.0f, 4.0f, def.m_171469_(0.3f))
                    .m_171514_(56, 43)
                    .m_171488_(-1.0f, 4.0f, -2.0f, 4.0f, 6.0f, 4.0f, def.m_171469_(0.35f))
                    .m_171514_(0, 4)
                    .m_171488_(1.0f, 3.9f, -1.6f, 0.0f, 2.0f, 4.0f, def.m_171469_(0.35f))
                    .m_171514_(20, 21)
                    .m_171488_(1.0f, 4.0f, -1.2f, 0.0f, 1.0f, 4.0f, def.m_171469_(0.36f))
                    .m_171514_(68, 4)
                    .m_171488_(-1.3f, 7.5f, -1.5f, 5.0f, 3.0f, 3.0f, def)
                    .m_171514_(56, 12)
                    .m_171488_(-1.1f, -2.8f, -2.5f, 5.0f, 3.0f, 5.0f, def)
                    .m_171514_(48, 3)
                    .m_171488_(-1.1f, -3.0f, -3.0f, 4.0f, 3.0f, 6.0f, def.m_171469_(0.0001f)),
                PartPose.m_171419_(5.0f, 2.0f, 0.0f)
            )

            // cube_r22 and cube_r23 repeat cube_r20 and cube_r21 for the left arm. The x starts
            // are mirrored (-1.7 and -2.7 here against -2.3 and -0.3) and the y and z rotation
            // signs are flipped.
            leftArm.m_171599_(
                "cube_r22", CubeListBuilder.m_171558_()
                    .m_171514_(12, 41)
                    .m_171488_(-1.7f, -3.1f, 2.9f, 4.0f, 3.0f, 1.0f, def.m_171469_(-0.05f))
                    .m_171514_(36, 36)
                    .m_171488_(-2.7f, -4.1f, 2.9f, 3.0f, 3.0f, 1.0f, def.m_171469_(-0.1f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0600f, 0.3618f, 0.1681f)
            )

            leftArm.m_171599_(
                "cube_r23", CubeListBuilder.m_171558_()
                    .m_171514_(40, 9)
                    .m_171488_(-2.7f, -4.1f, -3.9f, 3.0f, 3.0f, 1.0f, def.m_171469_(-0.1f))
                    .m_171514_(41, 26)
                    .m_171488_(-1.7f, -3.1f, -3.9f, 4.0f, 3.0f, 1.0f, def.m_171469_(-0.05f)),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, -0.0600f, -0.3618f, 0.1681f)
            )

            leftArm.m_171599_(
                "cube_r24", CubeListBuilder.m_171558_()
                    .m_171514_(70, 59)
                    .m_171488_(-2.2f, -3.6f, -2.0f, 4.0f, 1.0f, 4.0f, def),
                PartPose.m_171423_(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5760f)
            )
        }

        /**
         * Adds both legs directly to the root, with no children. The two cube lists share their
         * coordinates and amounts (0.3f, 0.5f, 0.55f), and the legs differ only in their m_171514_
         * pairs and pose x.
         */
        private fun legs(partDefinition: PartDefinition, def: CubeDeformation) {
            // The pose (-1.9, 12.0, 0.0) mirrors the left leg's (1.9, 12.0, 0.0).
            partDefinition.m_171599_(
                "right_leg", CubeListBuilder.m_171558_()
                    .m_171514_(12, 52)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 11.0f, 4.0f, def.m_171469_(0.3f))
                    .m_171514_(44, 52)
                    .m_171488_(-2.0f, 3.5f, -2.0f, 4.0f, 8.0f, 4.0f, def.m_171469_(0.5f))
                    .m_171514_(58, 65)
                    .m_171488_(-1.5f, 5.5f, -2.4f, 3.0f, 6.0f, 4.0f, def.m_171469_(0.55f)),
                PartPose.m_171419_(-1.9f, 12.0f, 0.0f)
            )

            partDefinition.m_171599_(
                "left_leg", CubeListBuilder.m_171558_()
                    .m_171514_(0, 41)
                    .m_171488_(-2.0f, 0.0f, -2.0f, 4.0f, 11.0f, 4.0f, def.m_171469_(0.3f))
                    .m_171514_(28, 52)
                    .m_171488_(-2.0f, 3.5f, -2.0f, 4.0f, 8.0f, 4.0f, def.m_171469_(0.5f))
                    .m_171514_(0, 63)
                    .m_171488_(-1.5f, 5.5f, -2.4f, 3.0f, 6.0f, 4.0f, def.m_171469_(0.55f)),
                PartPose.m_171419_(1.9f, 12.0f, 0.0f)
            )
        }
    }
}
