/*
 * Draws a fixed cross at (360, 512) and two semi-transparent copies of one circle texture, a large
 * and a small one, shifted from that centre by a smoothed, calibrated accelerometer reading. The
 * showLevel flag is read once into m_enabled in the constructor, and loadBitmaps, update and
 * render all check it, so when it is false no textures are fetched and nothing moves or draws.
 * update eases m_pos_x and m_pos_y toward the latest reading, and render turns them into a pixel
 * offset.
 */
package app.compass2;

import android.graphics.Color;
import app.geom.Point;
import app.ui.GameRenderer;
import app.compass.GameEngine;
import app.compass.text.Widget;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager.ClipTexture;

/**
 * Draws a fixed cross and a calibration circle offset by smoothed accelerometer readings. It only
 * draws when flags.showLevel was set at construction.
 */
public class CrossHairOverlay extends Widget {
    public ClipTexture m_cross_line;
    public ClipTexture m_calibration_circle;
    /**
     * Set once in the constructor, so a later change to flags.showLevel has no effect here. While
     * it is false the two texture fields stay null.
     */
    public boolean m_enabled;
    public Point m_center;
    public float m_scale;
    public float m_accel_x;
    public float m_accel_y;
    public float m_accel_z;
    /**
     * Smoothed position that render draws. It trails m_accel_x and m_accel_y.
     */
    public float m_pos_y;
    public float m_pos_x;
    /**
     * Makes the first enabled update jump straight to the reading instead of easing in from 0.
     */
    public boolean m_first;

    public CrossHairOverlay() {
        m_center = new Point(360.0f, 512.0f);
        position.x = 360.0f-100;
        position.y = 512.0f-100;
        size.x = 200.0f;
        size.y = 200.0f;
        m_scale = 0.7279121f;
        m_accel_x = 0.0f;
        m_accel_y = 0.0f;
        m_pos_x = 0.0f;
        m_pos_y = 0.0f;
        m_accel_z = 0.0f;
        m_first = true;
        GameEngine engine = SpriteRenderer.engine;
        m_enabled = engine.flags.showLevel;
        // Must come after the m_enabled assignment, since loadBitmaps returns at once while it is
        // false.
        loadBitmaps();
    }

    @Override
    public void render(GameRenderer renderer) {
        if (m_enabled) {
            drawClip(renderer, m_cross_line, m_center.x, m_center.y, m_scale*2.26f,m_scale*2.26f,0.0f, Color.WHITE);
            // The offset is 8.686 pixels per reading unit. Screen y grows downward, so the y
            // offset is subtracted below, which moves the circle up for a positive m_pos_y.
            float offsetX = m_pos_x*8.686f;
            float offsetY = m_pos_y*8.686f;
            float circleScale = m_scale*1.4139999f;
            // 0x99ffffff is white with partial alpha, read as an Android ARGB colour int.
            drawClip(renderer, m_calibration_circle, m_center.x+offsetX, m_center.y-offsetY, circleScale, circleScale,0.0f, 0x99ffffff);
            circleScale = m_scale*0.2f;
            drawClip(renderer, m_calibration_circle, m_center.x+offsetX, m_center.y-offsetY, circleScale, circleScale,0.0f, 0x99ffffff);
        }
    }

    @Override
    public Widget hitTest(float x, float y) {
        return null;
    }

    // eases the drawn position toward the latest reading
    @Override
    public boolean update(float elapsedTime) {
        if (m_enabled) {
            GameEngine engine = SpriteRenderer.engine;
            m_accel_x = engine.accelX - engine.calibrationX;
            m_accel_y = engine.accelY - engine.calibrationY;
            m_accel_z = engine.accelZ;
            if (m_first) {
                m_first = false;
                m_pos_x = m_accel_x;
                m_pos_y = m_accel_y;
            }
            float posX = m_pos_x;
            if (posX > m_accel_x) {
                float deltaX = m_accel_x - posX;
                // Here deltaX is negative. The position eases while the gap is wider than
                // elapsedTime and otherwise snaps to the reading.
                if (deltaX < (elapsedTime * -1.0f)) {
                    m_pos_x = posX + ((deltaX) * elapsedTime) * 20.2f;
                } else {
                    m_pos_x = m_accel_x;
                }
            } else if (m_accel_x > posX) {
                float deltaX = m_accel_x - posX;
                // For example, position 0, reading 1 and elapsedTime 0.016 give 0 + 1 * 0.016 *
                // 20.2 ≈ 0.323.
                if (deltaX > (elapsedTime * 1.0f)) {
                    m_pos_x = posX + (deltaX * elapsedTime) * 20.2f;
                } else {
                    m_pos_x = m_accel_x;
                }
            }
            // The y axis follows the same rule as x, on its own.
            float posY = m_pos_y;
            if (posY > m_accel_y) {
                float deltaY = m_accel_y - posY;
                if (deltaY < (elapsedTime * -1.0f)) {
                    m_pos_y = posY + ((deltaY) * elapsedTime) * 20.2f;
                } else {
                    m_pos_y = m_accel_y;
                }
            } else if (m_accel_y > posY) {
                float deltaY = m_accel_y - posY;
                if (deltaY > (elapsedTime * 1.0f)) {
                    m_pos_y = posY + (deltaY * elapsedTime) * 20.2f;
                } else {
                    m_pos_y = m_accel_y;
                }
            }
        }
        return false;
    }

    public final void loadBitmaps() {
        if (!m_enabled) return;
        ClipTexture circleBitmap;
        if (SpriteRenderer.engine.isHangulTextMode()) {
            m_cross_line = SpriteRenderer.textureManager.getClipTexture("hr_cross_line");
            circleBitmap = SpriteRenderer.textureManager.getClipTexture("hr_cali_circle_3");
        } else if (SpriteRenderer.engine.isJapanTextMode()) {
            m_cross_line = SpriteRenderer.textureManager.getClipTexture("jr_cross_line");
            circleBitmap = SpriteRenderer.textureManager.getClipTexture("jr_cali_circle_3");
        } else {
            m_cross_line = SpriteRenderer.textureManager.getClipTexture("r_cross_line");
            circleBitmap = SpriteRenderer.textureManager.getClipTexture("r_cali_circle_3");
        }
        m_calibration_circle = circleBitmap;
    }
}
