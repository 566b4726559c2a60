// Stand-in for Minecraft 1.18.2's EntityRendererProvider (not the game): makes a renderer from the client's parts.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        final EntityModelSet models;

        /**
         * Only the model set is kept, while Minecraft's Context also stores the other four
         * arguments for its getters.
         */
        public Context(EntityRenderDispatcher dispatcher, ItemRenderer itemRenderer, ResourceManager resources, EntityModelSet models, Font font) {
            this.models = models;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) { return models.bakeLayer(layer); }
        public ModelPart bakeLayer(ModelLayerLocation layer) { return m_174023_(layer); }
    }
}
