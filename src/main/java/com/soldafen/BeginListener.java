package com.soldafen;

public abstract interface BeginListener
{
  public abstract void BeginListener(int beginType, boolean isOn);

}
