// Stand-in for a Minecraft server running Bukkit 1.8: a player typing at the console.
package standin;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayer implements Player {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private final PrintStream out;
	private final StandInInventory inventory = new StandInInventory(36, "Inventory");
	private final Location location = new Location();
	/** The view the player has open, or null. */
	InventoryView view;

	public StandInPlayer(String name, boolean op, Set<String> permissions, PrintStream out) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[" + name + "] sound " + sound + " pitch " + pitch);
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The open view, or as on a real server a view of the player's own inventory when nothing is open. */
	public InventoryView getOpenInventory() {
		return view != null ? view : view(inventory);
	}

	public InventoryView openInventory(Inventory top) {
		closeInventory();
		view = view(top);
		return view;
	}

	private InventoryView view(final Inventory top) {
		return new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}

			public HumanEntity getPlayer() {
				return StandInPlayer.this;
			}
		};
	}

	public void closeInventory() {
		view = null;
	}
}
