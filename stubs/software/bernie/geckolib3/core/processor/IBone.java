// Stand-in for GeckoLib 3.0's IBone (not GeckoLib): only what RSMC calls.
package software.bernie.geckolib3.core.processor;

public interface IBone {
    void setRotationX(float value);
    void setRotationY(float value);
}
