// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
}
