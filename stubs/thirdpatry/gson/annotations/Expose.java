// Stands in for the renamed copy of Gson (thirdpatry.gson): hands on to the real com.google.code.gson:gson.
package thirdpatry.gson.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
    boolean serialize() default true;

    boolean deserialize() default true;
}
