// Stand-in for Minecraft 1.18.2's MultiBufferSource (not the game): hands out a buffer per render type; nothing is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    static BufferSource m_109898_(BufferBuilder builder) { return new BufferSource(builder); }

    class BufferSource implements MultiBufferSource {
        private final BufferBuilder builder;

        protected BufferSource(BufferBuilder builder) { this.builder = builder; }

        @Override public VertexConsumer m_6299_(RenderType type) { return builder; }
        public void m_109911_() {}
    }
}
