package com.nx.httplibrary.okhttp.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * Parses the answer with Gson into the type argument given by the subclass, e.g.
 * {@code new JsonCallback<UploadPictureBean>() {...}}.
 */
public abstract class JsonCallback<T> extends Callback<T> {

    private static final Gson GSON = new Gson();

    private final Type type;

    public JsonCallback() {
        type = findTypeArgument(JsonCallback.class);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        T result = GSON.fromJson(body.charStream(), type);
        if (result == null) throw new JsonParseException("empty answer");
        return result;
    }
}
