/*
 * Exposes one custom permission name as a string constant that other code can reference.
 */
package com.selvizo;

public final class Manifest {

  static public final class permission {

    public static final String RECEIVE_MSG = "com.selvizo.permission.RECEIVE_MSG";
  }
}
