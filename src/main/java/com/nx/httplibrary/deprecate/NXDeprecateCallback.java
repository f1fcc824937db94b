package com.nx.httplibrary.deprecate;

import android.app.Application;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.nx.httplibrary.NXHttpManager;
import com.nx.httplibrary.okhttp.callback.Callback;
import com.nx.httplibrary.okhttp.exception.HttpException;
import com.nx.httplibrary.okhttp.model.Response;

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

    /** Shows the failure to the user: the server's message for a refused answer, else a network notice. */
    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Throwable e = response == null ? null : response.getException();
        Application application = NXHttpManager.getInstance().getApplication();
        if (application != null) {
            String message = e instanceof HttpException && e.getMessage() != null ? e.getMessage() : "网络异常";
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }
}
