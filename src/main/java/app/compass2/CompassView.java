/*
 * Shows the heading as a whole-degree readout, with a compass-point glyph centred horizontally on
 * it and a heading-label glyph drawn at a small offset, and fades them in from transparent. update
 * reads the bearing and declination from SpriteRenderer.CompassState, and updateHeading turns them
 * into the readout text and one of eight directions. render then draws the matching glyph, the
 * readout and the label glyph. applyLayout and loadGlyphs pick positions, scales and textures from
 * the layout and wide flags in CompassState.
 */
package app.compass2;

import app.compass.text.LocaleStrings;
import app.compass.text.TextLabel;
import app.compass.text.Widget;
import app.geom.Point;
import app.render.SpriteRenderer;
import app.ui.GameRenderer;
import app.ui.texture.TextureManager;
import common.math.AngleUtil;

public class CompassView extends Widget {
	public TextureManager.ClipTexture glyphEast;

	public float fadeProgress = 0.f;
	public TextureManager.ClipTexture glyphNorth;

	/**
	 * Initial value only; applyLayout replaces it with 0.5782807 during construction.
	 */
	public float scale = 0.5705011f;
	public TextureManager.ClipTexture glyphMagneticHeading;

	public TextureManager.ClipTexture glyphTrueHeading;

	public TextureManager.ClipTexture glyphWest;

	public float textScale = 0.5705011f;

	public float textOffsetX = -14;

	public float textOffsetY = 0;

	public float tiltOffset = 0;

	/**
	 * Starts with an alpha byte of zero, so nothing is visible until update raises the alpha.
	 */
	public int color = 0xFFFFFF;

	public LocaleStrings readout = new LocaleStrings();

	public TextureManager.ClipTexture glyphSouth;

	public TextureManager.ClipTexture glyphNorthEast;

	public TextureManager.ClipTexture glyphNorthWest;

	public TextureManager.ClipTexture glyphSouthEast;

	public TextureManager.ClipTexture glyphSouthWest;

	/**
	 * Overwritten by applyLayout in the constructor.
	 */
	public Point readoutPosition = new Point(360.f, 512.f);

	public static enum Direction {
		EAST,
		WEST,
		SOUTH,
		NORTH,
		NORTH_EAST,
		NORTH_WEST,
		SOUTH_EAST,
		SOUTH_WEST;
	}

	/**
	 * Set by updateHeading; render maps it to one of the eight direction glyphs.
	 */
	public Direction heading = Direction.NORTH;

	public CompassView() {
		super();
		// applyLayout has to run before readout.setPosition below, because it fills
		// readoutPosition.
		applyLayout();

		this.size.x = 720;
		this.size.y = 300;

		this.position.x = 0;
		this.position.y = 969;

		this.loadGlyphs();

		boolean hr = SpriteRenderer.CompassState.isHrLayout();

		if (hr) {
			this.readout.hrNames();
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.readout.jrNames();
		} else {
			this.readout.rNames();
		}

		this.readout.align = TextLabel.Align.ALIGN_TYPE_LEFT;

		this.readout.setPosition(this.readoutPosition.x, this.readoutPosition.y - 0);
		this.readout.updateMetrics();
		// The readout uses the same scale as the direction glyph.
		this.readout.scale = this.scale * 1.f;

		if (hr) {
			// This is the same trailing glyph that NumberDisplay puts after its fraction digits.
			this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_do");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_do");
		} else {
			this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_do");
		}
	}

	@Override
	public void render(GameRenderer gr) {
		if (!SpriteRenderer.CompassState.isEnabled()) {
			return;
		}

		// Covers the digit slots only; the trailing glyph's slot is not counted, so the direction
		// glyph centres on the digits. Example: a scaled char width of 20 and the text "270" give
		// 60.
		float textWidth = this.readout.getScaledCharWidth() * this.readout.getTextLength();
		float baseScale = this.scale * 1;

		TextureManager.ClipTexture tex = null;
		switch (heading) {
			case WEST:
				tex = glyphWest;
				break;
			case SOUTH:
				tex = glyphSouth;
				break;
			case NORTH:
				tex = glyphNorth;
				break;
			case NORTH_EAST:
				tex = glyphNorthEast;
				break;
			case NORTH_WEST:
				tex = glyphNorthWest;
				break;
			case SOUTH_EAST:
				tex = glyphSouthEast;
				break;
			case SOUTH_WEST:
				tex = glyphSouthWest;
				break;
			// EAST reaches this default.
			default:
				tex = glyphEast;
		}

		// centre the direction glyph over the degree readout
		float text_offset = (textWidth - tex.width * baseScale) * 0.5f;
		// Example: textWidth 60 and a glyph 40 wide at scale 0.5 give a width of 20, a text_offset
		// of 20 and a half width of 10, so the centre lands at readoutPosition.x + 30, the middle
		// of the digits.
		float text_half_width = tex.width * baseScale * 0.5f;

		// drawClip is given the glyph centre, which is its left edge plus half its width.
		this.drawClip(gr, tex, readoutPosition.x + (text_half_width + text_offset),
				readoutPosition.y + 0,
				baseScale, baseScale, 0.f, this.color);

		// The readout starts at readoutPosition.x, so the glyph stays centred over it when the
		// number of digits changes.
		this.readout.textPosition.x = readoutPosition.x;

		this.readout.render(gr);

		// Placed at fixed offsets from readoutPosition with its own textScale, both chosen by
		// applyLayout.
		this.drawClip(gr, this.glyphTrueHeading, readoutPosition.x + textOffsetX, readoutPosition.y + textOffsetY, textScale, textScale,
				0, this.color);

	}

	@Override
	public boolean update(float dt) {
		if (!SpriteRenderer.CompassState.isEnabled()) {
			return false;
		}
		// Inside updateHeading, the declination is subtracted from the bearing before the readout
		// is computed.
		this.updateHeading(SpriteRenderer.CompassState.getDeclination());

		if (this.fadeProgress < 1.f) {
			// Progress grows by 2.5 per unit of dt, so the fade completes once dt adds up to 0.4.
			this.fadeProgress += dt * 2.5f;
			if (this.fadeProgress >= 1.f) {
				this.readout.alpha = 255;
				// After progress reaches 1, this block is skipped and the colour stays opaque
				// white.
				this.color = 0xFFFFFFFF;
			} else {
				int alpha = (int)(this.fadeProgress * 255.f);
				// At progress 0.5, alpha is 127 and the colour is 0x7FFFFFFF. Alpha values of 128
				// or more set the sign bit but still give the intended bit pattern.
				this.color = (alpha << 24) + 0xFFFFFF;
				this.readout.alpha = alpha;
			}
		}

		// Returns false on every path.
		return false;
	}

	public void applyLayout() {

		// Set to 1 for either the hr or the jr layout, so both use the s2 row and the same text
		// offsets.
		int hrLayout = SpriteRenderer.CompassState.isHrLayout() ? 1 : SpriteRenderer.CompassState.isJrLayout() ? 1 : 0;

		SpriteRenderer.CompassState s = SpriteRenderer.CompassState.state;
		// readout height for the plain layout (s1) and the hr/jr layouts (s2)
		float s1 = s.wide ? 156.1f: 156.0f;
		float s2 = 162.7f;
		// wide changes x and, slightly, the plain-layout y; the wide and narrow branches below
		// assign the same fields from these locals.
		float x = s.wide ? 633.f : 375.f;

		if (s.wide) {
			if (hrLayout != 0) {
				this.readoutPosition.x = x;
				this.readoutPosition.y = s2;
			} else {
				this.readoutPosition.x = x;
				this.readoutPosition.y = s1;
			}
		} else {
			if (hrLayout != 0) {
				this.readoutPosition.x = x;
				this.readoutPosition.y = s2;
			} else {
				this.readoutPosition.x = x;
				this.readoutPosition.y = s1;
			}
		}

		// Overrides the field initialiser; the readout receives the same value below.
		this.scale = 0.5782807f;

		if (s.wide) {
			if (hrLayout != 0) {
				// Text offsets and textScale depend only on hrLayout, because the wide and narrow
				// branches set the same values.
				this.textOffsetX = -14;
				this.textOffsetY = -34;
				this.textScale = 0.5f;
			} else {
				this.textOffsetX = -14;
				this.textOffsetY = -31;
				this.textScale = 0.45f;
			}
		} else {
			if (hrLayout != 0) {
				this.textOffsetX = -14;
				this.textOffsetY = -34;
				this.textScale = 0.5f;
			} else {
				this.textOffsetX = -14;
				this.textOffsetY = -31;
				this.textScale = 0.45f;
			}
		}

		this.tiltOffset = 0;
		if (s.wide) {
			if (hrLayout != 0) {
			} else {
				// Only the wide plain layout gets a non-zero tiltOffset.
				this.tiltOffset = -22;
			}
		}

		this.readout.scale = 0.5782807f;
		// Moves the readout label to the position just computed.
		this.readout.setPosition(readoutPosition.x, readoutPosition.y - 0);
	}


	@Override
	public Widget hitTest(float x, float y) {
		// Reports no hit for any point.
		return null;
	}

	public void updateHeading(float offset)  {
		float heading = SpriteRenderer.CompassState.getBearing();

		float f = AngleUtil.wrap(heading - offset, 360.f);

		// readout shows the heading rounded to whole degrees
		int whole = (int)f;
		// Rounds to the nearest degree, with an exact .5 rounding down, and shows 360 minus that.
		// Example: f of 89.7 gives whole 89, which rounds to 90, so the readout shows 270.
		this.readout.setText((int) AngleUtil.wrap(360 - (whole + (f - whole > 0.5f ? 1 : 0)), 360.f));

		// Mirrors f the same way as the readout, so the direction matches the number: 89.7 becomes
		// 270.3, which falls in the WEST sector.
		f = AngleUtil.wrap(360.f - f, 360.f);

		Direction d = Direction.NORTH;

		// Eight 45-degree sectors are centred on the compass points. Values from 337.5 up keep the
		// NORTH default, which closes the sector around 0.
		if (f < 22.5f) {

			d = Direction.NORTH;

		} else if (f < 67.5f) {

			d = Direction.NORTH_EAST;

		} else if (f < 112.5f) {

			d = Direction.EAST;

		} else if (f < 157.5f) {

			d = Direction.SOUTH_EAST;

		} else if (f < 202.5f) {

			d = Direction.SOUTH;

		} else if (f < 247.5f) {

			d = Direction.SOUTH_WEST;

		} else if (f < 292.5f) {

			d = Direction.WEST;

		} else if (f < 337.5f) {

			d = Direction.NORTH_WEST;

		}

		this.heading = d;
	}

	public void loadGlyphs() {

		// Each branch loads the same ten textures under that layout's names, using the same layout
		// checks as the constructor.
		if (SpriteRenderer.CompassState.isHrLayout()) {
			this.glyphMagneticHeading = SpriteRenderer.textureManager.
					getClipTexture("hr_h_magnetic_heading");
			this.glyphTrueHeading = SpriteRenderer.textureManager.
					getClipTexture("hr_h_true_heading");

			this.glyphEast = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_e_h");
			this.glyphWest = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_w_h");
			this.glyphSouth = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_s_h");
			this.glyphNorth = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_n_h");
			this.glyphNorthEast = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_ne_h");
			this.glyphNorthWest = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_nw_h");
			this.glyphSouthEast = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_se_h");
			this.glyphSouthWest = SpriteRenderer.textureManager.
					getClipTexture("hr_dir_sw_h");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.glyphMagneticHeading = SpriteRenderer.textureManager.
					getClipTexture("jr_j_magnetic_heading");
			this.glyphTrueHeading = SpriteRenderer.textureManager.
					getClipTexture("jr_j_true_heading");

			this.glyphEast = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_e_j");
			this.glyphWest = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_w_j");
			this.glyphSouth = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_s_j");
			this.glyphNorth = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_n_j");
			this.glyphNorthEast = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_ne_j");
			this.glyphNorthWest = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_nw_j");
			this.glyphSouthEast = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_se_j");
			this.glyphSouthWest = SpriteRenderer.textureManager.
					getClipTexture("jr_dir_sw_j");
		} else {
			this.glyphMagneticHeading = SpriteRenderer.textureManager.
					getClipTexture("r_magnetic_her_ading");
			this.glyphTrueHeading = SpriteRenderer.textureManager.
					getClipTexture("r_true_heading");

			this.glyphEast = SpriteRenderer.textureManager.
					getClipTexture("r_dir_e");
			this.glyphWest = SpriteRenderer.textureManager.
					getClipTexture("r_dir_w");
			this.glyphSouth = SpriteRenderer.textureManager.
					getClipTexture("r_dir_s");
			this.glyphNorth = SpriteRenderer.textureManager.
					getClipTexture("r_dir_n");
			this.glyphNorthEast = SpriteRenderer.textureManager.
					getClipTexture("r_dir_ne");
			this.glyphNorthWest = SpriteRenderer.textureManager.
					getClipTexture("r_dir_nw");
			this.glyphSouthEast = SpriteRenderer.textureManager.
					getClipTexture("r_dir_se");
			this.glyphSouthWest = SpriteRenderer.textureManager.
					getClipTexture("r_dir_sw");
		}

	}
}
