package app.compass.text;

import app.geom.Point;
import app.ui.texture.TextureManager.ClipTexture;
import app.render.SpriteRenderer;
import app.ui.GameRenderer;

public class Widget extends SpriteRenderer {

  public Point position = new Point(0, 0),
               size     = new Point(0, 0);

  @Override
  public void drawClip(GameRenderer context, ClipTexture clip, float x, float y, float width, float height, float angle, int color) {
    super.drawClip(context, clip, x, y, width, height, angle, color);
  }

  public void render(GameRenderer context) {

  }

  /**
   * Advances the widget by delta seconds once a frame; a plain widget has nothing to advance.
   */
  public boolean update(float delta) {
    return false;
  }

  // The right edge counts as inside, the bottom edge does not.
  public Widget hitTest(float x, float y) {
    if (x < position.x) return null;
    if (x > position.x + size.x) return null;
    if (y < position.y) return null;
    // Uses >= so a point on the bottom edge misses while one on the right edge hits; a zero height
    // never hits.
    if ( y >= position.y + size.y) return null;
    return this;
  }
}
