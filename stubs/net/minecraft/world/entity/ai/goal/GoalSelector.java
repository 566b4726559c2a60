// Stand-in for Minecraft 1.18.2's GoalSelector (not the game): only what RSMC calls. Holds a mob's goals; tick()
// starts usable goals by priority and stops finished ones.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void removeGoal(Goal goal) { availableGoals.removeIf(w -> { if (w.m_26015_() == goal && w.isRunning()) w.stop(); return w.m_26015_() == goal; }); }

    public void tick() {
        for (WrappedGoal w : availableGoals.stream().sorted(Comparator.comparingInt(WrappedGoal::getPriority)).toList()) {
            if (w.isRunning() && !w.canContinueToUse()) w.stop();
            else if (!w.isRunning() && w.canUse()) w.start();
            if (w.isRunning()) w.tick();
        }
    }
}
