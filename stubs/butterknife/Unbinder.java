// Stand-in for com.jakewharton:butterknife (Unbinder).
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
