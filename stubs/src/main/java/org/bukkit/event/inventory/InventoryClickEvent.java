// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final ItemStack current;
	private Result result = Result.DEFAULT;

	public InventoryClickEvent(InventoryView view, ItemStack current) {
		this.view = view;
		this.current = current;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	/**
	 * Gives the constructor's item; Bukkit reads the view at the clicked slot unless outside.
	 */
	public ItemStack getCurrentItem() {
		return current;
	}

	public void setCancelled(boolean cancel) {
		setResult(cancel ? Result.DENY : Result.ALLOW);
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}
}
