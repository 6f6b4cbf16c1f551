/*
 * Gives each name a distinct int constant from 0 to 6, with _all fixed at 0.
 */
package com.torretix.online;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int crd = 2;

  public static final int item = 3;

  public static final int rd = 4;

  public static final int stu = 5;

  public static final int vm = 6;
}
