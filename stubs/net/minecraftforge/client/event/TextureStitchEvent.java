// Stand-in for Forge 40's TextureStitchEvent (not Forge): sprites added before an atlas is stitched.
package net.minecraftforge.client.event;

import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class TextureStitchEvent extends Event {
    public static class Pre extends TextureStitchEvent {
        private final Set<ResourceLocation> sprites;

        public Pre(Set<ResourceLocation> sprites) { this.sprites = sprites; }

        public boolean addSprite(ResourceLocation sprite) { return sprites.add(sprite); }
    }
}
