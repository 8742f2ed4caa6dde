/*
 * Handles FloatViewManager messages: what 0 or 1 sets the static isOnOff flag and informs
 * beginListener, arg2 0 starts a DialogTask thread, and arg1 0 finishes the host activity. Every
 * message also calls update on the host activity, and calls Message on it when update returns
 * false.
 */
package com.soldafen;

import android.os.Handler;
import android.os.Message;

final class UpdateHandler extends Handler
{
  final FloatViewManager owner;

  UpdateHandler(FloatViewManager owner){

    this.owner = owner;
  }

  public final void handleMessage(Message msg){

      if (msg.what == 0){

          FloatViewManager.isOnOff = true;
          if (this.owner.beginListener != null)
              this.owner.beginListener.BeginListener(this.owner.beginType, true);
      }
      else if (msg.what == 1){

          FloatViewManager.isOnOff = false;
          if (this.owner.beginListener != null)
              this.owner.beginListener.BeginListener(this.owner.beginType, false);
      }
      if (msg.arg2 == 0)
          new Thread(new DialogTask(this)).start();
      if (!this.owner.update(this.owner.hostActivity, false))
          this.owner.Message(this.owner.hostActivity);
      if (msg.arg1 == 0)
          this.owner.hostActivity.finish();

  }


}
