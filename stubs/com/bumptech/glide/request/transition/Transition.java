// Stand-in for com.github.bumptech.glide:glide (Transition); the stand-in hands targets no transition (null).
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
