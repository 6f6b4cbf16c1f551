/*
 * Holds one static method with an empty body, so calling it changes nothing.
 */
package com.google.common.io;

public final class UnusedHelper2 {
    public static void doNothing() {}
}
