// Stand-in for XPage's @Page annotation (com.github.xuexiangjys:XPage): names a page fragment and its transition.
package com.xuexiang.xpage.annotation;

import com.xuexiang.xpage.enums.CoreAnim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    String name() default "";

    CoreAnim anim() default CoreAnim.slide;
}
