/*
 * Renders 2D coloured and textured quads through OpenGL ES 1.0 as a GLSurfaceView renderer, and
 * keeps a registry of textures so their images can be rebuilt after the GL context is recreated.
 * onSurfaceCreated sets fixed blend and alpha-test state and sets renderState to 2. The next
 * onDrawFrame recreates a 1x1 white texture and then, at once or on the following frame,
 * re-decodes every registered resource or asset bitmap. Each bitmap is rescaled to power-of-two
 * sides and uploaded under its existing id. Drawing maps pixel coordinates from the top-left onto
 * the shared unit quad, which is scaled and tinted with glColor4f.
 */
package render.texture;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.Log;

import app.ui.GameRenderer;

import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//=============================================================================================
public class TextureRenderer implements GLSurfaceView.Renderer
{
	/**
	 * Set again in every renderer callback; uploadTexture calls glTexImage2D through it, so no
	 * texture can be uploaded before the surface exists.
	 */
	public GL10          gl         = null;
	public Context       context    = null;
	public Resources     resources  = null;
	/**
	 * Shared by every decode. The constructor turns off density scaling and dithering, so a bitmap
	 * keeps its stored pixel size.
	 */
	public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	public QuadMesh      quad = new QuadMesh();
	/**
	 * A 1x1 white texture; tinted with glColor4f under GL_MODULATE, it draws solid colours. It is
	 * null until the first frame after surface creation, and drawRect and drawBackground need it.
	 */
	public TextureInfo   blankTexture = null;

	/**
	 * Pixel size of the surface; these defaults hold only until onSurfaceChanged.
	 */
	public int viewWidth =480;
	public int viewHeight=800;

	/**
	 * Each TextureInfo maps to itself. TextureInfo does not override equals or hashCode, so keys
	 * compare by identity and every createTexture call adds a new entry, even for the same asset.
	 */
	public HashMap<TextureInfo, TextureInfo> textures = new HashMap<TextureInfo, TextureInfo>();

	/**
	 * 2 after surface creation, 1 while a reload of registered textures is pending, 0 when idle;
	 * onDrawFrame advances it.
	 */
	public int renderState = 0;

	public boolean ready = false;
	public boolean smoothScaling = true;
	public FilterMode filterMode = FilterMode.FILTER_LINEAR;

	/**
	 * Packed ARGB; 0xFF000000 is opaque black.
	 */
	public int clearColor    = 0xFF000000;


	//-----------------------------------------------------------------------------------------
	public TextureRenderer()
	{
		decodeOptions.inScaled = false;
		decodeOptions.inDither = false;
	}

	//-----------------------------------------------------------------------------------------
	public class TextureInfo
	{
		/**
		 * GL name from glGenTextures; it is reused for the re-upload when the context is rebuilt.
		 */
		public int textureId;
		/**
		 * -1 marks an asset-backed texture; loadPendingTextures uses it to choose between
		 * decodeResource and loadAssetBitmap.
		 */
		public int resourceId;
		public String assetName;

		public TextureInfo(int textureId, int width, int height, int resourceId)
		{
			this.textureId  = textureId;
			this.resourceId = resourceId;
			this.assetName  = null;
		}

		public TextureInfo(int textureId, int width, int height, String assetName)
		{
			this.textureId  = textureId;
			this.resourceId = -1;
			this.assetName  = assetName;
		}

		public int getTextureId() 
		{
			return textureId;
		}
	}

	//---------------------------------------------------------------------------------------------------------
	public static float red(int color)
	{
		// Each helper shifts its byte of packed ARGB down and scales it to 0..1. For 0xFF336699,
		// red 0x33 gives 0.2, green 0.4, blue 0.6 and alpha 1.0.
		return ((float)((color>>16) & 255))/255;
	}

	public static float green(int color)
	{
		return ((float)((color>>8) & 255))/255;
	}

	public static float blue(int color)
	{
		return ((float)(color & 255))/255;
	}

	public static float alpha(int color)
	{
		return ((float)((color>>24) & 255))/255;
	}

	//---------------------------------------------------------------------------------------------------------
	public int closestPowerOfTwo(int number) 
	{
		// nearest power of two at or below the number
		int closestLo;
		// (n-1)&n is zero only for powers of two. Zero is excluded from that test, so 0 takes this
		// branch.
		if (!((0 != number) && (0 == ((number - 1) & number))))
		{
			// Counts halvings until zero, giving floor(log2 n). For 300 the loop runs 8 times, so
			// closestLo is 256.
			int exponent = 0;
			for (int current = number / 2; current != 0; current /= 2)
			{
				exponent++;
			}
			closestLo = 1;
			for (int n = 0; n < exponent; n++)
			{
				closestLo *= 2;
			}
		}
		else
		{
			closestLo = number;
		}

		// nearest power of two above the number
		int closestHi;
		if (!((0 != number) && (0 == ((number - 1) & number))))
		{
			int exponent = 0;
			for (int current = number / 2; current != 0; current /= 2)
			{
				exponent++;
			}
			// Starting from 2 instead of 1 gives the next power up: 512 for 300.
			closestHi = 2;
			for (int n = 0; n < exponent; n++)
			{
				closestHi *= 2;
			}
		}
		else
		{
			closestHi = number;
		}

		// The test is strict, so ties go to the higher power. 300 gives 256 (44 vs 212), 400 gives
		// 512, and 384, which is 128 from both, gives 512. 0 gives 1, and a power of two returns
		// itself.
		return ((Math.abs(number - closestLo) < Math.abs(closestHi - number)) ? closestLo : closestHi);
	}

	//---------------------------------------------------------------------------------------------------------
	public final IntBuffer bitmapToBuffer(Bitmap bitmap)
	{
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w*h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);

		// swap red and blue so the ARGB pixels upload as GL_RGBA
		for(int n=0; n<w*h; n++)
		{
			int p = pix[n];
			// Rebuilds 0xAARRGGBB as 0xAABBGGRR. The four bytes don't overlap, so addition acts as
			// OR; 0x80FF0000 becomes 0x800000FF.
			pix[n] = ((((p>>24)&255))<<24) + (((p&255))<<16) + (((p>>8)&255)<<8)  + (((p>>16)&255));
		}

		return IntBuffer.wrap(pix);
	}

	//---------------------------------------------------------------------------------------------------------
	public void createBlankTexture()
	{
		Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xffffffff);

		// On a later surface recreation the old id is reused, so references to blankTexture stay
		// valid.
		if (blankTexture==null)
		{
			blankTexture = createUnmanagedTexture(bmp, 1, 1);
		}
		else
		{
			uploadTexture(blankTexture.textureId, bitmapToBuffer(bmp), bmp.getWidth(), bmp.getHeight());
		}
	}

	//---------------------------------------------------------------------------------------------------------
	public final TextureInfo createTexture(Bitmap bmp, int width, int height, String assetName)
	{
	    int[] glTextures = new int[1];

	    GLES10.glGenTextures(1, glTextures, 0);

	    // A null bitmap, from a source that failed to decode, leaves the texture without an image.
	    if (bmp != null)
	    {
	        uploadTexture(glTextures[0], bitmapToBuffer(bmp), bmp.getWidth(), bmp.getHeight());

	        // The bitmap is recycled after upload, so the caller must not use it afterwards.
	        bmp.recycle();
	    }

	    TextureInfo info = new TextureInfo(glTextures[0], width, height, assetName);
	    // Registering the texture lets loadPendingTextures redecode it through
	    // loadAssetBitmap(assetName) whenever the context is rebuilt.
	    textures.put(info, info);

	    return (info);
	}

	//---------------------------------------------------------------------------------------------------------
	public final TextureInfo createUnmanagedTexture(Bitmap bmp, int width, int height)
	{
	    int[] glTextures = new int[1];

	    GLES10.glGenTextures(1, glTextures, 0);

	    // bmp must be non-null here, unlike in createTexture.
	    uploadTexture(glTextures[0], bitmapToBuffer(bmp), bmp.getWidth(), bmp.getHeight());

	    bmp.recycle();

	    // Not added to textures, so loadPendingTextures never restores it; createBlankTexture
	    // re-uploads the blank texture instead.
	    TextureInfo info = new TextureInfo(glTextures[0], width, height, -1);

	    return (info);
	}

	//---------------------------------------------------------------------------------------------------------
	public void uploadTexture(int id, IntBuffer buffer, int w, int h)
	{
		// Binding first makes the filter, wrap and image calls apply to this id. gl must already
		// be set by a renderer callback.
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, id);
		applyFilter(filterMode);

		// Uploads only level 0, with no mipmaps. Both FilterMode cases use non-mipmap min filters,
		// so the texture is complete.
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, buffer);			
	}

	/**
	 * Same as uploadTexture, but takes the filter as a parameter instead of reading the filterMode
	 * field.
	 */
	public void uploadTextureFiltered(int id, IntBuffer buffer, int w, int h, FilterMode filter)
	{
		GLES10.glBindTexture(GL10.GL_TEXTURE_2D, id);
		applyFilter(filter);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, w, h, 0, GL10.GL_RGBA,
				GL10.GL_UNSIGNED_BYTE, buffer);
	}

	//---------------------------------------------------------------------------------------------------------
	public void loadPendingTextures()
	{
	    Bitmap bitmap = null;

		// Re-uploads into each texture's existing id, so TextureInfo objects held elsewhere stay
		// valid.
		for (TextureInfo info : textures.values())
		{
		    if (info.resourceId!=-1)
		    {
		    	try
			    {
					// A null result makes getWidth throw, and the catch turns that, like any other
					// failure, into a skipped texture.
					bitmap = BitmapFactory.decodeResource(resources, info.resourceId, decodeOptions);

				    // Each side is rounded separately: a 300x100 image becomes 256x128.
				    int pow2Width  = closestPowerOfTwo(bitmap.getWidth());
				    int pow2Height = closestPowerOfTwo(bitmap.getHeight());

			    	if (bitmap.getWidth()!=pow2Width || bitmap.getHeight()!=pow2Height)
			    	{
			    		bitmap = Bitmap.createScaledBitmap(bitmap, pow2Width, pow2Height, smoothScaling);
			    	}
			    }
		    	catch (Exception e)
		    	{
					bitmap = null;
		    	}
		    }
		    else
		    {
		    	bitmap = loadAssetBitmap(info.assetName);
		    }
	
			// A texture whose source fails to decode keeps its id and is left without an image.
			if (bitmap != null)
			{
				uploadTextureFiltered(info.textureId, bitmapToBuffer(bitmap), bitmap.getWidth(), bitmap.getHeight(), filterMode);
			}
		}
	}

	//-----------------------------------------------------------------------------------------
	public void drawBackground(int color)
	{
		// Push and pop keep the caller's modelview. The unit quad is stretched to viewWidth by
		// viewHeight from the origin, so it covers the view.
		GLES10.glPushMatrix();
	    GLES10.glTranslatef(0, 0, 0); 
	    GLES10.glScalef(viewWidth, viewHeight, 1);

	    GLES10.glColor4f(red(color), green(color), blue(color), alpha(color));
	    GLES10.glBindTexture(GL10.GL_TEXTURE_2D, blankTexture.getTextureId());
	    quad.draw(gl);
	    
	    // Restores white so that later textured draws are not tinted by this colour.
	    GLES10.glColor4f(1,1,1,1);
	    GLES10.glPopMatrix();
	}

	//-----------------------------------------------------------------------------------------
	public void drawRect(float x0, float y0, float x1, float y1, int color)
	{
		GLES10.glPushMatrix();
	    // For (10, 20, 110, 70) the quad is moved to (10, 20) and scaled to 100 by 50. This relies
	    // on the pointers bound in onDrawFrame and on a non-null blankTexture.
	    GLES10.glTranslatef(x0, y0, 0); 
	    // x0 and y0 are the top-left corner, and the extents are x1-x0 by y1-y0 in pixels.
	    GLES10.glScalef(x1-x0, y1-y0, 1);

	    GLES10.glColor4f(red(color), green(color), blue(color), alpha(color));
	    GLES10.glBindTexture(GL10.GL_TEXTURE_2D, blankTexture.getTextureId());
	    quad.draw(gl);
	    
	    // As in drawBackground, the colour is reset to white.
	    GLES10.glColor4f(1,1,1,1);
	    GLES10.glPopMatrix();
	}

	//-----------------------------------------------------------------------------------------
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		this.gl = gl;

	    GLES10.glDisable(GL10.GL_DITHER);
	    GLES10.glDisable(GL10.GL_LIGHTING);
	    GLES10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	    GLES10.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	    GLES10.glShadeModel(GL10.GL_SMOOTH);
	    GLES10.glDisable(GL10.GL_DEPTH_TEST);

	    // Discards fragments whose alpha is at or below 1/255, so fully transparent texels never
	    // reach blending.
	    GLES10.glEnable(GL10.GL_ALPHA_TEST);
	    GLES10.glAlphaFunc(GL10.GL_GREATER, 1f/255f);

	    GLES10.glEnable(GL10.GL_TEXTURE_2D);
	    GLES10.glDisable(GL10.GL_CULL_FACE);
	    GLES10.glEnable(GL10.GL_BLEND);
	    GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

	    // The next onDrawFrame sees 2 and rebuilds the blank texture and the registered textures
	    // for the new context.
	    renderState = 2;
	    ready = true;
	}

	//-----------------------------------------------------------------------------------------
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		this.gl = gl;
		GLES10.glViewport(0, 0, width, height);
		viewWidth = width;
		viewHeight = height;

	    GLES10.glMatrixMode(GL10.GL_PROJECTION);
	    GLES10.glLoadIdentity();
	    // The volume is centred on the origin: 480x800 gives x -240..240 and y -400..400. Integer
	    // halving maps odd sizes such as 481 to -240..240. Near 0.1 and far 20 contain z 0 as seen
	    // from z -1.
	    GLES10.glOrthof(-viewWidth/2,  viewWidth/2, -viewHeight/2, viewHeight/2, 0.1f, 20.0f);
	}

	//-----------------------------------------------------------------------------------------
	public void onDrawFrame(GL10 gl)
	{
		this.gl = gl;

		float cx = ((float)viewWidth)*0.5f;
		float cy = ((float)viewHeight)*0.5f;
			
		// gluLookAt multiplies whichever matrix is current. Right after onSurfaceChanged that is
		// the projection. Looking along +z from (cx, cy, -1) with up (0, -1, 0) recentres the
		// volume on (cx, cy) with y pointing down, so (0, 0) lands top-left. When the modelview is
		// current, the glLoadIdentity below discards it.
		GLU.gluLookAt(gl, cx, cy, -1, cx, cy, 0, 0, -1, 0);

		GLES10.glDisable(GL10.GL_DITHER);
	    GLES10.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	    GLES10.glMatrixMode(GL10.GL_MODELVIEW);
	    GLES10.glLoadIdentity();

		GLES10.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		GLES10.glActiveTexture(GL10.GL_TEXTURE0);
		GLES10.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		GLES10.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		// Binds the shared quad's arrays once per frame; drawRect, drawBackground and other
		// quad.draw calls rely on this.
		quad.setPointers(gl);

	    switch(renderState)
		{
		// Reached only on the frame after onSurfaceCreated. The state becomes 1 if registered
		// textures need restoring, else 0.
		case 2:
			if (textures.size()==0)
			{
				renderState = 0;
			}
			else
			{
				renderState = 1;
			}

			createBlankTexture();

			// Requires this object to be a GameRenderer; otherwise the cast throws
			// ClassCastException. When restored is false and textures exist, this frame only draws
			// the clear-colour background, and loading waits for the next frame in state 1.
			// Otherwise control falls into case 1 and loads now.
			if (!((GameRenderer) this).restored)
			{
				if (renderState==1)
				{
					drawBackground(clearColor);
				}

				break;
			}

			// no break; here

		case 1:
			// Reset before loading so the reload runs only once.
			renderState = 0;
			loadPendingTextures();
			// no break; here

		case 0:
			break;
		}
	}

	//-----------------------------------------------------------------------------------------
	public enum FilterMode
	{
		FILTER_LINEAR,
		FILTER_POINT

	}

	//-----------------------------------------------------------------------------------------
	public void applyFilter(FilterMode mode)
	{
		// A null mode makes this switch throw NullPointerException.
		switch (mode)
		{
			case FILTER_LINEAR:
				GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				break;

			case FILTER_POINT:
				GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
				GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				break;
		}

		// clamp
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		GLES10.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

		// modulate colour/alpha
		GLES10.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	}


	//-----------------------------------------------------------------------------------------
	public final Bitmap loadAssetBitmap(String filename)
	{
	    Bitmap bitmap = null;

		// context must be non-null before any asset load.
		AssetManager mgr = context.getAssets();
		// try-with-resources closes the stream whether decoding succeeds or fails.
		try (InputStream is = mgr.open(filename))
		{
			// decodeStream returns null for undecodable data. getWidth then throws, and the catch
			// logs the file name and returns null, which callers treat as no image.
			bitmap = BitmapFactory.decodeStream(is, null, decodeOptions);

		    // Uses the same per-side power-of-two rounding as the resource path in
		    // loadPendingTextures.
		    int pow2Width  = closestPowerOfTwo(bitmap.getWidth());
		    int pow2Height = closestPowerOfTwo(bitmap.getHeight());

	    	if (bitmap.getWidth()!=pow2Width || bitmap.getHeight()!=pow2Height)
	    	{
	    		bitmap = Bitmap.createScaledBitmap(bitmap, pow2Width, pow2Height, smoothScaling);
	    	}
	    }
		catch (Exception e)
	    {
			Log.d("abcd", "texture load error: "+filename+ " "+e.getMessage());
			bitmap = null;
	    }

		return bitmap;
	}
}
