/*
 * Shows two tilt angles computed from the calibrated accelerometer, each as a marker texture
 * followed by a NumberDisplay readout, with the y row yOffset below the x row. initPositions fixes
 * the row position from the engine flags before the readouts are built. update recomputes both
 * angles on a 0.08 timer, and render draws the markers and readouts. Neither update nor render
 * does anything unless showSlopeAngle was set at construction.
 */
package app.compass2;

import app.geom.Point;
import app.ui.GameRenderer;
import app.compass.GameEngine;
import app.compass.text.NumberDisplay;
import app.compass.text.Widget;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager.ClipTexture;
import common.math.AngleUtil;

// Draws the x and y markers together with their angle readouts.
public class NeedleOverlay extends Widget {
    public NumberDisplay xReadout;
    public NumberDisplay yReadout;
    public float scale = 0.47f;
    public boolean enabled = true;
    /**
     * Countdown to the next readout refresh. Because it starts at 0, the first enabled update
     * refreshes at once.
     */
    public float timer = 0.0f;
    public ClipTexture xBitmap;
    public ClipTexture yBitmap;
    public Point readoutPosition = new Point();
    public float xOffset;
    public float yOffset;

    public NeedleOverlay() {
        // This must run first, because the two NumberDisplay instances read readoutPosition and
        // yOffset.
        initPositions();
        this.size.x = 720.0f;
        this.size.y = 300.0f;
        this.position.x = 0.0f;
        this.position.y = 969.0f;
        float fontSize = -20.75f;
        int flags = 1;
        xReadout = new NumberDisplay(readoutPosition.x, readoutPosition.y, this.scale,  fontSize, flags);
        yReadout = new NumberDisplay(readoutPosition.x, readoutPosition.y+yOffset, this.scale,  fontSize, flags);
        loadBitmaps();
        // Only showSlopeAngle decides whether this overlay updates and draws.
        enabled = SpriteRenderer.engine.flags.showSlopeAngle;
    }

    // refreshes both readouts every 0.08 time units
    @Override
    public boolean update( float elapsedTime ) {
        if (this.enabled) {
            this.timer -= elapsedTime;
            if (this.timer <= 0.0f) {
                // The period is added rather than reset, so any overshoot carries over. For
                // example, timer 0.01 and elapsedTime 0.03 give -0.02, then 0.06.
                this.timer += 0.08f;
                GameEngine engine = SpriteRenderer.engine;
                float tiltX = engine.accelX - engine.calibrationX;
                float tiltY = engine.accelY - engine.calibrationY;
                float z = engine.accelZ;
                // The absolute ratio gives the size of the angle, and the sign comes from the tilt
                // and z signs below. With z at 0 and a nonzero tilt, the float ratio is infinite,
                // so atan returns pi/2.
                float yAngle = AngleUtil.toDegrees( (float) Math.atan(Math.abs(tiltY/z)));
                float bank = AngleUtil.toDegrees((float) Math.atan(Math.abs(tiltX / z))) * (tiltX < 0 ? 1 : -1) * (z < 0 ? -1 : 1);
                // Both values follow one sign rule: positive for a negative tilt with z at or
                // above 0. A non-negative tilt or a negative z each flips the sign.
                float yValue = yAngle * (tiltY < 0 ? 1 : -1) * (z >= 0 ? 1 : -1);
                xReadout.setValue(bank);
                yReadout.setValue(yValue);
            }
        }
        return false;
    }

    public void initPositions()
    {
        GameEngine.StateFlags flags = SpriteRenderer.engine.flags;
        float tempW = 566.0f ;
        Point p = this.readoutPosition;
        if (flags.showMagnetic ) {
            boolean bothOn = flags.useLocation && flags.showLevel;
            if (bothOn) {
                // scale * 92 is 43.24 at the default 0.47. The other branch shifts it right by
                // 566, to 609.24.
                p.x = this.scale * 92.0f;
                p.y = 217.5f;
            } else {
                p.x = this.scale * 92.0f + tempW;
                p.y = 129.7f;
            }
        } else {
            p.x = this.scale * 92.0f;
            p.y = 129.7f;
        }
        // With scale 0.47, xOffset is -14.1, which places the markers left of readoutPosition, and
        // yOffset is 33.37, the gap between the two rows.
        this.xOffset = -30.0f * this.scale;
        this.yOffset = this.scale * 71.0f;
    }

    @Override
    public Widget hitTest(float x, float y) {
        return null;
    }

    @Override
    public void render( GameRenderer renderer ) {
        if ( this.enabled == false )
        {
            return;
        }
        // Markers draw at 0.945 of scale, which is about 0.444 at the default.
        drawClip( renderer, this.xBitmap, this.xOffset + this.readoutPosition.x, this.readoutPosition.y, this.scale * 0.945f, this.scale * 0.945f, 0.0f, 0xFFFFFFFF );
        drawClip( renderer, this.yBitmap, this.xOffset + this.readoutPosition.x, (this.readoutPosition.y + this.yOffset), this.scale * 0.945f, this.scale * 0.945f, 0.0f, 0xFFFFFFFF );
        this.xReadout.render(renderer);
        this.yReadout.render(renderer);
    }

    public void loadBitmaps() {
        if (SpriteRenderer.engine.isHangulTextMode() ) {
            this.xBitmap = SpriteRenderer.textureManager.getClipTexture("hr_x");
            this.yBitmap = SpriteRenderer.textureManager.getClipTexture("hr_y");
        } else if( SpriteRenderer.engine.isJapanTextMode() ) {
            this.xBitmap = SpriteRenderer.textureManager.getClipTexture("jr_x");
            this.yBitmap = SpriteRenderer.textureManager.getClipTexture("jr_y");
        } else {
            this.xBitmap = SpriteRenderer.textureManager.getClipTexture("r_x");
            this.yBitmap = SpriteRenderer.textureManager.getClipTexture("r_y");
        }
    }
}
