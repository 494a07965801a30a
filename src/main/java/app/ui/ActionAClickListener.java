package app.ui;

import android.view.View;

import com.conghuy.compass.icompass.CompassActivity;

public final class ActionAClickListener implements View.OnClickListener
{
	public final CompassActivity activity;
   public ActionAClickListener(CompassActivity activity){
      this.activity=activity;
   }
	@Override public final void onClick(View v)
	{
		// Each click opens the disclaimer dialog again; nothing here stops repeated dialogs.
		activity.showDisclaimerDialog();
	}
}
