// Stand-in for Minecraft's GoalSelector: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Predicate;

/** Holds a mob's goals with their priorities; never runs them. */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        availableGoals.removeIf(wrapped -> filter.test(wrapped.getGoal()));
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return availableGoals;
    }
}
