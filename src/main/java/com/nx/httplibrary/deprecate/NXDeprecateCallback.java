package com.nx.httplibrary.deprecate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nx.httplibrary.okhttp.callback.Callback;

import okhttp3.ResponseBody;

/**
 * The app's older callback style: Gson parses the answer into the class given as the subclass's
 * type argument (NXResponse, or a BaseBean subclass), kept in {@link #parameterType} so subclasses
 * can tell which envelope they hold.
 */
public abstract class NXDeprecateCallback<T> extends Callback<T> {

    private static final Gson GSON = new Gson();

    /** The class T stands for, e.g. NXResponse.class for {@code new X<NXResponse>() {...}}. */
    protected Class<?> parameterType;

    public NXDeprecateCallback() {
        parameterType = rawClass(findTypeArgument(NXDeprecateCallback.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        Object result = GSON.fromJson(body.charStream(), parameterType);
        if (result == null) throw new JsonParseException("empty answer");
        return (T) result;
    }
}
