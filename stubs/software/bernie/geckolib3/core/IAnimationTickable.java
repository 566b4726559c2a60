// Stand-in for GeckoLib 3.0's IAnimationTickable (not GeckoLib): only what RSMC calls.
package software.bernie.geckolib3.core;

public interface IAnimationTickable {
    int tickTimer();
}
