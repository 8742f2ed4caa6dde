package com.soldafen;

import android.graphics.Bitmap;

public abstract interface ImageCallback
{
  public abstract void onLoaded(Integer paramInteger, Bitmap paramBitmap);

  public abstract void onFailed(Integer paramInteger);

}
