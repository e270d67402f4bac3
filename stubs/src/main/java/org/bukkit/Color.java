// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit;

public final class Color {
	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		for(int channel : new int[] {red, green, blue}) {
			if(channel < 0 || channel > 255) {
				throw new IllegalArgumentException("Colour channel " + channel + " is not in 0..255");
			}
		}
		return new Color(red, green, blue);
	}

	@Override
	public String toString() {
		return red + "," + green + "," + blue;
	}
}
