// Stand-in for androidx.databinding:databinding-common (@BindingAdapter); only marks the methods, no compiler runs.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
