/*
 * Drives the app from the command line under Robolectric. main packs its arguments into a system
 * property and runs the single test start, exiting 0 or 1 by its result. start builds a Host and
 * replays each whitespace-separated step against it. After every step it grants permissions, runs
 * frames and prints. print reports the Ads log lines, the compass scene's readouts once the scene
 * is built, the saved options, and the non-empty texts of the shown views in the window and in any
 * open dialog.
 */
package com.conghuy.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.hardware.Sensor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.conghuy.compass.icompass.CompassApp;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;
import java.util.Map;

import app.compass.fragment.CompassFragment;
import app.compass.text.NumberDisplay;
import app.queue.SceneDispatcher;
import app.render.SpriteRenderer;
import app.ui.texture.TextureManager;

/**
 * The start: runs the app in Robolectric, the host, and does the host's part. Each argument is a
 * step, and the screen is printed after each:
 * accel=x,y,z mag=x,y,z orient=azimuth,pitch,roll gyro=x,y,z (a sensor reading, then 60 frames),
 * click=info|caution|coffee|close (a tap on a header icon, or on the open dialog's button),
 * loc=latitude,longitude (the device's position), pref=key:true|false (a setting), locale=ko|ja|en,
 * resume (pause and resume), restart (close the activity and open it again). When the app asks for
 * a permission, the user allows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        // JUnit calls start with no arguments, so the steps travel through this property; they are
        // joined with single spaces here and split again on whitespace in start.
        System.setProperty("compass.steps", String.join(" ", args));
        // Request.method runs only start, under the RobolectricTestRunner named on the class.
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // A step that throws, including an unknown one, fails the test and so ends the process
        // with status 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // With no arguments the property is empty, and splitting the trimmed empty string yields
        // one empty step, which the loop skips.
        String stepLine = System.getProperty("compass.steps", "");
        String[] steps = stepLine.trim().split("\\s+");
        // Whether any step is a gyroscope reading must be known up front because it is a Host
        // constructor argument; it is a substring test over the whole line.
        Host host = new Host(stepLine.contains("gyro="));
        // Grants any pending permission request, as the class comment promises, before the first
        // 60 frames and the start printout.
        host.allow();
        host.frames(60, 16);
        print(host, "start");
        for (String step : steps) {
            if (step.isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any later = inside the value. A step with no = gets an empty
            // value, on which floats throws NumberFormatException and pref throws
            // ArrayIndexOutOfBoundsException.
            String[] parts = step.split("=", 2);
            String value = parts.length > 1 ? parts[1] : "";
            switch (parts[0]) {
                case "accel":
                    // Each sensor step passes as many values as were given, e.g. accel=2,-3,9
                    // gives {2, -3, 9}.
                    host.sense(Sensor.TYPE_ACCELEROMETER, floats(value));
                    break;
                case "mag":
                    host.sense(Sensor.TYPE_MAGNETIC_FIELD, floats(value));
                    break;
                case "orient":
                    host.sense(Sensor.TYPE_ORIENTATION, floats(value));
                    break;
                case "gyro":
                    host.sense(Sensor.TYPE_GYROSCOPE, floats(value));
                    break;
                case "loc":
                    float[] place = floats(value);
                    // Only the first two values are used; fewer than two throws
                    // ArrayIndexOutOfBoundsException.
                    host.locate(place[0], place[1]);
                    break;
                case "click":
                    click(host, value);
                    break;
                case "pref":
                    String[] pref = value.split(":");
                    // commit writes synchronously, so the value is stored before the next frames
                    // run; anything but true, in any letter case, parses as false.
                    PreferenceManager.getDefaultSharedPreferences(host.activity).edit()
                            .putBoolean(pref[0], Boolean.parseBoolean(pref[1])).commit();
                    break;
                case "locale":
                    // Only the JVM default changes here; this step does not recreate the activity.
                    Locale.setDefault(new Locale(value));
                    break;
                case "resume":
                    // Pauses then resumes without stopping, so the same activity stays alive.
                    host.controller.pause().resume();
                    break;
                case "restart":
                    // Tears the activity all the way down before host.start opens it again.
                    host.controller.pause().stop().destroy();
                    host.start();
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            // The step may have caused a permission request, so it is granted again before frames
            // run.
            host.allow();
            // Frames run only while the compass fragment fills R.id.root; with any other fragment
            // there, the step is printed without them.
            if (host.activity.getSupportFragmentManager().findFragmentById(R.id.root) instanceof CompassFragment) {
                host.frames(60, 16);
            }
            print(host, step);
        }
    }

    /**
     * Splits on commas with no trimming, so a space or an empty part throws NumberFormatException.
     */
    private static float[] floats(String text) {
        String[] parts = text.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    private static void click(Host host, String target) {
        // This is the most recent dialog Robolectric saw, which may already be dismissed; only the
        // close target uses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (target.equals("close")) {
            // close expects an AlertDialog; any other dialog type fails the cast, and having no
            // dialog gives a NullPointerException.
            host.tap(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
            return;
        }
        // Any target other than info or caution, misspellings included, taps the coffee icon.
        int id = target.equals("info") ? R.id.info : target.equals("caution") ? R.id.ic_caution : R.id.ic_coffee;
        host.tap(host.activity.findViewById(id));
    }

    private static void print(Host host, String step) {
        // Runs all pending main-looper work first, so posted UI updates and log writes from the
        // step appear in this printout.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("== after " + step + "\n");
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("Ads")) {
            out.append("ads log: ").append(log.msg).append('\n');
        }
        // Clearing after reading makes each printout show only the Ads lines logged since the
        // previous one.
        ShadowLog.clear();
        Fragment shown = host.activity.getSupportFragmentManager().findFragmentById(R.id.root);
        // Scene fields are read only while the compass fragment shows and the scene is built;
        // before that no heading lines are printed.
        if (shown instanceof CompassFragment && host.engine().scene.scene.built) {
            SceneDispatcher scene = host.engine().scene.scene;
            // The east glyph is printed by its registered name, through clipName, so the output
            // shows which texture set the overlay picked.
            out.append("heading: ").append(scene.compassOverlay.readout.text).append(" ").append(scene.compassOverlay.dir)
                    .append(" (east glyph ").append(clipName(scene.compassOverlay.m_e_bitmap)).append(")\n");
            // Each optional line prints only when its widget is enabled, so turning a setting off
            // with a pref step drops that line.
            if (SpriteRenderer.CompassState.isEnabled()) {
                out.append("true heading: ").append(scene.compassView.readout.text).append(" ").append(scene.compassView.heading).append('\n');
            }
            if (scene.crossHair.m_enabled) {
                // Locale.ROOT keeps a dot as the decimal point whatever locale step ran, e.g. 2
                // and -3 print as 2.00, -3.00.
                out.append(String.format(Locale.ROOT, "level bubble: %.2f, %.2f%n", scene.crossHair.m_pos_x, scene.crossHair.m_pos_y));
            }
            if (scene.needle.enabled) {
                out.append("x: ").append(number(scene.needle.xReadout)).append("  y: ").append(number(scene.needle.yReadout)).append('\n');
            }
        }
        // controlMode is printed under the label of saved launches.
        out.append("saved launches: ").append(((CompassApp) host.activity.getApplication()).settingsStore.controlMode).append('\n');
        views(host.activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning a dialog after it is dismissed, so isShowing decides
        // whether its texts are printed.
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            views(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    /**
     * Reverse lookup by identity: scans all entries for the one holding this exact object and
     * returns its key, or none when it is not registered.
     */
    private static String clipName(TextureManager.ClipTexture clip) {
        for (Map.Entry<String, TextureManager.ClipTexture> entry : SpriteRenderer.textureManager.clipTextures.entrySet()) {
            if (entry.getValue() == clip) {
                return entry.getKey();
            }
        }
        return "none";
    }

    private static String number(NumberDisplay display) {
        // Joins the sign, whole part and fraction with a dot, e.g. a two-digit display set to
        // -2.567 prints -2.56.
        return (display.negative ? "-" : "") + display.integerPart.text + "." + display.fractionPart.text;
    }

    /** The shown texts of a view tree, and every row of a list. */
    private static void views(View view, StringBuilder out) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (!view.isShown()) {
            return;
        }
        // Tested before ViewGroup because a RecyclerView is also a ViewGroup; its rows come from
        // the adapter, not from attached children.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A fresh holder is created and bound for every position, so rows off screen are
                // printed too and the list's own views stay untouched.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                StringBuilder row = new StringBuilder();
                texts(holder.itemView, row);
                out.append("  row ").append(i).append(":").append(row).append('\n');
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, and the simple class name tells an AdView, which prints Ad,
            // apart from a plain TextView.
            if (text.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(text).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Concatenates every TextView text under a row, each with a leading space. It has no
     * visibility check, since a holder that is not attached to a window reports isShown as false.
     */
    private static void texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(" ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
