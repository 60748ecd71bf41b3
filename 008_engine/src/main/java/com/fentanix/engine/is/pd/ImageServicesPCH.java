/*
 * PCHcallable whose health flag starts false and changes only through setHealth; custom messages
 * are ignored.
 */
package com.fentanix.engine.is.pd;

import com.fentanix.pch.PCHcallable;

public class ImageServicesPCH implements PCHcallable
{
  private boolean isHealthy = false;

  public boolean getHealth() { return this.isHealthy; }

  public void processCustomMessage(String message)
  {
  }

  public void setHealth(boolean newState) {
    this.isHealthy = newState;
  }
}
