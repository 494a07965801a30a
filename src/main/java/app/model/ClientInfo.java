/*
 * Serializable holder of priority, title, summary, kind, payload and weight, all public.
 */
package app.model;

import d.c.b.a.a.b0.b_2;

import java.io.Serializable;

public class ClientInfo implements Serializable {
  public int priority;
  public String title, summary;
  public InfoType kind;
  public b_2 payload;
  public int weight;
}
