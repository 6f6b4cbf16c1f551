// Stand-in for XHttp2's CustomRequest (com.github.xuexiangjys:XHttp2): create(..) makes a Retrofit service on this
// request's base URL and client; apiCall(..) runs one of its calls, unwraps the answer envelope and applies the cache
// settings.
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CustomRequest extends BaseRequest<CustomRequest> {
    public CustomRequest() {
        super("");
    }

    public <S> S create(Class<S> service) {
        return new Retrofit.Builder()
                .baseUrl(resolvedBaseUrl())
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public <T> Disposable apiCall(Observable<? extends ApiResult<?>> observable, CallBack<T> callBack) {
        Observable<String> remote = observable.map(result -> {
            if (!result.isSuccess()) {
                throw new ApiException(result.getMsg(), result.getCode());
            }
            return converter.write(result.getData());
        });
        return subscribe(remote, callBack);
    }

    @Override
    protected Request buildRequest() {
        return new Request.Builder().url(resolvedUrl()).build();
    }
}
