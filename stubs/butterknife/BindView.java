// Stand-in for com.jakewharton:butterknife-annotations (@BindView): many of the app's fields carry a bare @BindView,
// which the real annotation (its id has no default) rejects. No annotation processor runs: the *_ViewBinding classes
// are sources and use the real ButterKnife runtime.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value() default -1;
}
