package com.soldafen;

import android.graphics.Bitmap;

public abstract interface ImageCallback
{
  public abstract void onLoaded(Integer index, Bitmap bitmap);

  public abstract void onFailed(Integer index);

}
