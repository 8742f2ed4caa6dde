/*
 * Stand-in for the ad service's floating view manager, which this project does not rebuild. It
 * holds what UpdateHandler reads and hands the messages sent to it to that UpdateHandler.
 */
package com.soldafen;

import android.app.Activity;
import android.os.Handler;

public final class FloatViewManager
{
  public static boolean isOnOff = false;
  BeginListener beginListener;
  int beginType;
  Activity hostActivity;
  public final Handler handler = new UpdateHandler(this);

  public FloatViewManager(Activity hostActivity, int beginType, BeginListener beginListener)
  {
    this.hostActivity = hostActivity;
    this.beginType = beginType;
    this.beginListener = beginListener;
  }

  /** The service's update check: the stand-in has nothing to update. */
  final boolean update(Activity activity, boolean paramBoolean)
  {
    return false;
  }

  /** The service's message to the user: the stand-in shows none. */
  final void Message(Activity activity)
  {
  }
}
