package com.main.classroom_xdy_aar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
