/*
 * Converts a LayoutSpec written for one screen into a pixel size and position on
 * ScreenSize.current. The constructor scales the width, height and reference spans by the smaller
 * of the width and height ratios, which keeps the aspect ratio. Non-negative x and y keep their
 * proportional place within the free space. Negative x and y are kept as codes that getX and getY
 * resolve against the current screen.
 */
package com.dornelio.overlay;

public final class ViewLayout {

	private LayoutSpec params;

	public ViewLayout(LayoutSpec baseLayout) {
		// Throws NullPointerException if ScreenSize.current has not been set yet.
		this.params = new LayoutSpec(ScreenSize.current, baseLayout);
	}

	public final int getX() {
		int screenWidth = this.params.screen.getWidth();

		// -3 pins the view to the left edge, -2 to the right edge, and -1 centres it; other
		// negative values are returned unchanged. For example, code -1 with width 180 on a
		// 480-wide screen gives (480 - 180) / 2 = 150.
		switch (this.params.x) {
		case -3:
			return 0;
		case -2:
			return screenWidth - this.params.width;
		case -1:
			return (screenWidth - this.params.width) / 2;
		default:
			return this.params.x;
		}
	}

	public final int getY() {
		int screenHeight = this.params.screen.getHeight();

		switch (params.y) {
		case -3:
			return 0;
		case -2:
			return screenHeight - params.height;
		case -1:
			return (screenHeight - params.height) / 2;
		default:
			return params.y;
		}
	}

	public final int getWidth() {
		return this.params.width;
	}

	public final int getHeight() {
		return this.params.height;
	}

	public static final class LayoutSpec {
		private ScreenSize screen;
		private int x;
		private int y;
		private int width;
		private int height;
		private float refHeight;
		private float refWidth;

		/**
		 * Full-size spec at 0,0 with reference spans of -1, which makes the scaling constructor
		 * use the screen's own width and height as spans.
		 */
		public LayoutSpec(ScreenSize screen, int width, int height) {
			this(screen, 0, 0, width, height, -1, -1);
		}

		public LayoutSpec(ScreenSize screen, int x, int y, int width,
				int height, int refWidth, int refHeight) {
			this.screen = screen;
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.refHeight = refHeight;
			this.refWidth = refWidth;
		}

		public LayoutSpec(ScreenSize screen, LayoutSpec baseLayout) {
			this.screen = screen;
			// For example, a base screen of 480 by 800 and a target of 960 by 1600 give scale
			// min(2, 2) = 2.
			float scale = Math.min(screen.getWidth() * 1.0F / baseLayout.screen.getWidth(), screen.getHeight() * 1.0F / baseLayout.screen.getHeight());
			this.width = (int) (baseLayout.width * scale);
			this.height = (int) (baseLayout.height * scale);
			this.refWidth = baseLayout.refWidth * scale;
			this.refHeight = scale * baseLayout.refHeight;

			if (baseLayout.x < 0) {
				this.x = baseLayout.x;
			} else {
				float span = this.refWidth < 0.0F ? screen.getWidth()
						: this.refWidth;
				float baseSpan = baseLayout.refWidth < 0.0F ? baseLayout.screen
						.getWidth() : baseLayout.refWidth;
				// Keeps the same fraction of free space to the left of the view, using float
				// division. For example, the title spec (x 95, width 180, ref 800) at scale 2
				// gives (1600 - 360) * (95 / 620) ≈ 190. For a full-screen spec this becomes 0 *
				// (0 / 0), which is NaN, and the int cast turns NaN into 0.
				this.x = ((int) ((span - this.width) * (baseLayout.x / (baseSpan - baseLayout.width))));
			}

			if (baseLayout.y < 0) {
				this.y = baseLayout.y;
			} else {
				float span = this.refHeight < 0.0F ? screen.getHeight()
						: this.refHeight;
				float baseSpan = baseLayout.refHeight < 0.0F ? baseLayout.screen
						.getHeight() : baseLayout.refHeight;
				// Same mapping vertically: the title spec (y 30, height 38, ref 480) at scale 2
				// gives (960 - 76) * (30 / 442) = 60.
				this.y = ((int) ((span - this.height) * (baseLayout.y / (baseSpan - baseLayout.height))));
			}
		}
	}
}
