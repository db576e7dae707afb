/*
 * Issues sequential ints from 0, because value starts at -1 and next increments before returning.
 */
package app.store;

import app.components.ComponentHealth;

public class Counter {

  static {
    ComponentHealth.allValid();
  }

  public int value = -1;

  public int next() {
    value += 1;
    return value;
  }
}
