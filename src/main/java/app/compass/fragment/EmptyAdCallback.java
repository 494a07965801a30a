/*
 * Callback override whose constructor ignores its adapter and whose a() does nothing.
 */
package app.compass.fragment;

import d.c.b.a.a.r;

public class EmptyAdCallback extends r.a {

	public EmptyAdCallback(InfoAdapter adapter) { }

	@Override
	public void a() {

	}
}
