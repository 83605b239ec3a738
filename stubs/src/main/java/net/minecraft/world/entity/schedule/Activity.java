// Stand-in for Minecraft's Activity: only what topsyturvy calls.
package net.minecraft.world.entity.schedule;

public final class Activity {
    public static final Activity REST = new Activity("rest");
    public static final Activity WORK = new Activity("work");
    public static final Activity PLAY = new Activity("play");

    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
