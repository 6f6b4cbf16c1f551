// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson;

import java.lang.annotation.Annotation;

public final class FieldAttributes {
    private final com.google.gson.FieldAttributes f;

    FieldAttributes(com.google.gson.FieldAttributes f) { this.f = f; }

    public <T extends Annotation> T getAnnotation(Class<T> annotation) { return f.getAnnotation(annotation); }
    public String getName() { return f.getName(); }
    public Class<?> getDeclaredClass() { return f.getDeclaredClass(); }
    public Class<?> getDeclaringClass() { return f.getDeclaringClass(); }
}
