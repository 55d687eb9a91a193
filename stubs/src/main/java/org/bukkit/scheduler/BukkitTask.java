// Stand-in for the Bukkit server API (stubs/): a scheduled task.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * A class here, unlike Bukkit's BukkitTask interface, and it lacks getTaskId and getOwner.
 */
public class BukkitTask {

    final Plugin owner;
    final Runnable runnable;
    final long period;
    long nextRun;
    private boolean cancelled;

    BukkitTask(Plugin owner, Runnable runnable, long nextRun, long period) {
        this.owner = owner;
        this.runnable = runnable;
        this.nextRun = nextRun;
        this.period = period;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
