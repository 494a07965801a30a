package app.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
	/**
	 * Stateless, so one shared instance serves every dialog button.
	 */
	public static final DialogDismissListener INSTANCE = new DialogDismissListener();

	@Override public final void onClick(DialogInterface dialog, int which)
	{
		// Nothing to do; the dialog simply closes.
	}
}
