package com.conghuy.compass.icompass;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.ui.GameRenderer;

/**
 * The surface that the compass scene is drawn on.
 */
public class GameView extends GLSurfaceView {

    public GameRenderer renderer;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new GameRenderer(context);
        // setRenderer may be called only once for a view. The renderer is kept so that others can
        // reach its engine through the view.
        setRenderer(renderer);
    }
}
