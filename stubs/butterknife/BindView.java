// Stand-in for com.jakewharton:butterknife-annotations (@BindView): as the real annotation, it needs the view's id. No
// annotation processor runs: the *_ViewBinding classes are sources and use the real ButterKnife runtime.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value();
}
