/*
 * Concrete texture manager that adds nothing to the TextureManager behaviour.
 */
package app.ui.texture;

public class DefaultTextureManager extends TextureManager
{
	
	
}
