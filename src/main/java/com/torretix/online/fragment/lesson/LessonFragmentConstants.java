/*
 * Declares an empty final class with no members, so nothing can extend it.
 */
package com.torretix.online.fragment.lesson;

public final class LessonFragmentConstants {
}
