// Stand-in for the Bukkit server API (stubs/): runs tasks on the ticks that the host advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Bukkit declares BukkitScheduler as an interface; this stub is a concrete class.
 */
public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * The task runs first after delay ticks, then every period ticks, until it is cancelled.
     */
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask bukkitTask = new BukkitTask(plugin, task, currentTick + Math.max(1, delay), Math.max(1, period));
        tasks.add(bukkitTask);
        return bukkitTask;
    }

    public List<BukkitTask> getPendingTasks() {
        tasks.removeIf(BukkitTask::isCancelled);
        return new ArrayList<>(tasks);
    }

    public void cancelTasks(Plugin plugin) {
        for (BukkitTask task : tasks)
            if (task.owner == plugin) task.cancel();
    }

    /**
     * Host's part: the server's clock.
     */
    public void advanceTicks(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitTask task : getPendingTasks()) {
                if (task.isCancelled() || task.nextRun > currentTick) continue;
                task.nextRun += task.period;
                task.runnable.run();
            }
        }
    }
}
