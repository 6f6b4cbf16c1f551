/*
 * Declares an empty class with no fields or methods.
 */
package com.torretix.online.utils;

public class LoadConfig {
}
