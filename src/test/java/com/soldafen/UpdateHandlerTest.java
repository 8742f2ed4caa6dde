/*
 * Robolectric test of the manager's handler. Message what 0 (args 1, 1) must set the static
 * isOnOff flag and leave the host running. Message what 1 (args 0, 1) must clear the flag and
 * finish the host. Each message calls the listener with begin type 9 and the new flag.
 */
package com.soldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateHandlerTest {

  @Test
  public void switchesAndFinishesTheHost() {
    Activity host = Robolectric.setupActivity(Activity.class);
    final List<String> calls = new ArrayList<>();
    FloatViewManager manager = new FloatViewManager(host, 9, new BeginListener() {
      public void BeginListener(int beginType, boolean on) {
        calls.add(beginType + ":" + on);
      }
    });

    manager.handler.obtainMessage(0, 1, 1).sendToTarget();
    shadowOf(Looper.getMainLooper()).idle();
    // isOnOff is static, so its value carries over between tests run in the same process.
    assertTrue(FloatViewManager.isOnOff);
    assertFalse(host.isFinishing());

    manager.handler.obtainMessage(1, 0, 1).sendToTarget();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(FloatViewManager.isOnOff);
    assertTrue(host.isFinishing());
    assertEquals(List.of("9:true", "9:false"), calls);
  }
}
