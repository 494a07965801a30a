/*
 * Smooths a raw compass azimuth through two chained angles and runs the widget scene that draws
 * them. updateHeading stores each reading in lastHeading. update moves currentAngle toward
 * lastHeading, gradually only while steering and turning, then moves targetAngle toward
 * currentAngle, and getTargetAngle returns the result. applyTilt shifts both angles by the roll
 * while steering, and the turn speed it sets chooses which rates update uses. Before the scene is
 * ready, update waits at least two frames and for the renderer, then builds the widgets once;
 * after that, pendingReset reloads their bitmaps and text, and queued touches are hit-tested from
 * the topmost widget down.
 */
package app.compass;

import common.math.AngleUtil;

import app.queue.Dispatcher;
import app.queue.SceneDispatcher;
import app.ui.GameRenderer;
import app.render.SpriteRenderer;
import app.compass2.CompassOverlay;
import app.compass2.CompassView;
import app.compass2.CrossHairOverlay;
import app.compass2.DegreeMarkerOverlay;
import app.compass2.DivisionOverlay;
import app.compass2.NeedleOverlay;
import app.compass.text.Widget;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Handles compass heading smoothing, tilt steering, and the widget scene.
 */
public class HeadingActor extends SpriteRenderer {

   /**
    * Error bands in degrees that pick the follow scale while steering: below 2, below 4, below 6,
    * and 6 or more.
    */
   private static final float NEEDLE_STEER_MIN_ERROR   = 2.0f;
   private static final float NEEDLE_STEER_MID_ERROR   = 4.0f;
   private static final float NEEDLE_STEER_MAX_ERROR   = 6.0f;
   /**
    * Follow scales for those bands, in deg/s per degree of error; an error of 3 degrees gives
    * 0.666 × 3 ≈ 2 deg/s while not turning.
    */
   private static final float STEER_FOLLOW_SCALE       = 0.666f;
   private static final float STEER_FOLLOW_OVER_MIN    = 0.333f;
   private static final float STEER_FOLLOW_OVER_MAX    = 1.100f;
   /**
    * While turning with an error of 2 degrees or more, the speed is 58 + error × 360 / 22.5 deg/s,
    * capped at 360; an error of 10 gives 58 + 160 = 218 deg/s.
    */
   private static final float NEEDLE_FULL_SPEED_RANGE  = 22.5f;
   private static final float NEEDLE_FULL_SPEED_BASE   = 58.0f;
   /**
    * Seconds of steering without a turn after which currentAngle resnaps to lastHeading, and again
    * every 0.5 s after that.
    */
   private static final float STEER_IDLE_RESYNC_DELAY  = 0.5f;
   private static final float STEER_BUSY_RESYNC_DELAY  = 0.5f;
   /**
    * Turn speeds whose magnitude is below this count as not turning.
    */
   private static final float STEER_BUSY_DEADZONE      = 0.1f;
   /**
    * Outside steering, targetAngle follows at 5 × error deg/s, capped at 360.
    */
   private static final float IDLE_MARKER_TURN_SPEED_SCALE = 5.0f;
   /**
    * Jump in degrees between early readings after a reset that snaps the angles instead of letting
    * them sweep.
    */
   private static final float LATCH_HEADING_ERROR_DEGREES = 15.0f;

   /**
    * Displayed angle returned by getTargetAngle; update moves it toward currentAngle.
    */
   public float targetAngle = 0;
   /**
    * Latest raw azimuth passed to updateHeading.
    */
   public float lastHeading = 0;
   public float steerInput = 0;
   public boolean steering = false;
   /**
    * While true, the next updateHeading snaps both angles to the reading; reset sets it again.
    */
   public boolean lastHeadingLatched = true;
   /**
    * frameCount and elapsedSeconds advance only during startup, until ready is set.
    */
   public int frameCount = 0;
   public float turnSpeed = 0;
   public float elapsedSeconds = 0;
   public boolean ready = false;
   public boolean pendingReset = false;
   /**
    * Readings since the last reset; only the second and third go through the jump check.
    */
   public long updateCount = 0;

   public long lastTimeMillis;
   /**
    * Intermediate angle between lastHeading and targetAngle.
    */
   public float currentAngle = 0;

   /**
    * Color of the letterbox bands drawn around the layout area.
    */
   public int backgroundColor = 0xFF000000;
   public SceneDispatcher scene = new SceneDispatcher();

   public boolean started = false;

   /**
    * Countdown to the next idle resync; turnIdle starts true, so the first steering frame without
    * a turn resnaps currentAngle at once.
    */
   public float turnTimer = 0.0001f;
   public boolean turnIdle = true;

   public void updateHeading(float azimuth) {
      ++this.updateCount;
      // On the second and third readings after a reset, a jump of 15 degrees or more snaps all
      // three angles. The latch below handles the first reading. The loop folds the gap until it
      // is at most 180: lastHeading 350 and azimuth 10 give 340, then |340 − 360| = 20, which
      // snaps.
      if (this.updateCount <= 3L && !this.lastHeadingLatched) {
         float heading = this.lastHeading - azimuth;
         float wrapped = Math.abs(heading);
         while (wrapped > 180.0f) {
            heading = wrapped - 360.0f;
            wrapped = Math.abs(heading);
         }

         if (wrapped >= LATCH_HEADING_ERROR_DEGREES) {
            this.targetAngle = azimuth;
            this.currentAngle = azimuth;
            this.lastHeading = azimuth;
         }
      }

      // First reading after construction or reset: both angles jump straight to it, so the needle
      // does not sweep from a stale value.
      if (this.lastHeadingLatched) {
         this.lastHeadingLatched = false;
         this.targetAngle = azimuth;
         this.currentAngle = azimuth;
      }

      // Stored on every call, so update's smoothing chases the newest reading.
      this.lastHeading = azimuth;
   }

   public void draw(GameRenderer renderer) {
      // Fills the 720 × 1024 layout area black first, so the widgets draw over it.
      renderer.drawRect(
              engine.offsetX + engine.uiScale * 0.0f,
              engine.offsetY + engine.scale * 0.0f,
              engine.offsetX + engine.uiScale * 720.0f,
              engine.offsetY + engine.scale * 1024.0f,
              0xFF000000);

      // List order is draw order: later widgets paint over earlier ones, and the touch hit test
      // walks the list in reverse.
      for (Widget widget : this.scene.widgets) {
         widget.render(renderer);
      }

      // The bands are drawn last, so they cover anything drawn past the layout edges.
      int bandColor = this.backgroundColor;
      if (engine.offsetY > 0.0f) {
         renderer.drawRect(0.0f, 0.0f, engine.lastWidth, engine.offsetY, bandColor);
         renderer.drawRect(0.0f, engine.offsetY + engine.virtualSize, engine.lastWidth, engine.screenHeight, bandColor);
      }

      if (engine.offsetX > 0.0f) {
         renderer.drawRect(0.0f, 0.0f, engine.offsetX, engine.screenHeight, bandColor);
         renderer.drawRect(engine.lastWidth - engine.offsetX, 0.0f, engine.lastWidth, engine.screenHeight, bandColor);
      }
   }

   public void dispose() {
      // Nothing to release.
   }

   public void resetScene() {
      SceneDispatcher scene = this.scene;
      // Widgets exist only after update has built the scene.
      if (scene != null && scene.built) {
         CompassView view = scene.compassView;
         view.fadeProgress = 0.0f;
         view.color = 0xFFFFFF;
      }
   }

   public void update(float dt) {
      // Startup phase: it runs once per frame until ready is set, and none of the later work
      // happens meanwhile.
      if (!this.ready) {
         if (this.frameCount == 0) {
            this.lastTimeMillis = System.currentTimeMillis();
         }

         long currentTimeMillis = System.currentTimeMillis();
         long elapsedMillis = currentTimeMillis - this.lastTimeMillis;
         this.lastTimeMillis = currentTimeMillis;
         this.elapsedSeconds += elapsedMillis / 1000.0f;
         ++this.frameCount;
         // The first frame only starts the clock; loading begins on the second.
         if (this.frameCount >= 2) {
            // fadeSkipped makes the blocking size load and wait run once, even if the renderer is
            // not ready yet.
            if (!engine.fadeSkipped) {
               engine.fadeSkipped = true;
               engine.textures.loadImageSizes();
               engine.textures.waitUntilLoaded();
            }

            // The widgets are created once, when the renderer is ready. The add order fixes draw
            // and hit-test order, so compassOverlay ends up on top.
            if (textureManager.renderer.ready && !this.started) {
               this.started = true;
               textureManager.loadImageSizes();
               SceneDispatcher scene = this.scene;
               scene.compassView = new CompassView();
               scene.widgets.add(scene.compassView);
               scene.degreeMarkers = new DegreeMarkerOverlay();
               scene.widgets.add(scene.degreeMarkers);
               scene.divisions = new DivisionOverlay();
               scene.widgets.add(scene.divisions);
               scene.crossHair = new CrossHairOverlay();
               scene.widgets.add(scene.crossHair);
               scene.needle = new NeedleOverlay();
               scene.widgets.add(scene.needle);
               scene.compassOverlay = new CompassOverlay();
               scene.widgets.add(scene.compassOverlay);
               scene.built = true;
            }

            // ready becomes true on the frame the scene is built, so the per-frame work starts on
            // the next frame.
            if (this.started) {
               this.ready = true;
            }
         }
      } else {
         // One-shot request to reload every widget's bitmaps and text for the current flags and
         // text set; it is cleared first so it runs once.
         if (this.pendingReset) {
            this.pendingReset = false;
            SceneDispatcher scene = this.scene;
            if (scene.built) {
               scene.divisions.loadBitmaps();

               DegreeMarkerOverlay markers = scene.degreeMarkers;
               markers.upright = engine.flags.alignRotate;
               markers.loadBitmaps();

               CompassView view = scene.compassView;
               view.applyLayout();
               view.loadGlyphs();
               // The text set picks both the readout names and the key of the matching trailing
               // glyph: Hangul first, then Japanese, else the default set.
               String readoutKey;
               if (engine.isHangulTextMode()) {
                  view.readout.hrNames();
                  readoutKey = "hr_n_do";
               } else if (engine.isJapanTextMode()) {
                  view.readout.jrNames();
                  readoutKey = "jr_n_do";
               } else {
                  view.readout.rNames();
                  readoutKey = "r_n_do";
               }
               view.readout.trailingGlyph = textureManager.getClipTexture(readoutKey);
               view.readout.updateMetrics();

               CrossHairOverlay crossHair = scene.crossHair;
               crossHair.m_enabled = engine.flags.showLevel;
               crossHair.loadBitmaps();

               CompassOverlay overlay = scene.compassOverlay;
               overlay.applyLayout();
               // Unlike the readout above, the default key is set up front and only the Korean
               // and Japanese sets replace it.
               String overlayKey = "r_n_do";
               if (engine.isHangulTextMode()) {
                  overlay.readout.hrNames();
                  overlayKey = "hr_n_do";
               } else if (engine.isJapanTextMode()) {
                  overlay.readout.jrNames();
                  overlayKey = "jr_n_do";
               } else {
                  overlay.readout.rNames();
               }
               overlay.readout.trailingGlyph = textureManager.getClipTexture(overlayKey);
               overlay.loadBitmaps();

               NeedleOverlay readouts = scene.needle;
               readouts.enabled = engine.flags.showSlopeAngle;
               readouts.initPositions();
               readouts.loadBitmaps();
               readouts.xReadout.refreshGlyphs();
               readouts.yReadout.refreshGlyphs();
               // The y readout sits yOffset below the x readout.
               readouts.xReadout.setPosition(readouts.readoutPosition.x, readouts.readoutPosition.y);
               readouts.yReadout.setPosition(readouts.readoutPosition.x, readouts.readoutPosition.y + readouts.yOffset);
            }
         }

         // While steering, currentAngle eases toward lastHeading only during a turn; otherwise it
         // snaps once the resync delay runs out.
         if (this.steering) {
            this.turnTimer -= dt;
            // Adds rather than sets, so any overshoot past zero carries into the next period.
            if (this.turnTimer <= 0.0f) {
               this.turnTimer += STEER_IDLE_RESYNC_DELAY;
               this.turnIdle = true;
            }

            // Turning: postpone the resync and chase the heading.
            if (Math.abs(this.turnSpeed) >= STEER_BUSY_DEADZONE) {
               this.turnTimer = STEER_BUSY_RESYNC_DELAY;
               this.turnIdle = false;
               if (this.currentAngle != this.lastHeading) {
                  float lagError = this.currentAngle - this.lastHeading;

                  float lag = Math.abs(lagError);
                  while (lag > 180.0f) {
                     lagError = lag - 360.0f;
                     lag = Math.abs(lagError);
                  }

                  // The chase rate in deg/s equals the lag, capped at 240; a lag of 30 at dt 0.1
                  // moves 3 degrees.
                  float lagStep = lag * 1.0f;
                  if (lagStep > 240.0f) {
                     lagStep = 240.0f;
                  }

                  lagStep *= dt;
                  if (lag > lagStep) {
                     // Unwrap by whole turns, then step toward the heading.
                     while (true) {
                        // lastHeading 10 and currentAngle 350 give delta −340, so currentAngle
                        // becomes −10; delta is then 20, and the angle steps up by lagStep.
                        float delta = this.lastHeading - this.currentAngle;
                        if (delta <= 180.0f) {
                           if (delta >= -180.0f) {
                              this.currentAngle += delta < 0.0f ? -lagStep : lagStep;
                              break;
                           }

                           this.currentAngle -= 360.0f;
                        } else {
                           this.currentAngle += 360.0f;
                        }
                     }
                  } else {
                     // Within one step: land exactly on the heading rather than overshoot.
                     this.currentAngle = this.lastHeading;
                  }

                  // Folds the angle back with period 360 after the unwrap shifted it.
                  this.currentAngle = AngleUtil.wrap(this.currentAngle, 360.0f);
               }
            } else if (this.turnIdle) {
               this.turnIdle = false;
               this.currentAngle = this.lastHeading;
            }
         } else {
            // Outside steering, currentAngle tracks the reading directly, so all the smoothing
            // falls to targetAngle.
            this.currentAngle = this.lastHeading;
         }

         if (this.targetAngle != this.currentAngle) {
            float diff = this.targetAngle - this.currentAngle;

            float diff2;
            // Same fold as in updateHeading; diff2 ends as the shortest gap in degrees.
            for (diff2 = Math.abs(diff); diff2 > 180.0f; diff2 = Math.abs(diff)) {
               diff = diff2 - 360.0f;
            }

            float speed;
            if (this.steering) {
               float followScale = 1.0f;
               // Not turning: a gentle follow scaled by error band, where errors from 4 up to 6
               // keep a scale of 1.0.
               if (diff2 < NEEDLE_STEER_MIN_ERROR) {
                  followScale = STEER_FOLLOW_OVER_MIN;
               } else if (diff2 < NEEDLE_STEER_MID_ERROR) {
                  followScale = STEER_FOLLOW_SCALE;
               } else if (!(diff2 < NEEDLE_STEER_MAX_ERROR)) {
                  followScale = STEER_FOLLOW_OVER_MAX;
               }

               speed = followScale * diff2;
               // Turning: an error below 2 gives 45 × error, so 1.5 gives 67.5 deg/s; larger
               // errors take the fast linear ramp.
               if (!(Math.abs(this.turnSpeed) < STEER_BUSY_DEADZONE)) {
                  if (diff2 < NEEDLE_STEER_MIN_ERROR) {
                     speed = 90.0f * diff2 / 2.0f;
                  } else {
                     speed = NEEDLE_FULL_SPEED_BASE + diff2 * 360.0f / NEEDLE_FULL_SPEED_RANGE;
                     if (speed > 360.0f) {
                        speed = 360.0f;
                     }
                  }
               }
            } else {
               // A 30-degree error gives 150 deg/s, a step of 2.4 degrees at dt 0.016.
               speed = diff2 * IDLE_MARKER_TURN_SPEED_SCALE;
               if (speed > 360.0f) {
                  speed = 360.0f;
               }
            }

            float step = speed * dt;
            // If the gap exceeds one step, the angle steps along the shorter direction after the
            // same whole-turn unwrap as the chase above; otherwise it lands on currentAngle.
            if (diff2 > step) {
               // Unwrap by whole turns, then step toward the current angle.
               while (true) {
                  float delta = this.currentAngle - this.targetAngle;
                  if (delta <= 180.0f) {
                     if (delta >= -180.0f) {
                        this.targetAngle += delta < 0.0f ? -step : step;
                        break;
                     }

                     this.targetAngle -= 360.0f;
                  } else {
                     this.targetAngle += 360.0f;
                  }
               }
            } else {
               this.targetAngle = this.currentAngle;
            }

            this.targetAngle = AngleUtil.wrap(this.targetAngle, 360.0f);
         }

         Dispatcher dispatcher = this.scene;
         Dispatcher.Task event;
         // Drains the whole queue every frame; events that arrive while a pointer is active are
         // discarded.
         while ((event = dispatcher.events.poll()) != null) {
            // Each queued touch is mapped from screen pixels into layout units and hit-tested
            // there.
            float touchX = (event.x - engine.sceneOffsetX) * engine.sceneScale;
            float touchY = (event.y - engine.sceneOffsetY) * engine.inverseScale;
            // A coordinate of −1 means no position, and a hit is taken only while no pointer is
            // active.
            if (-1.0f != touchX && -1.0f != touchY && -1 == dispatcher.activePointer && dispatcher.widgets.size() > 0) {
               LinkedList<Widget> widgets = dispatcher.widgets;
               // The iterator starts before the last element; next() steps past it, so the first
               // previous() returns the last, topmost widget.
               ListIterator<Widget> iterator = widgets.listIterator(widgets.size() - 1);
               iterator.next();
               // Hit-test from the topmost widget down.
               while (iterator.hasPrevious()) {
                  Widget hit = iterator.previous().hitTest(touchX, touchY);
                  if (hit != null) {
                     // The first hit wins, and widgets below it are not tested.
                     dispatcher.activePointer = 0;
                     dispatcher.focused = hit;
                     break;
                  }
               }
            }
         }

         // Every widget updates each frame after input, whether or not it was hit.
         for (Widget widget : dispatcher.widgets) {
            widget.update(dt);
         }
      }
   }

   public float getTargetAngle() {
      return this.targetAngle;
   }

   /**
    * While steering, the roll is converted to degrees and subtracted from both angles. The needle
    * turns with the tilt, while the gap between the angles, and so the smoothing, is unchanged.
    * turnSpeed gets the negated roll, so update treats it as a turn once the roll reaches 0.1
    * degree.
    */
   public void applyTilt(float roll, float pitch, float rawX) {
      if (this.steering) {
         this.steerInput = AngleUtil.toDegrees(roll);
         this.targetAngle -= 1.0f * this.steerInput;
         this.currentAngle -= 1.0f * this.steerInput;
         this.turnSpeed = -1.0f * this.steerInput;
      }
   }

   /**
    * Arms the latch: the next reading snaps both angles, and the two after it are jump-checked.
    */
   public void reset() {
      this.lastHeadingLatched = true;
      this.updateCount = 0L;
   }

   public void setSteering(boolean steering) {
      this.steering = steering;
   }

   public float getTurnSpeed() {
      return 0f;
   }
}
