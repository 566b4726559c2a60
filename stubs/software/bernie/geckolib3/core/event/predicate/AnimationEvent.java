// Stand-in for GeckoLib 3.0's AnimationEvent (not GeckoLib): what a controller's predicate is handed.
package software.bernie.geckolib3.core.event.predicate;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;

/**
 * Holds a controller, moving flag and extra data; getExtraDataOfType returns the entries of one
 * type.
 */
public class AnimationEvent<T extends IAnimatable> {
    private final AnimationController<T> controller;
    private final boolean moving;
    private final List<Object> extraData;

    public AnimationEvent(AnimationController<T> controller, boolean moving, List<Object> extraData) {
        this.controller = controller;
        this.moving = moving;
        this.extraData = extraData;
    }

    public AnimationController<T> getController() { return controller; }
    public boolean isMoving() { return moving; }

    public <D> List<D> getExtraDataOfType(Class<D> type) {
        List<D> list = new ArrayList<>();
        for (Object o : extraData) if (type.isInstance(o)) list.add(type.cast(o));
        return list;
    }
}
