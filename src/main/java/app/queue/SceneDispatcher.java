package app.queue;

import app.compass2.CompassOverlay;
import app.compass2.CompassView;
import app.compass2.CrossHairOverlay;
import app.compass2.DegreeMarkerOverlay;
import app.compass2.DivisionOverlay;
import app.compass2.NeedleOverlay;

/**
 * All overlay fields start null and paused false; callers must assign the overlays before using
 * them.
 */
public class SceneDispatcher extends Dispatcher {
  public DivisionOverlay screen = null;
  public DegreeMarkerOverlay overlayWidget = null;
  public CompassOverlay transition = null;
  public boolean paused = false;
  public CrossHairOverlay input = null;
  public NeedleOverlay touch = null;
  public CompassView overlay = null;

  public SceneDispatcher() {

  }
}
