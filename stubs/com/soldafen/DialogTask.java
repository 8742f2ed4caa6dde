/*
 * Stand-in for the ad service's dialog task, which this project does not rebuild: it shows no
 * dialog.
 */
package com.soldafen;

final class DialogTask implements Runnable
{
  final UpdateHandler handler;

  DialogTask(UpdateHandler paramUpdateHandler)
  {
    this.handler = paramUpdateHandler;
  }

  public final void run()
  {
  }
}
