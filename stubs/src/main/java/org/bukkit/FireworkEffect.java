// Stand-in for the Bukkit 1.8 API: only what Designer calls, with the real kinds and signatures.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final Type type;
	private final List<Color> colors, fadeColors;
	private final boolean flicker, trail;

	private FireworkEffect(Builder builder) {
		type = builder.type;
		colors = new ArrayList<Color>(builder.colors);
		fadeColors = new ArrayList<Color>(builder.fadeColors);
		flicker = builder.flicker;
		trail = builder.trail;
	}

	public static Builder builder() {
		return new Builder();
	}

	public Type getType() {
		return type;
	}

	/**
	 * This list can be changed by callers; Bukkit returns an immutable one.
	 */
	public List<Color> getColors() {
		return colors;
	}

	public List<Color> getFadeColors() {
		return fadeColors;
	}

	public boolean hasFlicker() {
		return flicker;
	}

	public boolean hasTrail() {
		return trail;
	}

	public static final class Builder {
		private Type type = Type.BALL;
		private final List<Color> colors = new ArrayList<Color>(), fadeColors = new ArrayList<Color>();
		private boolean flicker, trail;

		Builder() {
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fadeColors.add(color);
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Builds even with no colour, where Bukkit throws IllegalStateException.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
