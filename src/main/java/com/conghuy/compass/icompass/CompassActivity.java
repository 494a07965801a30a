/*
 * Builds the main screen from its binding, puts the banner in its slot and wires the three header
 * icons: disclaimer and donate open dialogs, and info swaps the info list into the root frame. The
 * compass fragment goes into that frame only on first creation.
 */
package com.conghuy.compass.icompass;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.conghuy.compass.R;

import app.compass.fragment.CompassFragment;
import app.compass.fragment.InfoFragment;
import app.databinding.DonateBinding;
import app.databinding.MainActivityBinding;
import app.ui.DialogDismissListener;
import app.ui.DisclaimerClickListener;
import app.ui.DonateClickListener;
import app.util.InfoItemFactory;

/**
 * The main screen: a header with the donate, disclaimer and info icons over a frame that shows
 * the compass or the info list, and the banner below them.
 */
public class CompassActivity extends FragmentActivity {

    public MainActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ads.addView(InfoItemFactory.createAdView(this));
        binding.included.caution.setOnClickListener(new DisclaimerClickListener(this));
        binding.included.icon.setOnClickListener(new DonateClickListener(this));
        // A replace with a back-stack entry lets Back bring the compass fragment back.
        binding.included.info.setOnClickListener(view -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.root, new InfoFragment()).addToBackStack(null).commit());
        // On re-creation the fragment manager restores the fragment already in root, so adding
        // another would stack a second compass.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.root, new CompassFragment()).commit();
        }
    }

    /**
     * Both dialogs close through the one shared listener on their Close button.
     */
    public void showDisclaimerDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.disclaimer_title)
                .setMessage(R.string.disclaimer_message)
                .setPositiveButton(R.string.close, DialogDismissListener.INSTANCE)
                .show();
    }

    public void showDonateDialog() {
        // No parent: the dialog takes the inflated view and shows it under the title and message.
        DonateBinding donate = DataBindingUtil.inflate(getLayoutInflater(), R.layout.donate, null, false);
        new AlertDialog.Builder(this)
                .setTitle(R.string.donate_title)
                .setMessage(R.string.donate_message)
                .setView(donate.getRoot())
                .setPositiveButton(R.string.close, DialogDismissListener.INSTANCE)
                .show();
    }
}
