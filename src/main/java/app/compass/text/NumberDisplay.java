/*
 * Draws a signed decimal number as two digit labels plus an optional minus glyph. setValue splits
 * the value into a sign flag, integer digits and zero-padded fraction digits, and stores them as
 * label text. render then lays the pieces out left to right from posX each frame, placing the
 * fraction after the integer label's digits and its trailing glyph. The constructor and
 * refreshGlyphs choose textures for whichever layout SpriteRenderer.CompassState reports, so a
 * layout change only shows after refreshGlyphs runs.
 */
package app.compass.text;

import app.geom.Point;
import app.render.SpriteRenderer;
import app.ui.GameRenderer;
import app.ui.texture.TextureManager;

public class NumberDisplay extends Widget {
	public float posX;
	public float posY;
	public float gap;
	public float scale;
	public int decimals;
	public float valueOffset = 15;
	public boolean negative = false;

	public TextureManager.ClipTexture minusGlyph;

	public LocaleStrings integerPart = new LocaleStrings();
	public LocaleStrings fractionPart = new LocaleStrings();

	public NumberDisplay(float x, float y, float scale, float gap, int decimals) {
		super();

		this.posX = x;
		this.posY = y;
		this.scale = scale;
		// gap is stored already multiplied by scale, so render adds it directly in screen units;
		// for example, scale 0.5 and gap 4 store 2.
		this.gap = scale * gap;
		this.decimals = decimals;

		// Replaces the field's initial 15; the minus glyph is drawn in this space to the left of
		// the digits.
		valueOffset = 32 * scale;

		boolean hr = SpriteRenderer.CompassState.isHrLayout();

		if (hr) {
			this.integerPart.hrNames();
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.integerPart.jrNames();
		} else {
			this.integerPart.rNames();
		}

		this.integerPart.align = TextLabel.Align.ALIGN_TYPE_LEFT;

		this.integerPart.setPosition(this.posX, this.posY);
		// updateMetrics can run before scale is set because it only reads unscaled glyph sizes;
		// scale is applied later, when drawing.
		this.integerPart.updateMetrics();
		this.integerPart.scale = this.scale;
		// setColor switches the label to colour drawing, so the label's alpha field no longer
		// affects it.
		this.integerPart.setColor(0xFFFFFFFF);

		// The integer label draws this glyph after its digits, which takes one character slot
		// ahead of the fraction.
		if (hr) {
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_dot");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_dot");
		} else {
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_dot");
		}

		if (hr) {
			this.fractionPart.hrNames();
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.fractionPart.jrNames();
		} else {
			this.fractionPart.rNames();
		}

		this.fractionPart.align = TextLabel.Align.ALIGN_TYPE_LEFT;

		this.fractionPart.setPosition(this.posX, this.posY);
		this.fractionPart.updateMetrics();
		this.fractionPart.scale = this.scale;
		this.fractionPart.setColor(0xFFFFFFFF);

		if (hr) {
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_do");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_do");
		} else {
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_do");
		}

		if (SpriteRenderer.CompassState.isHrLayout()) {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("hr_minus");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("jr_minus");
		} else {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("r_minus");
		}

	}

	@Override
	public void render(GameRenderer gr) {
		float offset = this.valueOffset;
		if (this.negative) {
			// Adding half the scaled width puts the minus glyph's left edge at posX, since
			// drawClip takes a centre point.
			this.drawClip(gr, this.minusGlyph, this.posX + this.minusGlyph.width * this.scale * 0.5f, this.posY, this.scale, this.scale, 0.f, 0xFFFFFFFF);
		}
		this.integerPart.textPosition.x = this.posX + offset;
		this.integerPart.render(gr);
		// The +1 skips the slot used by the integer label's trailing glyph. Example: offset 16,
		// scaled char width 16.5, integer text "12" and gap 2 give posX + 16 + 16.5 * 3 + 2 = posX
		// + 67.5.
		this.fractionPart.textPosition.x =
				this.posX + offset + this.integerPart.getScaledCharWidth() * (this.integerPart.getTextLength() + 1) + this.gap;
		this.fractionPart.render(gr);
	}

	/**
	 * Fetches the same textures, and calls the same naming method on both labels, as the
	 * constructor does for the current layout; widths set by updateMetrics at construction are not
	 * recomputed.
	 */
	public void refreshGlyphs() {
		if (SpriteRenderer.CompassState.isHrLayout()) {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("hr_minus");
			this.integerPart.hrNames();
			this.fractionPart.hrNames();
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_dot");
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_do");
		} else if (SpriteRenderer.CompassState.isJrLayout()) {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("jr_minus");
			this.integerPart.jrNames();
			this.fractionPart.jrNames();
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_dot");
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_do");
		} else {
			this.minusGlyph = SpriteRenderer.textureManager.getClipTexture("r_minus");
			this.integerPart.rNames();
			this.fractionPart.rNames();
			this.integerPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_dot");
			this.fractionPart.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_do");
		}
	}

	public void setValue(float value) {
		// The sign is kept apart and shown only by the minus glyph; both labels receive the
		// magnitude.
		this.negative = value < 0;
		value = Math.abs(value);
		// The cast truncates toward zero, which equals floor for the non-negative magnitude.
		long integer = (int)value;
		this.integerPart.setText((int)integer);

		TextLabel fraction = this.fractionPart;
		// Example with decimals 2 and value -3.0625: the integer text is "3", fraque is 0.0625,
		// factor is 100, fraction_value is 6, and padding gives "06".
		float fraque = value - (float)Math.floor(value);
		int decimals = this.decimals;

		float factor = 1.f;
		for (int i = 0; i < decimals; i++) {
			factor *= 10;
		}

		// Flooring drops any further digits instead of rounding them. With decimals 0 the factor
		// is 1 and fraction_value is 0, so the text becomes "0" because the padding count is
		// negative.
		int fraction_value = (int)Math.floor(fraque * factor);
		String result = String.valueOf(fraction_value);

		// left-pad the fraction with zeros up to the configured number of decimals
		decimals = this.decimals;
		int len = decimals - result.length();
		for (int i = 0; i < len; i++) {
			result = "0" + result;
		}

		// Assigned directly rather than through setText, so the leading zeros are kept.
		fraction.text = result;
	}

	/**
	 * render overwrites both labels' x from posX on every frame, so the y values set here are the
	 * ones that last.
	 */
	public void setPosition(float x, float y) {
		this.posX = x;
		this.posY = y;
		Point textPosition = this.integerPart.textPosition;
		textPosition.x = x;
		textPosition.y = y;
		textPosition = this.fractionPart.textPosition;
		textPosition.x = x;
		textPosition.y = y;
	}
}
