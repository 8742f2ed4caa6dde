/*
 * Holds one mutable global flag, isPrintLog, which stays false unless something sets it.
 */
package com.soldafen;

public final class dir
{
  public static boolean isPrintLog = false;
}
