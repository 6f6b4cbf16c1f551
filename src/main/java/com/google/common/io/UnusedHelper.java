/*
 * Holds one static method whose empty body has no effect when called.
 */
package com.google.common.io;

public final class UnusedHelper {
    public static void doNothing() {}
}
