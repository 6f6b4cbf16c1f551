// Stand-in for androidx.databinding:databinding-runtime (InverseBindingListener), which is not on Maven Central.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
