/*
 * Click listener that asks its CompassActivity to show the donate dialog, whatever view was
 * clicked.
 */
package app.ui;

import android.view.View;

import com.conghuy.compass.icompass.CompassActivity;

public final class DonateClickListener implements View.OnClickListener
{
	public final CompassActivity activity;
   public DonateClickListener(CompassActivity activity){
      this.activity=activity;
   }
	@Override public final void onClick(View v)
	{
		activity.showDonateDialog();
	}
}
