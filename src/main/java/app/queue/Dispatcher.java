package app.queue;

import app.compass.text.Widget;
import app.render.SpriteRenderer;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Dispatcher extends SpriteRenderer {

  public class Task {
    /**
     * Where the touch landed, in screen pixels.
     */
    public float x, y;
  }

  public Widget focused = null;
  /**
   * A concurrent queue, so tasks can be added from threads other than the one draining it.
   */
  public ConcurrentLinkedQueue<Task> events;
  public int activePointer;
  public LinkedList<Widget> widgets;

  /**
   * activePointer starts at -1, meaning no entry is selected yet; widgets and the queue start
   * empty.
   */
  public Dispatcher() {
    events = new ConcurrentLinkedQueue<>();
    activePointer = -1;
    widgets = new LinkedList<>();
  }
}
