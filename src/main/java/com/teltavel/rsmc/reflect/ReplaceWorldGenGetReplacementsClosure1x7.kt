package com.teltavel.rsmc.reflect

import kotlin.jvm.internal.FunctionReferenceImpl

import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration.TreeConfigurationBuilder as Builder

internal class ReplaceWorldGenGetReplacementsClosure1x7(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    ReplaceWorldGen::class.java,
    "createBirch",
    "createBirch()Lnet/minecraft/world/level/levelgen/feature/configurations/TreeConfiguration\$TreeConfigurationBuilder;",
    0
), () -> Builder {
    override fun invoke(): Builder = (receiver as ReplaceWorldGen).createBirch()
}
