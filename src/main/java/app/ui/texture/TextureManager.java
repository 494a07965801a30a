/*
 * Turns two XML assets into sprite clips: one maps image names to pixel sizes, and the other maps
 * clip names to an asset path and a rectangle normalised by its background size. loadImageSizes
 * parses both into maps. getClipTexture then builds a ClipTexture per clip name on first request,
 * caching one texture per asset path through the renderer. Both methods depend on state set
 * elsewhere: SpriteRenderer.engine, published by GameEngine.initContext, supplies the asset
 * context, and setRenderer must run before any texture is created.
 */
package app.ui.texture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.SparseArray;

import common.math.AngleUtil;

import app.render.SpriteRenderer;
import app.ui.GameRenderer;
import render.texture.TextureRenderer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads image sizes and clip bitmap information from XML assets and caches
 * the clip textures built from them.
 */
public class TextureManager extends SpriteRenderer
{
	/**
	 * Width and height in pixels of a named image from image_file_size.xml.
	 */
	public class IntSize
	{

		/**
		 * Construct instance.
		 */
		public IntSize(int w, int h)
		{
			this.width = w;
			this.height = h;
		}

		public int width;
		public int height;
	}

	public class SizeKey
	{

	}

	/**
	 * A clip drawn from a shared texture: its pixel width and height, plus offset and scale as
	 * fractions of the background image. A 128x64 clip at x 64 on a 512x256 background gives texX
	 * 0.125, texY 0, texScaleX 0.25 and texScaleY 0.25.
	 */
	public class ClipTexture
	{

		/**
		 * Construct instance.
		 */
		public ClipTexture(TextureRenderer.TextureInfo texture, int clipWidth, int clipHeight, float texX, float texY, float texScaleX, float texScaleY)
		{
			this.texture = texture;
			this.width = clipWidth;
			this.height = clipHeight;
			this.texX = texX;
			this.texY = texY;
			this.texScaleX = texScaleX;
			this.texScaleY = texScaleY;
		}

		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append("ClipTexture{");
			sb.append("m_height=").append(height);
			sb.append(", m_tex_scale_x=").append(texScaleX);
			sb.append(", m_tex_scale_y=").append(texScaleY);
			sb.append(", m_tex_x=").append(texX);
			sb.append(", m_tex_y=").append(texY);
			sb.append(", m_texture=").append(texture);
			sb.append(", m_width=").append(width);
			sb.append('}');
			return sb.toString();
		}

		public TextureRenderer.TextureInfo texture;
		public int width = 0;
		public int height = 0;
		public float texX = 0;
		public float texY = 0;
		public float texScaleX = 1.0f;
		public float texScaleY = 1.0f;
	}

	/**
	 * The same clip values parsed from XML, holding the asset path instead of a texture.
	 */
	public class ClipInfo
	{

		/**
		 * Construct instance.
		 */
		public ClipInfo(String path, int width, int height, float clipX, float clipY, float clipScaleX, float clipScaleY)
		{
			this.path = path;
			this.width = width;
			this.height = height;
			this.x = clipX;
			this.y = clipY;
			this.scaleX = clipScaleX;
			this.scaleY = clipScaleY;
		}
		public String path;
		public int width;
		public int height;
		public float x;
		public float y;
		public float scaleX;
		public float scaleY;
	}

	
	public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	public GameRenderer renderer = null;
	public boolean loaded = false;
	/**
	 * Keyed by asset path, so clips cut from one image share one texture.
	 */
	public HashMap<String, TextureRenderer.TextureInfo> textureCache = new HashMap<String, TextureRenderer.TextureInfo>();
	/**
	 * Keyed by clip name and filled on the first getClipTexture lookup for that name.
	 */
	public HashMap<String, ClipTexture> clipTextures = new HashMap<String, ClipTexture>();
	public SparseArray<IntSize> m_sizesByIndex = new SparseArray<TextureManager.IntSize>();
	public HashMap<String, IntSize> m_sizesByName = new HashMap<String, TextureManager.IntSize>();
	public HashMap<String, ClipInfo> clipInfos = new HashMap<String, ClipInfo>();

	/**
	 * Parses the size asset into a temporary map, then parses the clip asset into clipInfos if
	 * that map is empty. A failure to open or parse is swallowed or logged, leaving the affected
	 * map empty or holding only the entries read before the error.
	 */
	public void loadImageSizes()
	{
		// Once either size map has entries, the whole method is skipped, including the clip asset.
		if (m_sizesByIndex.size() > 0 || m_sizesByName.size() > 0)
		{
			return;
		}
		HashMap<String, IntSize> sizes = new HashMap<String, TextureManager.IntSize>();
		try (InputStream is = engine.context.getAssets().open("xml/image_file_size.xml"))
		{
			// An asset that reports zero available bytes is treated as empty and not parsed.
			if (is.available() != 0)
			{
				byte[] buffer = new byte[is.available()];
				new DataInputStream(is).readFully(buffer);

				// The bytes are decoded with the platform default charset.
				String xml_file_content = new String(buffer);
				try
				{
					XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
					pullFactory.setNamespaceAware(true);
					XmlPullParser xpp = pullFactory.newPullParser();
					xpp.setInput(new StringReader(xml_file_content));

					int eventType = xpp.getEventType();
					while (eventType != XmlPullParser.END_DOCUMENT)
					{
						switch (eventType)
						{
							case XmlPullParser.START_TAG:
								// Only image start tags count, and their x and y attributes hold
								// width and height.
								if ("image".compareTo(xpp.getName()) == 0)
								{
									String name = xpp.getAttributeValue(null, "name");
									String wStr = xpp.getAttributeValue(null, "x");
									String hStr = xpp.getAttributeValue(null, "y");
									IntSize size = new IntSize(AngleUtil.parseInt(wStr), AngleUtil.parseInt(hStr));
									sizes.put(name, size);
								}
								break;
							case XmlPullParser.END_TAG:
								if ("image".compareTo(xpp.getName()) == 0)
								{
									// nothing to do when an image tag closes
								}
								break;
						}

						eventType = xpp.next();
					}
				}
				catch (Exception e)
				{

					Log.d("abcd", "exception " + e.getMessage());
				}
			}
		}
		catch (IOException e)
		{
		}

		if (m_sizesByIndex.size() <= 0)
		{
			SparseArray<String> imageNamesByIndex = new SparseArray<String>();
			for (int i = 0, count = imageNamesByIndex.size(); i < count; ++i)
			{
				Integer index = imageNamesByIndex.keyAt(i);
				String imageName = imageNamesByIndex.valueAt(i);
				IntSize size = sizes.get(imageName);
				m_sizesByIndex.put(index, size != null ? size : new IntSize(10, 10));
			}
		}

		if (m_sizesByName.size() <= 0)
		{
			for (SizeKey imageName : new LinkedList<SizeKey>())
			{
				IntSize size = sizes.get(null);
				if (size != null)
				{
					m_sizesByName.put(null, size);
				}
				else
				{
					m_sizesByName.put(null, new IntSize(10, 10));
				}
			}
		}

		// Clip info is loaded only while clipInfos is still empty.
		if (clipInfos.size() == 0)
		{
			HashMap<String, ClipInfo> bitmapInfos = new HashMap<String, TextureManager.ClipInfo>();
			try (InputStream is = engine.context.getAssets().open("xml/clip_bitmap_info.xml"))
			{
				if (is.available() != 0)
				{
					byte[] buffer = new byte[is.available()];
					new DataInputStream(is).readFully(buffer);

					String xml_file_content = new String(buffer);
					try
					{
						XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
						pullFactory.setNamespaceAware(true);
						XmlPullParser xpp = pullFactory.newPullParser();
						xpp.setInput(new StringReader(xml_file_content));

						int eventType = xpp.getEventType();
						while (eventType != XmlPullParser.END_DOCUMENT)
						{
							switch (eventType)
							{
								case XmlPullParser.START_TAG:
									if ("image".compareTo(xpp.getName()) == 0)
									{
										String name = xpp.getAttributeValue(null, "name");
										String path = xpp.getAttributeValue(null, "path");
										String clipX = xpp.getAttributeValue(null, "x");
										String clipY = xpp.getAttributeValue(null, "y");
										String clipWidth = xpp.getAttributeValue(null, "width");
										String clipHeight = xpp.getAttributeValue(null, "height");
										String bgWidth = xpp.getAttributeValue(null, "bg_width");
										String bgHeight = xpp.getAttributeValue(null, "bg_height");
										float x = AngleUtil.parseFloat(clipX);
										float y = AngleUtil.parseFloat(clipY);
										float width = AngleUtil.parseFloat(clipWidth);
										float height = AngleUtil.parseFloat(clipHeight);
										float baseWidth = AngleUtil.parseInt(bgWidth);
										float baseHeight = AngleUtil.parseInt(bgHeight);
										// Positions and sizes are divided by the background size
										// to give texture fractions, and width and height are also
										// truncated to whole pixels, so a clip 100.7 wide records
										// width 100.
										ClipInfo size = new ClipInfo(path, (int) width, (int) height, x / baseWidth, y / baseHeight, width / baseWidth, height / baseHeight);
										bitmapInfos.put(name, size);
									}
									break;
							}

							eventType = xpp.next();
						}
					}
					catch (Exception e)
					{

						Log.d("abcd", "exception " + e.getMessage());
					}
				}
			}
			catch (IOException e)
			{
				Log.d("abcd", "exception " + e.getMessage());
			}
			// Assigned even after a failure, so clipInfos then holds whatever entries were parsed,
			// possibly none.
			clipInfos = bitmapInfos;
		}
	}

	/**
	 * Returns the cached clip for the name, or builds it from clipInfos; a name with no clip info
	 * is logged and returns null. Building loads the asset's texture only when textureCache lacks
	 * its path, then stores both the texture and the new clip.
	 */
	public ClipTexture getClipTexture(String imageName)
	{
		ClipTexture clipTexture = clipTextures.get(imageName);
		if (clipTexture != null)
		{
			return clipTexture;
		}
		ClipInfo bitmapInfo = clipInfos.get(imageName);
		if (bitmapInfo == null)
		{
			Log.d("abcd", "unknown clip bitmap");
			return null;
		}
		TextureRenderer.TextureInfo info = textureCache.get(bitmapInfo.path);
		if (info == null)
		{
			String filePath = bitmapInfo.path;
			IntSize size = m_sizesByName.get(filePath);
			// With a recorded size, the bitmap comes from renderer.loadAssetBitmap and the texture
			// is created with that recorded width and height.
			if (size != null)
			{
				int oldWidth = size.width;
				int oldHeight = size.height;
				Bitmap bitmap = renderer.loadAssetBitmap(filePath);
				info = renderer.createTexture(bitmap, oldWidth, oldHeight, filePath);
			}
			else
			{
				// decode the asset and scale it to the renderer's texture size when needed
				int[] dimensions = new int[2];
				Bitmap bitmap = null;
				try (InputStream in = renderer.context.getAssets().open(filePath))
				{
					Bitmap decoded = BitmapFactory.decodeStream(in, null, renderer.decodeOptions);
					dimensions[0] = decoded.getWidth();
					dimensions[1] = decoded.getHeight();
					int textureWidth = renderer.closestPowerOfTwo(decoded.getWidth());
					int textureHeight = renderer.closestPowerOfTwo(decoded.getHeight());
					// dimensions keeps the decoded size for createTexture, while the bitmap passed
					// on is resized to the closestPowerOfTwo values whenever either side differs
					// from them.
					bitmap = decoded.getWidth() == textureWidth && decoded.getHeight() == textureHeight ? decoded
							: Bitmap.createScaledBitmap(decoded, textureWidth, textureHeight, renderer.smoothScaling);
				}
				catch (Exception e)
				{
					// A missing or undecodable asset is only logged; createTexture then receives a
					// null bitmap and zero sizes, and its result is cached under the path.
					Log.d("abcd", "texture load error: " + filePath + " " + e.getMessage());
				}
				info = renderer.createTexture(bitmap, dimensions[0], dimensions[1], filePath);
			}
			textureCache.put(filePath, info);
		}
		clipTexture = new ClipTexture(info, bitmapInfo.width, bitmapInfo.height, bitmapInfo.x, bitmapInfo.y, bitmapInfo.scaleX, bitmapInfo.scaleY);
		clipTextures.put(imageName, clipTexture);
		return clipTexture;
	}

	public TextureManager()
	{
		super();
		// Decoded bitmaps keep their stored pixel size and are not dithered; getClipTexture,
		// though, decodes with the renderer's options instead.
		decodeOptions.inScaled = false;
		decodeOptions.inDither = false;
	}

	/**
	 * Spins without sleeping until renderer.ready is true, blocking the calling thread. It needs
	 * setRenderer first and never returns if the renderer never becomes ready.
	 */
	public void waitUntilLoaded()
	{
		while (!renderer.ready);
		if (!loaded)
		{
			loaded = true;

		}
	}

	public void setRenderer(GameRenderer renderer)
	{
		// Must be called before getClipTexture or waitUntilLoaded, because both dereference
		// renderer.
		this.renderer = renderer;
	}
}
