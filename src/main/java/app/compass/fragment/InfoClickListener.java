/*
 * Keeps a reference to the InfoFragment it is made for and declares no methods of its own.
 */
package app.compass.fragment;

public class InfoClickListener implements InfoAdapter.ClickListener {

	public final InfoFragment infoFragment;

	public InfoClickListener(InfoFragment infoFragment) {
		this.infoFragment = infoFragment;
	}

}
