/*
 * Draws eleven degree labels, 30 through 330 in steps of 30, around the centre (360, 512), and
 * turns the ring with the engine bearing on each frame. loadBitmaps fills degreeBitmaps once from
 * one of three texture sets, picked by text mode with Hangul checked before Japanese. render then
 * reads the bearing, places label i at bearing + 30 * (i + 1) degrees and draws it. upright picks
 * both the radius and whether each label is rotated by its angle. update keeps no state.
 */
package app.compass2;

import app.geom.Point;
import app.ui.GameRenderer;
import app.compass.text.Widget;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager.ClipTexture;

public class DegreeMarkerOverlay extends Widget {
    /**
     * Both radius fields below are computed from this value when the object is built, so changing
     * scale later leaves them as they were.
     */
    public float scale = 0.7179508f;
    public boolean upright = true;
    /**
     * Field initialisers run in declaration order, so scale must stay declared above this line.
     * Here 406 * 0.7179508 ≈ 291.5.
     */
    public float horizontal_bias = 406.0f * this.scale;
    /**
     * Eleven slots, one for each label from 30 to 330. render walks the array's full length, so it
     * and loadBitmaps must agree on the count.
     */
    public ClipTexture[] degreeBitmaps = new ClipTexture[11];
    public Point pos = new Point(360.0f, 512.0f);
    /**
     * 402 * 0.7179508 ≈ 288.6, used as the radius when upright is false.
     */
    public float vertical_bias = 402.00000f * this.scale;

    /**
     * Textures are loaded during construction, so the text mode must already be set on the engine.
     */
    public DegreeMarkerOverlay() {
        position.x = 359.0f;
        position.y = 511.0f;
        size.x = 2.0f;
        size.y = 2.0f;
        loadBitmaps();
    }

    // places the 30..330 degree labels on a circle around pos
    @Override
    public void render(GameRenderer renderer ) {
        // Read fresh on every frame, so the ring follows the bearing with nothing stored in
        // update.
        float bearing = SpriteRenderer.engine.getBearing();
        int index = 0;
        do {
            // Label index i sits at 30 * (i + 1) degrees, so 0 has no label. With bearing 0,
            // index 0 sits at 30 degrees: x ≈ 360 + 0.5 * 291.5 ≈ 505.7 and y ≈ 512 - 0.866 *
            // 291.5 ≈ 259.6.
            float angle = bearing + (index + 1) * 30;
            // Converts degrees to radians using a float value of pi.
            double radians = 3.141592f * angle / 180.0f;
            double sin = Math.sin(radians);
            double radiusX;
            float radius;
            // When upright, the labels sit on the 291.5 radius and are not rotated. Otherwise they
            // sit on the 288.6 radius and each is turned by its own angle.
            if (this.upright) {
                radius = horizontal_bias;
                radiusX = radius;
            } else {
                radius = vertical_bias;
                radiusX = radius;
            }
            float x = this.pos.x + (float) (sin * radiusX);
            // The cosine is negated because screen y grows downward. At angle 0 a label sits
            // straight above the centre, at y ≈ 512 - 291.5 = 220.5.
            double negCos = -Math.cos(radians);
            double radiusY;
            if (this.upright) {
                radius = horizontal_bias;
                radiusY = radius;
            } else {
                radius = vertical_bias;
                radiusY = radius;
            }
            float y = (float) (negCos * radiusY) + this.pos.y;
            float rotation;
            if (this.upright) {
                rotation = 0.0f;
            } else {
                rotation = angle;
            }
            ClipTexture bitmap = this.degreeBitmaps[index];
            drawClip(renderer, bitmap, x, y, this.scale, this.scale, rotation, 0xffffffff);
            ++index;
        } while (index < this.degreeBitmaps.length);
    }

    @Override
    public Widget hitTest(float x, float y) {
        return null;
    }

    @Override
    public boolean update(float elapsedTime) {
        return false;
    }

    /**
     * Each key joins the text-mode prefix with the degree, so slot i gets 30 * (i + 1). For
     * example, index 2 gets 90.
     */
    public final void loadBitmaps() {
        if (SpriteRenderer.engine.isHangulTextMode()) {
            this.degreeBitmaps[0] = SpriteRenderer.textureManager.getClipTexture("hr_" + 30);
            this.degreeBitmaps[1] = SpriteRenderer.textureManager.getClipTexture("hr_" + 60);
            this.degreeBitmaps[2] = SpriteRenderer.textureManager.getClipTexture("hr_" + 90);
            this.degreeBitmaps[3] = SpriteRenderer.textureManager.getClipTexture("hr_" + 120);
            this.degreeBitmaps[4] = SpriteRenderer.textureManager.getClipTexture("hr_" + 150);
            this.degreeBitmaps[5] = SpriteRenderer.textureManager.getClipTexture("hr_" + 180);
            this.degreeBitmaps[6] = SpriteRenderer.textureManager.getClipTexture("hr_" + 210);
            this.degreeBitmaps[7] = SpriteRenderer.textureManager.getClipTexture("hr_" +  240);
            this.degreeBitmaps[8] = SpriteRenderer.textureManager.getClipTexture("hr_" + 270);
            this.degreeBitmaps[9] = SpriteRenderer.textureManager.getClipTexture("hr_" + 300);
            this.degreeBitmaps[10] = SpriteRenderer.textureManager.getClipTexture("hr_" + 330);
        } else if (SpriteRenderer.engine.isJapanTextMode()) {
            this.degreeBitmaps[0] = SpriteRenderer.textureManager.getClipTexture("jr_" + 30);
            this.degreeBitmaps[1] = SpriteRenderer.textureManager.getClipTexture("jr_" + 60);
            this.degreeBitmaps[2] = SpriteRenderer.textureManager.getClipTexture("jr_" + 90);
            this.degreeBitmaps[3] = SpriteRenderer.textureManager.getClipTexture("jr_" + 120);
            this.degreeBitmaps[4] = SpriteRenderer.textureManager.getClipTexture("jr_" + 150);
            this.degreeBitmaps[5] = SpriteRenderer.textureManager.getClipTexture("jr_" + 180);
            this.degreeBitmaps[6] = SpriteRenderer.textureManager.getClipTexture("jr_" + 210);
            this.degreeBitmaps[7] = SpriteRenderer.textureManager.getClipTexture("jr_" + 240);
            this.degreeBitmaps[8] = SpriteRenderer.textureManager.getClipTexture("jr_" + 270);
            this.degreeBitmaps[9] = SpriteRenderer.textureManager.getClipTexture("jr_" + 300);
            this.degreeBitmaps[10] = SpriteRenderer.textureManager.getClipTexture("jr_" + 330);
        } else {
            this.degreeBitmaps[0] = SpriteRenderer.textureManager.getClipTexture("r_" + 30);
            this.degreeBitmaps[1] = SpriteRenderer.textureManager.getClipTexture("r_" + 60);
            this.degreeBitmaps[2] = SpriteRenderer.textureManager.getClipTexture("r_" + 90);
            this.degreeBitmaps[3] = SpriteRenderer.textureManager.getClipTexture("r_" + 120);
            this.degreeBitmaps[4] = SpriteRenderer.textureManager.getClipTexture("r_" + 150);
            this.degreeBitmaps[5] = SpriteRenderer.textureManager.getClipTexture("r_" + 180);
            this.degreeBitmaps[6] = SpriteRenderer.textureManager.getClipTexture("r_" + 210);
            this.degreeBitmaps[7] = SpriteRenderer.textureManager.getClipTexture("r_" + 240);
            this.degreeBitmaps[8] = SpriteRenderer.textureManager.getClipTexture("r_" + 270);
            this.degreeBitmaps[9] = SpriteRenderer.textureManager.getClipTexture("r_" + 300);
            this.degreeBitmaps[10] = SpriteRenderer.textureManager.getClipTexture("r_" + 330);
        }
    }
}
