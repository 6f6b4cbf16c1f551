// Stands in for the renamed copy of OkHttp (thirdpatry.okhttp3): a call of the real com.squareup.okhttp3:okhttp.
package thirdpatry.okhttp3;

public final class Call {
    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }
}
