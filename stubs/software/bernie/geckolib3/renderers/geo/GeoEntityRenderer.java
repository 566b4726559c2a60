// Stand-in for GeckoLib 3.0's GeoEntityRenderer (not GeckoLib): an entity renderer for a geo model; draws nothing.
package software.bernie.geckolib3.renderers.geo;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * render only builds a render type from the model provider's texture and drops it, so nothing is
 * drawn, unlike GeckoLib, which renders the geo model.
 */
public abstract class GeoEntityRenderer<T extends LivingEntity & IAnimatable> extends EntityRenderer<T> {
    protected final AnimatedGeoModel<T> modelProvider;

    protected GeoEntityRenderer(EntityRendererProvider.Context context, AnimatedGeoModel<T> modelProvider) {
        super(context);
        this.modelProvider = modelProvider;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource buffer, int packedLight) {
        getRenderType(entity, partialTicks, stack, buffer, null, packedLight, getTextureLocation(entity));
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) { return modelProvider.getTextureLocation(entity); }

    public RenderType getRenderType(T animatable, float partialTicks, PoseStack stack, MultiBufferSource buffer, VertexConsumer vertexBuilder, int packedLight, ResourceLocation texture) {
        return RenderType.m_110452_(texture);
    }
}
