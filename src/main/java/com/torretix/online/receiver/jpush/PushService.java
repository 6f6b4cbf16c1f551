/*
 * Declares an empty class with no fields or methods.
 */
package com.torretix.online.receiver.jpush;

public class PushService {
}
