// Stand-in for LocalizationActivity's (com.akexorcist:localization) OnLocaleChangedListener under its shrunk
// name b.b.a.a.g_2: f = before the language changes, g = after.
package b.b.a.a;

public interface g_2 {
    void f();

    void g();
}
