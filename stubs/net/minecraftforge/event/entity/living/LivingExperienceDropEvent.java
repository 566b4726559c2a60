// Stand-in for Forge 40's LivingExperienceDropEvent (not Forge): the experience a dying entity drops; cancel to drop none.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class LivingExperienceDropEvent extends LivingEvent {
    private final int droppedExperience;

    public LivingExperienceDropEvent(LivingEntity entity, Player attackingPlayer, int originalExperience) {
        super(entity);
        droppedExperience = originalExperience;
    }

    public int getDroppedExperience() { return droppedExperience; }
}
