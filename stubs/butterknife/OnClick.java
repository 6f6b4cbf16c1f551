// Stand-in for com.jakewharton:butterknife-annotations (@OnClick), kept beside @BindView because the real annotations
// come in one jar. No annotation processor runs: the *_ViewBinding classes are sources.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value() default {-1};
}
