/*
 * Shared singleton callback that ignores every event passed to it.
 */
package app.ui;

public final class AppEventHandler implements d.c.b.a.a.x.c_2
{
	public static final AppEventHandler INSTANCE = new AppEventHandler();

	@Override public final void a(d.c.b.a.a.x.b_2 event)
	{
		// No action needed.
	}
}
