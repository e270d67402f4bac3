// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit;

public enum Material {
	AIR(0), STICK(280), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), LEATHER(334),
	FIREWORK(401), SULPHUR(289), GLOWSTONE_DUST(348), PAPER(339), FIREBALL(385), FEATHER(288), GOLD_NUGGET(371),
	SKULL_ITEM(397), COAL_BLOCK(173), STAINED_CLAY(159);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for(Material material : values()) {
			if(material.id == id) {
				return material;
			}
		}
		return null;
	}
}
