/*
 * Taps each header icon of a freshly started activity, checks the dialog it opens by title and
 * content, and then checks that its Close button dismisses it.
 */
package com.conghuy.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * The tap idles the main looper, so the dialog is already showing and is the latest one
     * Robolectric recorded.
     */
    private static AlertDialog open(Host host, int icon) {
        host.tap(host.activity.findViewById(icon));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void close(Host host, AlertDialog dialog) {
        Button close = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Close", close.getText().toString());
        host.tap(close);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cautionIconShowsTheDisclaimer() {
        Host host = new Host(false);
        AlertDialog dialog = open(host, R.id.ic_caution);
        assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
        // The message is compared with the string resource rather than a literal.
        assertEquals(host.activity.getString(R.string.disclaimer_message), shadowOf(dialog).getMessage().toString());
        close(host, dialog);
    }

    @Test
    public void coffeeIconShowsTheDonateLayout() {
        Host host = new Host(false);
        AlertDialog dialog = open(host, R.id.ic_coffee);
        assertEquals("Buy me a coffee", shadowOf(dialog).getTitle().toString());
        // The donate layout's own button shows that the inflated view was set into the dialog.
        assertEquals("Donate", ((Button) dialog.findViewById(R.id.donate)).getText().toString());
        close(host, dialog);
    }
}
