// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
