// Stand-in for GeckoLib 3.0's EntityModelData (not GeckoLib): the head angles handed to an entity model.
package software.bernie.geckolib3.model.provider.data;

public class EntityModelData {
    public float headPitch, netHeadYaw;
}
