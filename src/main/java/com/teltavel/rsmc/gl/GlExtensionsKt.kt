package com.teltavel.rsmc.gl

import com.mojang.blaze3d.vertex.PoseStack

/** Forge-specific gl-related extensions. */
inline fun PoseStack.use(block: () -> Unit) {
    m_85836_()
    block()
    m_85849_()
}

/** Transforms the pose stack to the [x, y] translation for [block], then undoes it. */
inline fun PoseStack.offset(x: Double, y: Double, block: () -> Unit) {
    m_85837_(x, y, 0.0)
    block()
    m_85837_(-x, -y, -0.0)
}

/** Transforms the pose stack to the [x, y] translation for [block], then undoes it. */
inline fun PoseStack.offset(x: Int, y: Int, block: () -> Unit) =
    offset(x.toDouble(), y.toDouble(), block)


/** Transforms the pose stack to the [x, y, z] translation for [block], then undoes it. */
inline fun PoseStack.offset(x: Double, y: Double, z: Double, block: () -> Unit) {
    m_85837_(x, y, z)
    block()
    m_85837_(-x, -y, -z)
}
