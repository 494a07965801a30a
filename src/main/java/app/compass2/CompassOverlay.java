package app.compass2;

import android.graphics.Color;
import app.geom.Point;
import app.ui.GameRenderer;
import app.compass.text.LocaleStrings;
import app.compass.text.TextLabel;
import app.compass.text.Widget;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager.ClipTexture;
import common.math.AngleUtil;

/**
 * Draws the heading readout: a direction glyph chosen from the eight bitmaps, with the degree text
 * from readout beside it.
 */
public class CompassOverlay extends Widget {
    // maps Direction ordinals to the switch cases in render
    public static int[] directionIndexMap;
    public ClipTexture m_e_bitmap;
    public ClipTexture m_s_bitmap;
    public ClipTexture m_w_bitmap;
    public ClipTexture m_n_bitmap;
    public ClipTexture m_ne_bitmap;
    public ClipTexture m_nw_bitmap;
    public ClipTexture m_se_bitmap;
    public ClipTexture m_sw_bitmap;
    public Point readoutPosition = new Point(360.0f, 512.0f);
    public Direction dir = Direction.NORTH;

    public enum Direction {
        EAST,
        WEST,
        SOUTH,
        NORTH,
        NORTH_EAST,
        NORTH_WEST,
        SOUTH_EAST,
        SOUTH_WEST
    }
    public LocaleStrings readout = new LocaleStrings();
    public float scale = 0.7987015f;

    public CompassOverlay() {
        this.position.x = 360.0f - 100;
        this.position.y = 512.0f - 100;
        this.size.x = 200.0f;
        this.size.y = 200.0f;
        this.applyLayout();
        loadBitmaps();
        boolean isHangul = SpriteRenderer.engine.isHangulTextMode();
        if (isHangul) {
            this.readout.hrNames();
        } else if (SpriteRenderer.engine.isJapanTextMode()) {
            this.readout.jrNames();
        } else {
            this.readout.rNames();
        }
        this.readout.align = TextLabel.Align.ALIGN_TYPE_LEFT;
        this.readout.setPosition(this.readoutPosition.x, this.readoutPosition.y-0.0f );
        this.readout.updateMetrics();
        this.readout.scale = this.scale * 1.0f;
        this.readout.setColor( Color.WHITE );
        if ( isHangul ) {
            this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("hr_n_do");
        } else if (SpriteRenderer.engine.isJapanTextMode()) {
            this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("jr_n_do");
        } else {
            this.readout.trailingGlyph = SpriteRenderer.textureManager.getClipTexture("r_n_do");
        }
    }

    @Override
    public void render( GameRenderer renderer ) {
        float drawScale = this.scale * 1.0f;
        float textWidth = this.readout.getScaledCharWidth() * this.readout.getTextLength();
        // Filled lazily on the first render and shared by all instances. Entry i is the switch
        // case for ordinal i, so EAST (ordinal 0) maps to 1, which falls to default and draws
        // m_e_bitmap. Reordering Direction without changing this table draws the wrong glyph.
        if (directionIndexMap == null) {
            directionIndexMap = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        }
        ClipTexture dirBitmap;
        switch (directionIndexMap[dir.ordinal()]) {
            case 2:
                dirBitmap = this.m_w_bitmap;
                break;
            case 3:
                dirBitmap = this.m_s_bitmap;
                break;
            case 4:
                dirBitmap = this.m_n_bitmap;
                break;
            case 5:
                dirBitmap = this.m_ne_bitmap;
                break;
            case 6:
                dirBitmap = this.m_nw_bitmap;
                break;
            case 7:
                dirBitmap = this.m_se_bitmap;
                break;
            case 8:
                dirBitmap = this.m_sw_bitmap;
                break;
            default:
                dirBitmap = this.m_e_bitmap;
                break;
        }
        // dirBitmap is one of the fields set by loadBitmaps. If that texture is null, this line
        // fails.
        float bitmapWidth = dirBitmap.width;
        float scaledWidth = bitmapWidth * drawScale;
        // This centres the glyph over the text span. For example, with textWidth 60 and
        // scaledWidth 40, offset is 10: the text starts at readoutPosition.x and the glyph centre
        // sits at readoutPosition.x + 30.
        float offset = (textWidth - scaledWidth) * 0.5f;
        float drawX = this.readoutPosition.x + (scaledWidth * 0.5f + offset);
        float drawY = this.readoutPosition.y + 0.0f;
        this.drawClip( renderer, dirBitmap, drawX, drawY, drawScale, drawScale , 0.0f, Color.WHITE);
        // The text starts at readoutPosition.x each frame, so the glyph stays centred over it when
        // the text length changes.
        this.readout.textPosition.x = this.readoutPosition.x;
        this.readout.render( renderer );
    }

    @Override
    public boolean update( float elapsedTime ) {
        // The heading is recomputed on every tick.
        updateHeading(0.0f);
        return false;
    }

    @Override
    public Widget hitTest(float x, float y ) {
        return null;
    }

    /**
     * Picks the readout position and scale from flags.showLevel. It overwrites the readoutPosition
     * and scale set in the field initialisers, so the constructor values 360 and 512 never survive.
     */
    public void applyLayout() {
        if (SpriteRenderer.engine.flags.showLevel) {
            this.readoutPosition.x = 375.0f;
            this.readoutPosition.y = 139.0f;
            this.scale = 0.8095929f;
        } else {
            this.readoutPosition.x = 375.0f;
            this.readoutPosition.y = 534.0f;
            this.scale = 0.7987015f;
        }
        // Readout scale and position are derived from scale and readoutPosition, so they must be
        // set again whenever those change.
        this.readout.scale = this.scale * 1.0f;
        this.readout.setPosition(this.readoutPosition.x, this.readoutPosition.y - 0.0f);
    }

    public void updateHeading( float offset ) {
        float fullTurn = 360.0f;
        float heading;
        // The wrap keeps heading in the range 0 to 360 before it is rounded and bucketed.
        heading = AngleUtil.wrap(SpriteRenderer.engine.getBearing()-offset, fullTurn);
        // rounds the heading to the nearest whole degree, counted the other way round
        this.readout.setText( (int)AngleUtil.wrap(360-((int)heading+(heading - (float)((int)heading) > 0.5f ? 1 : 0)), fullTurn) );
        // Each direction owns a 45 degree sector centred on its bearing. For example, heading 100
        // gives reverseHeading 260, which is WEST. Both ends of the circle, below 22.5 and from
        // 337.5 up, map to NORTH.
        float reverseHeading = AngleUtil.wrap(fullTurn - heading, fullTurn );
        if (reverseHeading < 22.5f) {
            this.dir = Direction.NORTH;
        } else if (reverseHeading < 67.5f) {
            this.dir = Direction.NORTH_EAST;
        } else if (reverseHeading < 112.5f) {
            this.dir = Direction.EAST;
        } else if (reverseHeading < 157.5f) {
            this.dir = Direction.SOUTH_EAST;
        } else if (reverseHeading < 202.5f) {
            this.dir = Direction.SOUTH;
        } else if (reverseHeading < 247.5f) {
            this.dir = Direction.SOUTH_WEST;
        } else if (reverseHeading < 292.5f) {
            this.dir = Direction.WEST;
        } else if (reverseHeading < 337.5f) {
            this.dir = Direction.NORTH_WEST;
        } else {
            this.dir = Direction.NORTH;
        }
    }

    /**
     * Exactly one of the three texture sets is loaded, with isHangulTextMode checked before
     * isJapanTextMode. The constructor uses the same order when it picks the readout names and
     * the trailing glyph.
     */
    public final void loadBitmaps() {
        boolean isHangul = SpriteRenderer.engine.isHangulTextMode();
        if (isHangul) {
            this.m_e_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_e_h");
            this.m_w_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_w_h");
            this.m_s_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_s_h");
            this.m_n_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_n_h");
            this.m_ne_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_ne_h");
            this.m_nw_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_nw_h");
            this.m_se_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_se_h");
            this.m_sw_bitmap = SpriteRenderer.textureManager.getClipTexture("hr_dir_sw_h");
        } else if (SpriteRenderer.engine.isJapanTextMode()) {
            this.m_e_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_e_j");
            this.m_w_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_w_j");
            this.m_s_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_s_j");
            this.m_n_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_n_j");
            this.m_ne_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_ne_j");
            this.m_nw_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_nw_j");
            this.m_se_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_se_j");
            this.m_sw_bitmap = SpriteRenderer.textureManager.getClipTexture("jr_dir_sw_j");
        } else {
            this.m_e_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_e");
            this.m_w_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_w");
            this.m_s_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_s");
            this.m_n_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_n");
            this.m_ne_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_ne");
            this.m_nw_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_nw");
            this.m_se_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_se");
            this.m_sw_bitmap = SpriteRenderer.textureManager.getClipTexture("r_dir_sw");
        }
    }
}
