/*
 * Click listener that asks its CompassActivity to show the disclaimer dialog, whichever view it is
 * attached to.
 */
package app.ui;

import android.view.View;

import com.conghuy.compass.icompass.CompassActivity;

public final class DisclaimerClickListener implements View.OnClickListener
{
	public final CompassActivity activity;
   public DisclaimerClickListener(CompassActivity activity){
      this.activity=activity;
   }
	@Override public final void onClick(View v)
	{
		activity.showDisclaimerDialog();
	}
}
