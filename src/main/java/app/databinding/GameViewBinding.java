/*
 * Abstract binding base holding the game view, so callers can reach it without knowing the
 * concrete layout binding.
 */
package app.databinding;

import android.view.View;

import com.conghuy.compass.icompass.GameView;

public abstract class GameViewBinding extends LayoutBinding {

    public final GameView gameView;

    public GameViewBinding(Object obj, View view, int i, GameView gameView) {
        super(obj, view, i);
        this.gameView = gameView;
    }
}
