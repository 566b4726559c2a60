// Stand-in for GeckoLib 3.0's IAnimatable (not GeckoLib): only what RSMC calls.
package software.bernie.geckolib3.core;

import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public interface IAnimatable {
    void registerControllers(AnimationData data);
    AnimationFactory getFactory();
}
