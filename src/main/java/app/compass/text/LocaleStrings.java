/*
 * Swaps the digit-style glyph set of a text label among three families of clip textures. Each
 * family is ten textures fetched by name from the shared texture manager of SpriteRenderer. Each
 * method builds a fresh array and hands it to setGlyphs, so whichever method ran last decides the
 * glyphs in use.
 */
package app.compass.text;

import app.ui.texture.TextureManager.ClipTexture;
import app.render.SpriteRenderer;

/**
 * Adds no fields; each method only calls the inherited setGlyphs.
 */
public class LocaleStrings extends TextLabel {

  public void hrNames() {
    // Element i holds the texture whose key ends in i, so index 3 is hr_n_3. The trailing comma
    // after the last element is legal and leaves the array at ten entries.
    setGlyphs(new ClipTexture[] {
            SpriteRenderer.textureManager.getClipTexture("hr_n_0"),
            SpriteRenderer.textureManager.getClipTexture("hr_n_1"), 
            SpriteRenderer.textureManager.getClipTexture("hr_n_2"), 
            SpriteRenderer.textureManager.getClipTexture("hr_n_3"),
            SpriteRenderer.textureManager.getClipTexture("hr_n_4"),
            SpriteRenderer.textureManager.getClipTexture("hr_n_5"), 
            SpriteRenderer.textureManager.getClipTexture("hr_n_6"),
            SpriteRenderer.textureManager.getClipTexture("hr_n_7"), 
            SpriteRenderer.textureManager.getClipTexture("hr_n_8"),  
            SpriteRenderer.textureManager.getClipTexture("hr_n_9"),
    } );
  }

  public void jrNames() {
    // Same ten-slot layout as hrNames, with jr_n_ keys.
    setGlyphs(new ClipTexture[] {
            SpriteRenderer.textureManager.getClipTexture("jr_n_0"), 
            SpriteRenderer.textureManager.getClipTexture("jr_n_1"), 
            SpriteRenderer.textureManager.getClipTexture("jr_n_2"), 
            SpriteRenderer.textureManager.getClipTexture("jr_n_3"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_4"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_5"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_6"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_7"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_8"),
            SpriteRenderer.textureManager.getClipTexture("jr_n_9"),
    } );
  }

  public void rNames() {
    // Same layout again, with r_n_ keys; the textures are looked up anew on every call.
    setGlyphs(new ClipTexture[]{
            SpriteRenderer.textureManager.getClipTexture("r_n_0"),
            SpriteRenderer.textureManager.getClipTexture("r_n_1"),
            SpriteRenderer.textureManager.getClipTexture("r_n_2"),
            SpriteRenderer.textureManager.getClipTexture("r_n_3"),
            SpriteRenderer.textureManager.getClipTexture("r_n_4"),
            SpriteRenderer.textureManager.getClipTexture("r_n_5"),
            SpriteRenderer.textureManager.getClipTexture("r_n_6"),
            SpriteRenderer.textureManager.getClipTexture("r_n_7"),
            SpriteRenderer.textureManager.getClipTexture("r_n_8"),
            SpriteRenderer.textureManager.getClipTexture("r_n_9"),
    });
  }
}
