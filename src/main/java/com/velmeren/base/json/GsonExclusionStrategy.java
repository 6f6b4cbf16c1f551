/*
 * Gson exclusion strategy that drops every field annotated with GsonExclude and never skips a
 * whole class.
 */
package com.velmeren.base.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class GsonExclusionStrategy implements ExclusionStrategy{
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        if (f.getAnnotation(GsonExclude.class) != null) {
            return true;
        }
        return false;
    }
}
