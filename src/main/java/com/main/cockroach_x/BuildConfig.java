package com.main.cockroach_x;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
