// Stand-in for a Minecraft server running Bukkit 1.8: the item metas that ItemStack hands out.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemMetaImpl implements ItemMeta {
	private String displayName;
	private List<String> lore;

	/** A new meta of the kind the material carries, or null for AIR. */
	public static ItemMeta forType(Material type) {
		switch(type) {
		case AIR:
			return null;
		case LEATHER_HELMET:
		case LEATHER_CHESTPLATE:
		case LEATHER_LEGGINGS:
		case LEATHER_BOOTS:
			return new LeatherArmorMetaImpl();
		case FIREWORK:
			return new FireworkMetaImpl();
		default:
			return new ItemMetaImpl();
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	/**
	 * Hands out the stored list, shared with clones; Bukkit returns a copy.
	 */
	public List<String> getLore() {
		return lore;
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public ItemMetaImpl clone() {
		try {
			return (ItemMetaImpl) super.clone();
		} catch(CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{displayName=" + displayName + "}";
	}

	static class LeatherArmorMetaImpl extends ItemMetaImpl implements LeatherArmorMeta {
		private Color color;

		public Color getColor() {
			return color;
		}

		public void setColor(Color color) {
			this.color = color;
		}
	}

	static class FireworkMetaImpl extends ItemMetaImpl implements FireworkMeta {
		private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
		private int power;

		public void addEffect(FireworkEffect effect) {
			effects.add(effect);
		}

		/**
		 * Returns the live list; Bukkit gives an immutable copy.
		 */
		public List<FireworkEffect> getEffects() {
			return effects;
		}

		public int getPower() {
			return power;
		}

		/**
		 * No range check; Bukkit rejects a negative power.
		 */
		public void setPower(int power) {
			this.power = power;
		}

		@Override
		public FireworkMetaImpl clone() {
			FireworkMetaImpl copy = (FireworkMetaImpl) super.clone();
			copy.effects = new ArrayList<FireworkEffect>(effects);
			return copy;
		}
	}
}
