// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Stream<WrappedGoal> m_25386_() {
        return availableGoals.stream().filter(WrappedGoal::isRunning);
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }

    /**
     * No flags can be disabled here; Minecraft's disabled flags stop and block goals.
     */
    public void tick() {
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning() && !goal.m_8045_()) {
                goal.m_8041_();
            }
        }
        lockedFlags.values().removeIf(goal -> !goal.isRunning());
        for (WrappedGoal goal : availableGoals) {
            if (!goal.isRunning() && this.canReplaceAll(goal) && goal.m_8036_()) {
                for (Goal.Flag flag : goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.put(flag, goal);
                    if (holder != null) {
                        holder.m_8041_();
                    }
                }
                goal.m_8056_();
            }
        }
        for (WrappedGoal goal : availableGoals) {
            if (goal.isRunning()) {
                goal.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            // Priority alone decides; Minecraft also keeps a holder that is not interruptable.
            if (holder != null && holder.isRunning() && holder.getPriority() <= goal.getPriority()) {
                return false;
            }
        }
        return true;
    }
}
