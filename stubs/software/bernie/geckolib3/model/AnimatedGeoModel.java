// Stand-in for GeckoLib 3.0's AnimatedGeoModel (not GeckoLib): where a model, its animations and texture live.
package software.bernie.geckolib3.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.processor.AnimationProcessor;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private final AnimationProcessor processor = new AnimationProcessor();

    public abstract ResourceLocation getModelLocation(T object);
    public abstract ResourceLocation getTextureLocation(T object);
    public abstract ResourceLocation getAnimationFileLocation(T animatable);

    /**
     * Empty here, whereas GeckoLib's version advances the processor's animations and bone
     * transforms for this entity.
     */
    public void setLivingAnimations(T entity, Integer uniqueID, AnimationEvent customPredicate) {}

    public AnimationProcessor getAnimationProcessor() { return processor; }
}
