package com.main.classroom_talk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
