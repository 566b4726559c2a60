// Stand-in for GeckoLib 3.0's AnimationBuilder (not GeckoLib): a list of named animations and whether each loops.
package software.bernie.geckolib3.core.builder;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnimationBuilder {
    private final Map<String, Boolean> animations = new LinkedHashMap<>();

    public AnimationBuilder addAnimation(String name, Boolean loop) { animations.put(name, loop); return this; }
}
