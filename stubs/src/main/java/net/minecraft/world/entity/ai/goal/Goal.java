// Stand-in for Minecraft's Goal: only what topsyturvy calls.
package net.minecraft.world.entity.ai.goal;

/** A goal as the mob's selectors hold it; nothing ticks goals here. */
public abstract class Goal {
    public abstract boolean canUse();

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    /** Goals run every other tick, so a delay in ticks counts half as many goal runs. */
    protected static int reducedTickDelay(int ticks) {
        return (ticks + 1) / 2;
    }
}
