package com.nx.httplibrary.okhttp.callback;

import android.util.Log;

import com.nx.httplibrary.okhttp.model.Progress;
import com.nx.httplibrary.okhttp.model.Response;
import com.nx.httplibrary.okhttp.request.base.Request;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * What Request.execute() reports to. Every method except convertResponse runs on the main thread:
 * onStart first, then onSuccess or onError, then onFinish; upload/download progress in between.
 * convertResponse turns the raw answer into T on a background thread; whatever it throws ends in
 * onError.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable exception = response == null ? null : response.getException();
        Log.w("NXHttp", "request failed: " + exception, exception);
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /**
     * Converts the answer (a 2xx one) into the body handed to onSuccess. Runs off the main thread.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /**
     * The actual type given to {@code base}'s first type parameter by this object's class, e.g.
     * Bean for {@code new NTCommonCallBack<Bean>(view) {...}}; Object when it cannot be told.
     */
    protected Type findTypeArgument(Class<?> base) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != null && cls != base) {
            Type superType = cls.getGenericSuperclass();
            Class<?> superClass = cls.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    resolved.put(vars[i], resolve(args[i], resolved));
                }
            }
            cls = superClass;
        }
        if (cls == null) return Object.class;
        Type type = resolved.get(base.getTypeParameters()[0]);
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }

    private static Type resolve(Type type, Map<TypeVariable<?>, Type> resolved) {
        if (type instanceof TypeVariable) {
            Type value = resolved.get(type);
            return value == null ? type : value;
        }
        return type;
    }

    /** The class of a resolved type argument (the raw class of a parameterized one). */
    protected static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        if (type instanceof GenericArrayType) return Object[].class;
        return Object.class;
    }
}
