// Stand-in for com.jakewharton:butterknife (Unbinder); the app's *_ViewBinding classes call ButterKnife under one-letter names.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
