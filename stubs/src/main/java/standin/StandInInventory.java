// Stand-in for a Minecraft server running Bukkit 1.8: a chest, crafting or player inventory.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
	private final ItemStack[] items;
	private final String title;

	public StandInInventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** Puts each stack into the first empty slot; returns those that found none, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < stacks.length; i++) {
			int slot = Arrays.asList(items).indexOf(null);
			if(slot < 0) {
				left.put(i, stacks[i]);
			}else {
				items[slot] = stacks[i];
			}
		}
		return left;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public String getTitle() {
		return title;
	}
}
