// Stand-in for GeckoLib 3.0's PlayState (not GeckoLib).
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
