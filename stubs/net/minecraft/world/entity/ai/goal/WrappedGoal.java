// Stand-in for Minecraft 1.18.2's WrappedGoal (not the game): only what RSMC calls. A goal with its priority.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal extends Goal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

    public Goal m_26015_() { return goal; }

    public Goal getGoal() { return m_26015_(); }

    public int getPriority() { return priority; }

    public boolean isRunning() { return running; }

    public boolean canUse() { return goal.canUse(); }

    public boolean canContinueToUse() { return goal.canContinueToUse(); }

    /**
     * Unlike Minecraft, repeated start or stop calls still reach the goal.
     */
    public void start() { running = true; goal.start(); }

    public void stop() { running = false; goal.stop(); }

    public void tick() { goal.tick(); }
}
