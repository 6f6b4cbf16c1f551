// Stands in for the renamed copy of OkHttp (thirdpatry.okhttp3): hands on to a response of the real
// com.squareup.okhttp3:okhttp (its status, body and headers).
package thirdpatry.okhttp3;

public final class Response {
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public okhttp3.ResponseBody body() {
        return response.body();
    }

    public okhttp3.Headers headers() {
        return response.headers();
    }
}
