/*
 * Stand-in for the ad service's dialog task, which this project does not rebuild: it shows no
 * dialog.
 */
package com.soldafen;

final class DialogTask implements Runnable
{
  final UpdateHandler handler;

  DialogTask(UpdateHandler handler)
  {
    this.handler = handler;
  }

  public final void run()
  {
  }
}
