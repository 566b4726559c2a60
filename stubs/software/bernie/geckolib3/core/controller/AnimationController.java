// Stand-in for GeckoLib 3.0's AnimationController (not GeckoLib): a named controller whose predicate picks the animation; nothing is played.
package software.bernie.geckolib3.core.controller;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;

public class AnimationController<T extends IAnimatable> {
    public final T animatable;
    public final String name;
    public final IAnimationPredicate<T> predicate;
    private AnimationBuilder animation;

    /**
     * Ignores transitionLengthTicks, which GeckoLib uses as the tick length for blending into a
     * new animation.
     */
    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.animatable = animatable;
        this.name = name;
        this.predicate = predicate;
    }

    public void setAnimation(AnimationBuilder builder) { animation = builder; }

    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }
}
