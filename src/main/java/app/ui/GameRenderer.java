/*
 * Connects the OpenGL renderer to the shared GameEngine: each drawn frame updates and draws the
 * engine, and each surface size change lays it out again. The engine is kept on the application
 * object, so a new renderer reuses it.
 */
package app.ui;

import android.content.Context;

import com.conghuy.compass.icompass.CompassApp;

import app.compass.GameEngine;
import render.texture.TextureRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends TextureRenderer
{
	public GameEngine engine;

	public boolean loading = true;
	
	public boolean restored = false;
	
	public GameRenderer(Context context)
	{
		this.context = context;
		resources = context.getResources();
      initEngine();
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// While loading is still true nothing is drawn, not even the base frame.
		if (loading)
		{
			return;
		}
		
		super.onDrawFrame(gl);
		// The engine runs only once the base renderer is ready and renderState is 0.
		boolean waitSync = (!ready || renderState > 0);
		
		if (!waitSync)
		{
			engine.update();
			engine.drawFrame(this);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		super.onSurfaceChanged(gl, width, height);

		engine.setScreenSize(width, height);
		engine.finishLayout();
	}

	public void initEngine()
	{
		CompassApp compassApp = (CompassApp) (context.getApplicationContext());
		if (compassApp.stateStore == null)
		{
			engine = new GameEngine(context, this);
		}
		else
		{
			engine = compassApp.stateStore;
			engine.initContext(context);
			engine.setRenderer(this);
		}
		compassApp.stateStore = engine;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		super.onSurfaceCreated(gl, config);
	}
}
