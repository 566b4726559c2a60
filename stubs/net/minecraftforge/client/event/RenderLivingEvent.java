// Stand-in for Forge 40's RenderLivingEvent (not Forge): fired around drawing a living entity; the host draws nothing.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final LivingEntity entity;
    private final PoseStack poseStack;

    /**
     * This stub carries only the entity and pose stack, whereas Forge's event also carries the
     * renderer, partial tick, buffers and light.
     */
    protected RenderLivingEvent(LivingEntity entity, PoseStack poseStack) {
        this.entity = entity;
        this.poseStack = poseStack;
    }

    public LivingEntity getEntity() { return entity; }
    public PoseStack getPoseStack() { return poseStack; }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(LivingEntity entity, PoseStack poseStack) { super(entity, poseStack); }
    }
}
