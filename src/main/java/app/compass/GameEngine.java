/*
 * Holds the screen layout, scene and fade state for a compass view drawn through OpenGL. The
 * renderer calls update and then drawFrame each frame. update steps the scene, then the mode
 * queue, then the fade, and drawFrame paints the scene under the fade overlay. A mode put on
 * modeQueue, possibly from another thread, starts a fade-out, and the end of that fade-out applies
 * the mode and fades back in. initContext publishes this engine and its texture manager as static
 * SpriteRenderer fields, which the texture code reads.
 */
package app.compass;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.render.SpriteRenderer;
import app.ui.GameRenderer;
import app.ui.texture.DefaultTextureManager;

import java.util.concurrent.ConcurrentLinkedQueue;

public class GameEngine
{

	public HeadingActor scene;

	public HeadingActor activeScene;

	public Context context;

	public float calibrationX = 0.0f;
	
	public float calibrationY = 0, accelX = 0;
	
	public float accelY = 0, accelZ = 0;

	/**
	 * Magnetic declination in degrees at the device's last location fix, east positive.
	 */
	public float declination = 0.0f;

	public float scale = 1.0f;
	
	public boolean appReady = false;
	
	public float virtualSize = 1024.0f;

	public boolean needsLayout = true;
	
	public DefaultTextureManager textures = new DefaultTextureManager();
	
	public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
	
	

	public enum FadeState
	{
		FADE_NONE,
		FADE_IN,
		FADE_OUT
	}

	public enum GameMode
	{
		MODE_NONE,

		FADE_MODE_MAIN_MENU,
		

		REQUEST_QUIT
	}

	public int fadeColor = 0;

	public float fadeProgress = 0.0f;

	public FadeState fadeState = FadeState.FADE_NONE;

	public GameMode mode = GameMode.MODE_NONE;

	public float screenHeight = 1024.0f;

	public class StateFlags
	{
		public boolean alignRotate = true;

		public boolean directionTextEnglish = false;

		public boolean showLevel = true;

		public boolean showMagnetic = true;

		public boolean showSlopeAngle = true;

		public boolean useLocation = true;
	}

	public boolean fadeSkipped = false;

	public int textLanguage = 0;

	public float scaledWidth;
	public float offsetX = 0.0f;
	public float sceneOffsetX = 0;

	public float offsetY = 0.0f;
	public float sceneOffsetY = 0.0f;

	public StateFlags flags = new StateFlags();
	public ConcurrentLinkedQueue<GameMode> modeQueue = new ConcurrentLinkedQueue<GameMode>();

	public float inverseScale = 1;
	public float sceneScale = 1;

	public float deviceHeight = 1024, deviceWidth = 720;
	public float statusBarHeight = 0;
	public float lastWidth = 720;
	public float uiScale = 1.0f;
	public long lastFrameTime = 0;

	/**
	 * initContext must run before any texture loading, because it publishes the static engine
	 * reference, and initScene must run before the first update, which dereferences activeScene.
	 */
	public GameEngine(Context context, GameRenderer renderer)
	{

		setScreenSize(720, 1024);
		initContext(context);
		setRenderer(renderer);
		lastFrameTime = System.currentTimeMillis();

		decodeOptions.inScaled = false;

		initScene();
		if (!appReady)
		{
			appReady = true;
		}
	}

	public void initContext(Context context)
	{
		this.context = context;
		// If the platform does not define this status bar dimension, the lookup returns id 0 and
		// the height stays 0.
		int resourceId = this.context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0)
		{
			statusBarHeight = this.context.getResources().getDimensionPixelSize(resourceId);
		}
		else
		{
			statusBarHeight = 0;
		}
       // These are static fields, so each call replaces the engine and texture manager that
       // SpriteRenderer code sees.
       SpriteRenderer.engine=this;
      SpriteRenderer.textureManager=textures;
	}

	public void finishLayout()
	{
		if (needsLayout)
		{
			needsLayout = false;
		}
	}

	/**
	 * Runs when a fade-out ends: it takes the pending mode and resets it to MODE_NONE so it is
	 * applied once, and the main-menu mode fades back in.
	 */
	public void processCurrentMode()
	{
		GameMode oldMode = mode;
		mode = GameMode.MODE_NONE;
		if (oldMode == GameMode.FADE_MODE_MAIN_MENU)
		{
			startFadeIn();
			
			if (!appReady)
			{
				appReady = true;
			}
		}
	}

	public boolean isHangulTextMode()
	{
		return (textLanguage == 1) && !isDirectionTextEnglish();
	}

	public boolean isJapanTextMode()
	{
		return textLanguage == 2 && !isDirectionTextEnglish();
	}

	public void update()
	{
		float deltaSeconds = 0.0f;

		long now = System.currentTimeMillis();
		long diffMillis = now - lastFrameTime;
		// Frame time is clamped to 0..45 ms, so a 200 ms stall advances the scene by only 0.045 s
		// and a clock set backwards advances it by 0.
		final long maxDiffMillis = 3 * 15;
		diffMillis = diffMillis > maxDiffMillis ? maxDiffMillis : diffMillis;
		diffMillis = diffMillis < 0 ? 0 : diffMillis;

		deltaSeconds = diffMillis * 0.001f;

		lastFrameTime = now;
		
		activeScene.update(deltaSeconds);
		
		updateMode();
		updateFade(deltaSeconds);
		

	}

	public float getBearing()
	{
		return scene.getTargetAngle();
	}

	public void initScene()
	{
			scene = new HeadingActor();

		activeScene = scene;
	}

	public void setRenderer(GameRenderer renderer)
	{
		textures.setRenderer(renderer);
	}

	/**
	 * Fits the 720:1024 reference to the screen. At 1080x1200, 1200/1080 = 1.11 is below 1024/720
	 * = 1.42, which gives side bars: virtualSize 1200, scaledWidth 843.75, offsetX 118.125, scale
	 * 1.171875. At 720x1600 it gives top and bottom bars: virtualSize 1024, offsetY 288, scale 1.
	 */
	public void setScreenSize(float width, float height)
	{
		lastWidth = width;
		screenHeight = height;

		deviceWidth = width;
		deviceHeight = height;

		final float characterAspect = 720.0f / 1024.0f;

		if (height / width < 1.0f / characterAspect)
		{
			virtualSize = height;
			scaledWidth = height * 720.0f / 1024.0f;

			offsetX = (width - scaledWidth) * 0.5f;
			offsetY = 0;
			uiScale = scaledWidth / 720;
			scale = height / 1024.0f;
		}
		else
		{
			virtualSize = width * 1024.0f / 720.0f;

			offsetX = 0;
			offsetY = (height - virtualSize) * 0.5f;
			uiScale = width / 720;
			scale = virtualSize / 1024.0f;
		}

		if (height / width < 1.0f / characterAspect)
		{
			scaledWidth = height * 720.0f / 1024.0f;
			sceneOffsetX = (width - scaledWidth) * 0.5f;
			// The scene offset also moves down by half the status bar height, so statusBarHeight
			// must be set before this runs.
			sceneOffsetY = 0.5f * statusBarHeight;
			sceneScale = 720.0f / scaledWidth;
			inverseScale = 1024.0f / height;
		}
		else
		{
			float localVirtualSize = width * 1024.0f / 720.0f;

			sceneOffsetX = 0;
			sceneOffsetY = 0.5f * statusBarHeight + (height - localVirtualSize) * 0.5f;
			sceneScale = 720.0f / width;
			inverseScale = 1024.0f / localVirtualSize;
		}
	}

	public static final int FADE_SPEED = 4;
	
	public void drawFrame(GameRenderer renderer)
	{
		activeScene.draw(renderer);

		drawFadeOverlay(renderer);
	}

	public void drawFadeOverlay(GameRenderer renderer)
	{
		if(fadeState == FadeState.FADE_IN || fadeState == FadeState.FADE_OUT){
			renderer.drawBackground(fadeColor);
		}
	}

	public float getTurnSpeed(){
		return scene.getTurnSpeed();
	}

	public boolean isDirectionTextEnglish()
	{
		return flags.directionTextEnglish;
	}

	public final void updateMode()
	{
		// Requests wait while a fade-out runs, so the pending mode is not replaced. One request is
		// taken per frame, and modes other than FADE_MODE_MAIN_MENU are discarded.
		if (fadeState != FadeState.FADE_OUT)
		{
			GameMode newMode = modeQueue.poll();
			if (newMode != null)
			{
				switch (newMode)
				{
					case FADE_MODE_MAIN_MENU:
				
						mode = newMode;
						startFadeOut();
						break;

					default:
						break;
				}
			}
		}
	}

	
	public void startFadeIn()
	{
		fadeState = FadeState.FADE_IN;
		fadeProgress = 1.0f;
		int alpha255 = (int) (255 * fadeProgress);
		// Only the alpha byte is set, so the overlay is black; progress 1 gives 0xFF000000.
		fadeColor = alpha255 << 24;
	}

	public void startFadeOut()
	{
		fadeState = FadeState.FADE_OUT;
		fadeProgress = 0.0f;
		int alpha255 = (int) (255 * fadeProgress);
      
		fadeColor = alpha255 << 24;
	}

	public void updateFade(float deltaSeconds)
	{
		switch (fadeState)
		{
			case FADE_IN:
				fadeProgress -= deltaSeconds * FADE_SPEED;
				fadeColor = (int) (255 * fadeProgress) << 24;
				if (fadeProgress <= 0.0f)
				{
					fadeProgress = 0.0f;
					fadeState = FadeState.FADE_NONE;
				}
				break;

			case FADE_OUT:
				fadeProgress += deltaSeconds * FADE_SPEED;
				
				// At FADE_SPEED 4 the fade-out darkens for 0.25 s, then stays opaque until
				// progress reaches 1.4, another 0.1 s, before the mode is applied; a fade-in lasts
				// 0.25 s.
				fadeColor = fadeProgress < 1.0f ? (int) (255 * fadeProgress) << 24 : 0xff000000;
				if (fadeProgress >= 1.4f)
				{
					fadeState = FadeState.FADE_NONE;
					processCurrentMode();
				}
				break;

			case FADE_NONE:
				break;
		}
	}

}
