package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives the events of one request on the main thread. onSuccess gets the raw response body.
 */
public abstract class RequestCallBack<T> {

    private Object userTag;
    private String requestUrl;

    public RequestCallBack() {
    }

    public RequestCallBack(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onSuccess(T result) {
    }

    public void onFailure(HttpException error, String msg) {
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * The class a response is parsed into: the type argument of a generic subclass; else the
     * parameter of a one-argument handle* method declared by this class; else String.
     */
    @SuppressWarnings("unchecked")
    public Class<T> getClz() {
        for (Class<?> c = getClass(); c != RequestCallBack.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
        }
        for (Method method : getClass().getDeclaredMethods()) {
            if (method.getName().startsWith("handle") && method.getParameterTypes().length == 1) {
                return (Class<T>) method.getParameterTypes()[0];
            }
        }
        return (Class<T>) String.class;
    }
}
