package app.queue;

import app.compass.text.Widget;
import app.render.SpriteRenderer;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Dispatcher extends SpriteRenderer {

  public class Task {

  }

  public Widget widget = null;
  /**
   * A concurrent queue, so tasks can be added from threads other than the one draining it.
   */
  public ConcurrentLinkedQueue<Task> pending;
  public int currentIndex;
  public LinkedList<Widget> history;

  /**
   * currentIndex starts at -1, meaning no entry is selected yet; history and the queue start
   * empty.
   */
  public Dispatcher() {
    pending = new ConcurrentLinkedQueue<>();
    currentIndex = -1;
    history = new LinkedList<>();
  }
}
