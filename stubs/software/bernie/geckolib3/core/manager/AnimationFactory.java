// Stand-in for GeckoLib 3.0's AnimationFactory (not GeckoLib): the animatable whose animations it would manage.
package software.bernie.geckolib3.core.manager;

import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    public final IAnimatable animatable;

    public AnimationFactory(IAnimatable animatable) { this.animatable = animatable; }
}
