/*
 * Builds a rune altar for its kit from the shared altar properties and attaches a render type
 * through the renderType extension each time it is invoked.
 */
package com.teltavel.rsmc.library.kit

import com.teltavel.rsmc.block.BlockRuneAltar
import com.teltavel.rsmc.library.renderType
import net.minecraft.client.renderer.RenderType

internal class RuneItemKitRegisterAltarClosure1x1 (private val kit: RuneItemKit): () -> BlockRuneAltar {
    override fun invoke(): BlockRuneAltar {
        return BlockRuneAltar(RuneItemKit.RUNE_ALTAR_PROPERTIES, kit).renderType {
            RenderType.m_110457_()
        }
    }
}
