/*
 * Receives image results, tagged with the caller's index, on the thread that created the loader's
 * Handler.
 */
package com.soldafen;

import android.graphics.Bitmap;

public interface ImageCallback
{
  void onLoaded(Integer index, Bitmap bitmap);

  void onFailed(Integer index);

}
