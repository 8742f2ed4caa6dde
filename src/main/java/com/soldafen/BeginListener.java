/*
 * A callback that receives a begin type together with an on or off flag.
 */
package com.soldafen;

public interface BeginListener
{
  void BeginListener(int beginType, boolean isOn);

}
