package com.main.classroom_zoom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
