/*
 * Draws a string of decimal digits as texture glyphs, one fixed-width slot per character, with
 * leading zeros up to minDigits and an optional trailing glyph after the last slot. updateMetrics
 * derives the slot width and half width from the glyph for 0, so it only takes effect once the
 * glyph array is filled. render then places every glyph from textPosition, the align mode and
 * scale. drawGlyph takes its colour from drawType, which setColor switches to a fixed colour.
 */
package app.compass.text;

import app.geom.Point;
import app.ui.GameRenderer;
import app.ui.texture.TextureManager;

public class TextLabel extends Widget {
	public VertAlign vertAlign = VertAlign.VERT_ALIGN_TYPE_CENTER;

	public int alpha = 255;

	/**
	 * Indexed by digit value, 0 to 9.
	 */
	public TextureManager.ClipTexture[] glyphs = new TextureManager.ClipTexture[10];

	public Align align = Align.ALIGN_TYPE_LEFT;

	public int colorOverride = 0xFFFFFFFF;

	public DrawType drawType = DrawType.DRAW_TYPE_NORMAL;

	public float halfWidth;

	public float alignOffset;

	/**
	 * Keeps the default of 33 until updateMetrics replaces it with the width of the 0 glyph.
	 */
	public int charWidth;

	public Point textPosition;

	public int minDigits;

	public float scale;

	public String text;

	public TextureManager.ClipTexture trailingGlyph;

	public TextLabel() {
		this.charWidth = 33;
		this.minDigits = 1;
		this.text = new String();
		this.halfWidth = 0;
		this.alignOffset = 0;
		this.textPosition = new Point();
		this.scale = 1;
		this.trailingGlyph = null;

	}

	public void setText(long value) {
		this.text = String.valueOf(value);
	}

	public void setPosition(float x, float y) {

		this.textPosition.x = x;
		this.textPosition.y = y;
	}

	public void drawGlyph(GameRenderer gr, TextureManager.ClipTexture texture,
						  float x, float y, float scale_x, float scale_y) {
		int color = 0x0;
		switch (this.drawType) {
			case DRAW_TYPE_NORMAL:
				color = 0xFFFFFFFF;
				if (this.alpha < 255) {
					// Alpha goes into the top byte over opaque-white RGB, so alpha 128 gives
					// 0x80FFFFFF. Adding acts like a bitwise or because the low 24 bits of the
					// shifted value are zero.
					color = 0xFFFFFF + (this.alpha << 24);
				}
				break;
			case DRAW_TYPE_COLOR:
				// The alpha field is ignored in this mode.
				color = this.colorOverride;
				break;
			default:
				return;
		}

		this.drawClip(gr, texture, x, y, scale_x, scale_y, 0.f, color);
	}

	@Override
	public void render(GameRenderer gr) {
		int textLength = this.getTextLength();
		int minDigits = this.minDigits;
		int padLength = 0;

		if (minDigits > textLength) {
			padLength = minDigits - textLength;
		}

		// centerX and rightX count half widths. With three digits and no trailing glyph, centerX
		// is -2 and rightX is -5; a trailing glyph moves centerX one half width further left and
		// rightX two.
		int centerX = 1 - textLength;
		int rightX = 1 - textLength * 2;

		if (this.trailingGlyph != null) {
			centerX = -textLength;
			rightX = -1 - textLength * 2;
		}

		// Each padding zero moves centred text back by half a slot and right-aligned text by a
		// whole slot.
		centerX -= padLength;
		rightX -= padLength * 2;


		for (int i = 0; i < textLength; ++i) {
			// Subtracting 48, the code of '0', turns a digit character into its value; any other
			// character is skipped but still uses up its slot.
			int digit = this.text.charAt(i) - 48;
			if (digit < 0) {
				continue;
			}
			if (digit > 9) {
				continue;
			}

			TextureManager.ClipTexture glyph = null;
			float x = 0;

			switch (this.align) {
				case ALIGN_TYPE_LEFT:
					glyph = this.glyphs[digit];
					// Adding half a width to the centre point that drawClip takes makes
					// textPosition.x the left edge of the first slot.
					x = this.halfWidth;
					break;
				case ALIGN_TYPE_CENTER:
					glyph = this.glyphs[digit];
					x = ((float)centerX * this.halfWidth);
					break;
				case ALIGN_TYPE_RIGHT:
					glyph = this.glyphs[digit];
					x = ((float)rightX * this.halfWidth);
					break;
				default:
					continue;
			}

			float scale = this.scale;
			// Digits start after the padding slots, so character i is drawn in slot i + padLength.
			this.drawGlyph(gr, glyph, x * scale + this.textPosition.x + (float)(i + padLength) * (float)this.charWidth * scale, this.textPosition.y + this.alignOffset * scale,
					scale, scale);
		}


		// leading zeros fill the text up to minDigits
		if (padLength > 0) {
			for (int i = 0; i < padLength; ++i) {
				float x = 0;

				switch (this.align) {
					case ALIGN_TYPE_LEFT:
						x = this.halfWidth;
						break;
					case ALIGN_TYPE_CENTER:
						x = ((float)centerX * this.halfWidth);
						break;
					case ALIGN_TYPE_RIGHT:
						x = ((float)rightX * this.halfWidth);
						break;
					default:
						continue;
				}

				float scale = this.scale;
				// Padding zeros fill slots 0 to padLength - 1, ahead of the digits.
				this.drawGlyph(gr, this.glyphs[0], x * scale + this.textPosition.x + (float)(i) * (float)this.charWidth * scale, this.textPosition.y + this.alignOffset * scale,
						scale, scale);
			}
		}

		if (this.trailingGlyph != null) {
			float x = 0;

			switch (this.align) {
				case ALIGN_TYPE_LEFT:
					x = this.halfWidth;
					break;
				case ALIGN_TYPE_CENTER:
					x = ((float)centerX * this.halfWidth);
					break;
				case ALIGN_TYPE_RIGHT:
					x = ((float)rightX * this.halfWidth);
					break;
				default:
					return;
			}

			float scale = this.scale;
			// The trailing glyph takes the slot after the last digit, at index textLength +
			// padLength.
			this.drawGlyph(gr, this.trailingGlyph, x * scale + this.textPosition.x + (float)(textLength + padLength) * (float)this.charWidth * scale, this.textPosition.y + this.alignOffset * scale,
					scale, scale);
		}
	}

	public void setGlyphs(TextureManager.ClipTexture[] glyphs) {
		// Copies the first ten references, so the argument needs at least ten entries.
		for (int i = 0; i < 10; ++i) {
			this.glyphs[i] = glyphs[i];
		}
	}

	public float getScaledCharWidth() {
		return this.charWidth * this.scale;
	}

	public void updateMetrics() {

		// Until the 0 glyph is present, the constructor defaults stay in place.
		if (this.glyphs[0] == null) {
			return;
		}

		this.halfWidth = this.glyphs[0].width * 0.5f;
		this.alignOffset = 0;
		// Every digit uses the width of the 0 glyph, so all slots are equal in width.
		this.charWidth = this.glyphs[0].width;

		this.vertAlign = vertAlign;
		switch (this.vertAlign) {
			case VERT_ALIGN_TYPE_TOP:
				// TOP shifts the text by half the height of the 0 glyph; CENTER leaves it at
				// textPosition.y.
				this.alignOffset = this.glyphs[0].height * 0.5f;
				break;
			case VERT_ALIGN_TYPE_CENTER:
				this.alignOffset = 0;
				break;
			default:
				break;
		}
	}

	public static enum Align {
		ALIGN_TYPE_LEFT,
		ALIGN_TYPE_CENTER,
		ALIGN_TYPE_RIGHT
	}

	public static enum DrawType {
		DRAW_TYPE_NORMAL,
		DRAW_TYPE_COLOR;
	}

	public static enum VertAlign {
		VERT_ALIGN_TYPE_TOP,
		VERT_ALIGN_TYPE_CENTER
	}

	public int getTextLength() {
		// Counts every character, including ones that render skips, so a width built from this
		// gives one slot per character.
		return this.text.length();
	}

	public void setColor(int color) {
		this.colorOverride = color;
		this.drawType = DrawType.DRAW_TYPE_COLOR;
	}
}
