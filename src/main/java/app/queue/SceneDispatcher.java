package app.queue;

import app.compass2.CompassOverlay;
import app.compass2.CompassView;
import app.compass2.CrossHairOverlay;
import app.compass2.DegreeMarkerOverlay;
import app.compass2.DivisionOverlay;
import app.compass2.NeedleOverlay;

/**
 * All overlay fields start null and built false; callers must assign the overlays before using
 * them.
 */
public class SceneDispatcher extends Dispatcher {
  public DivisionOverlay divisions = null;
  public DegreeMarkerOverlay degreeMarkers = null;
  public CompassOverlay compassOverlay = null;
  public boolean built = false;
  public CrossHairOverlay crossHair = null;
  public NeedleOverlay needle = null;
  public CompassView compassView = null;

  public SceneDispatcher() {

  }
}
