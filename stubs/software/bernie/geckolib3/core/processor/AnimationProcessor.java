// Stand-in for GeckoLib 3.0's AnimationProcessor (not GeckoLib): the model's bones by name (none are loaded here).
package software.bernie.geckolib3.core.processor;

import java.util.HashMap;
import java.util.Map;

public class AnimationProcessor {
    private final Map<String, IBone> bones = new HashMap<>();

    /**
     * This always gives null, since no bone is ever added.
     */
    public IBone getBone(String name) { return bones.get(name); }
}
