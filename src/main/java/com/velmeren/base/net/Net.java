/*
 * Builds dynamic proxies for service interfaces whose methods carry GET or POST annotations. Each
 * proxied call takes a base URL, a payload and a NetService.Respose callback from arguments 0 to
 * 2. It parses the method's annotation into the shared fields mRequestMethod and mUrl, then starts
 * an asynchronous request. create sends through AsyncHttpUrlConnection, while request and
 * requestPP use OkHttpUtils. Response bodies are decoded with Gson into the callback's type
 * argument, a String type passes the raw body through, and failures reach onError with -2.
 */
package com.velmeren.base.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velmeren.utils.AsyncHttpUrlConnection;
import com.velmeren.utils.OkHttpUtils;
import com.velmeren.utils.TypeUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The proxies built here read and write the same two fields, so they lock on this Net instance
 * whenever they parse a method.
 */
public class Net {
    private final String TAG = "net";

    /**
     * Set to "GET" or "POST" only when a method carries the matching annotation; otherwise it
     * keeps the value from an earlier call, or null before the first one.
     */
    private String mRequestMethod;
    /**
     * Reassigned for every method annotation, including ones that are neither GET nor POST, which
     * reset it to an empty string.
     */
    private String mUrl;

    private <T> void execute(final String method,final String url,String message,NetService.Respose<T> respose){
        new AsyncHttpUrlConnection(method, url, message, new AsyncHttpUrlConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                XLog.i(method + " request error = " + errorMessage, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                respose.onError(-2, errorMessage);
            }

            @Override
            public void onHttpComplete(String response) {
                // The request message is not logged here; only the target URL and the raw body
                // are.
                XLog.i(url + " notloglimite httprequest success = " + response, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    // The Type that TypeUtil reports for index 0 of the callback decides the
                    // decoding. String.class passes the body unchanged, and any other type is
                    // parsed by Gson.
                    Type type = TypeUtil.getInterfaceType(respose, 0);
                    Object entity = null;
                    // When the type is String the raw body is passed through unparsed.
                    if(type == String.class){
                        entity = response;
                    }else{
                        entity = new Gson().fromJson(response, type);
                    }
                    // The request message goes into the parameter named url and the raw body into
                    // reason, with code 0.
                    respose.onSuccess(0, message, response,(T)entity);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                }
            }
        }).send();
    }

    /**
     * Only the URL is requested. The message is not sent and is just handed back to onSuccess.
     */
    private <T> void executeGet(final String url,String message,NetService.Respose<T> respose){
        OkHttpUtils.getInstance().getDataAsyn(url, new OkHttpUtils.NetCall() {
            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed "+e.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void success(Call call, Response response) throws IOException {
                // Any status other than 200, including other 2xx codes, is reported as onError(-2,
                // code) without reading the body. For example, 404 gives onError(-2, "404").
                if(response.code() != 200){
                    respose.onError(-2, ""+response.code());
                    return;
                }
                // An OkHttp body can be consumed only once, so the text is read into resp and
                // reused for logging and parsing.
                String resp = response.body().string();
                XLog.i(url + " notloglimite httprequest success = " + resp, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    Type type = TypeUtil.getInterfaceType(respose, 0);
                    Object entity = null;
                    if(type == String.class){
                        entity = resp;
                    }else{
                        entity = new Gson().fromJson(resp, type);
                    }
                    respose.onSuccess(0, message, resp,(T)entity);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                }
            }
        });
    }

    /**
     * Posts the map through OkHttpUtils and returns its toString form to onSuccess, for example
     * "{a=1}".
     */
    private <T> void executePost(final String url,Map<String, String> message,NetService.Respose<T> respose){
        OkHttpUtils.getInstance().postDataAsyn(url, message, new OkHttpUtils.NetCall() {
            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void success(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    respose.onError(-2, ""+response.code());
                    return;
                }
                String resp = response.body().string();
                XLog.i(url + " notloglimite httprequest success = " + resp, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    Type type = TypeUtil.getInterfaceType(respose, 0);
                    Object entity = null;
                    if(type == String.class){
                        entity = resp;
                    }else{
                        entity = new Gson().fromJson(resp, type);
                    }
                    respose.onSuccess(0, message.toString(), resp,(T)entity);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                }

            }
        });
    }

    /**
     * Same as executePost, but it also passes the response's Date header to the five-argument
     * onSuccess.
     */
    private <T> void executePostPP(final String url,Map<String, String> message,NetService.Respose<T> respose){
        OkHttpUtils.getInstance().postDataAsyn(url, message, new OkHttpUtils.NetCall() {
            @Override
            public void failed(Call call, IOException e) {
                e.printStackTrace();
                respose.onError(-2, e.toString());
                XLog.i("request failed", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void success(Call call, Response response) throws IOException {
                if(response.code() != 200){
                    respose.onError(-2, ""+response.code());
                    return;
                }
                String resp = response.body().string();
                XLog.i(url + " notloglimite httprequest success = " + resp, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                try {
                    Type type = TypeUtil.getInterfaceType(respose, 0);
                    Object entity = null;
                    if(type == String.class){
                        entity = resp;
                    }else{
                        entity = new Gson().fromJson(resp, type);
                    }
                    // Headers.get returns null when the header is absent.
                    String time = response.headers().get("Date");
                    // Only the five-argument overload is called here. Its default body is empty,
                    // so a callback must override it to receive anything on this path.
                    respose.onSuccess(0, message.toString(), resp,(T)entity,time);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    respose.onError(-2, e.toString());
                }

            }
        });
    }

    /**
     * Applies each method annotation in declaration order, so the last one decides mUrl. It then
     * walks the parameter annotations.
     */
    private void parseMethod(Method method){
       //判断 网络方式
        Annotation[] annotations = method.getAnnotations();
        Type[] parameterTypes = method.getGenericParameterTypes();
        Annotation[][] parameterAnnotationsArray = method.getParameterAnnotations();

        for (Annotation annotation : annotations) {
            parseMethodAnnotation(annotation);
        }
        // getParameterAnnotations returns one array per parameter, so index i lines up with the
        // generic parameter types.
        for (int i = 0; parameterAnnotationsArray != null && i < parameterAnnotationsArray.length; i++) {
            Type parameterType = parameterTypes[i];
            Annotation[] parameterAnnotations = parameterAnnotationsArray[i];

            parseParameterAnnotation(parameterType, parameterAnnotations);
        }
        return;
    }

    private void parseMethodAnnotation(Annotation annotation) {
        String urlr = "";
        if (annotation instanceof GET) {
            mRequestMethod = "GET";
            GET http = (GET) annotation;
            urlr = http.value();
        } else if (annotation instanceof POST) {
            mRequestMethod = "POST";
            POST http = (POST) annotation;
            urlr = http.value();
        }
        // A non-empty value gains a leading slash. For example, "user/info" becomes "/user/info",
        // so baseUrl must not end with a slash for the joined URL to hold exactly one.
        mUrl = TextUtils.isEmpty(urlr) ? "" : "/"+urlr;
    }

    private void parseParameterAnnotation(Type parameterType, Annotation[] parameterAnnotations) {
        for (Annotation annotation : parameterAnnotations) {
            if(annotation instanceof Body){

            }
        }
        return;
    }

    /**
     * synchronized guards only the proxy creation; invoke locks on this instance while it parses
     * and reads the shared method and URL fields.
     */
    public synchronized <T> T create(final Class<T> service) {
        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[] { service },
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                        // A proxied method must declare the base URL, a String message and the
                        // callback as its first three parameters. Any further arguments are
                        // ignored.
                        String baseUrl = (String)args[0];
                        String message = (String)args[1];
                        NetService.Respose<T> respose = (NetService.Respose)args[2];
                        String requestMethod;
                        String url;
                        // Copying the parsed values into locals lets execute run outside the lock,
                        // while another call may then overwrite the shared fields.
                        synchronized (Net.this) {
                            parseMethod(method);
                            requestMethod = mRequestMethod;
                            url = mUrl;
                        }
                        // The method string goes straight to AsyncHttpUrlConnection. A method
                        // without GET or POST uses whatever an earlier call left behind.
                        execute(requestMethod, baseUrl+url, message, respose);
                        // The proxy always returns null, so proxied methods should be void.
                        // Results arrive only through the callback.
                        return null;
                    }
                });
    }

    /**
     * Unlike create, this proxy picks the OkHttp helper from the parsed method and starts the
     * request while still holding the lock.
     */
    public synchronized <T> T request(final Class<T> service) {
        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[] { service },
                new InvocationHandler() {

                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                        String baseUrl = (String)args[0];
                        NetService.Respose<T> respose = (NetService.Respose)args[2];
                        synchronized (Net.this) {
                            parseMethod(method);
                            // For POST the second argument must be a Map<String, String>; for GET
                            // it must be a String. With neither annotation no request is made and
                            // the callback is never called.
                            if(TextUtils.equals("POST", mRequestMethod)){
                                Map<String, String>  message = (Map<String, String>)args[1];
                                executePost(baseUrl+mUrl, message, respose);
                            }else if(TextUtils.equals("GET", mRequestMethod)){
                                String  message = (String)args[1];
                                executeGet(baseUrl+mUrl, message, respose);
                            }
                        }
                        return null;
                    }
                });
    }
    /**
     * Behaves like request, except that POST goes through executePostPP, which also reports the
     * Date header. GET still uses executeGet.
     */
    public synchronized <T> T requestPP(final Class<T> service) {
        return (T) Proxy.newProxyInstance(
                service.getClassLoader(),
                new Class<?>[] { service },
                new InvocationHandler() {

                    @Override
                    public Object invoke(Object proxy, Method method, @Nullable Object[] args) throws Throwable {
                        String baseUrl = (String)args[0];
                        NetService.Respose<T> respose = (NetService.Respose)args[2];
                        synchronized (Net.this) {
                            parseMethod(method);
                            // TextUtils.equals accepts null, so a proxy used before any GET or
                            // POST method has been parsed skips both branches without throwing.
                            if(TextUtils.equals("POST", mRequestMethod)){
                                Map<String, String>  message = (Map<String, String>)args[1];
                                executePostPP(baseUrl+mUrl, message, respose);
                            }else if(TextUtils.equals("GET", mRequestMethod)){
                                String  message = (String)args[1];
                                executeGet(baseUrl+mUrl, message, respose);
                            }
                        }
                        return null;
                    }
                });
    }
}
