/*
 * The four kinds a ClientInfo can carry in its kind field.
 */
package app.model;

public enum InfoType {
  VERSION, RATE, APP, OTHER
}
