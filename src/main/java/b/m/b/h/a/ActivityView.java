package b.m.b.h.a;

/**
 * 页面的初始化步骤：BaseActivity 在 onCreate 里调用 initLayout
 */
public interface ActivityView {

    /**
     * 设置页面布局；没有覆写时交给 initContent
     */
    default void initLayout() {
        initContent();
    }

    default void initContent() {
    }
}
