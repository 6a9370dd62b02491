package com.lanlevio.platfrom.net.http.callback;

import com.google.gson.JsonParseException;
import com.lanlevio.platfrom.crash.crashutils.GsonUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Answer of a platform server request, on the main thread. The answer is parsed with Gson into T,
 * the type argument of the subclass; no answer, an error answer or data that does not parse ends
 * in onFailure.
 */
public abstract class JsonCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Exception e);

    public T convert(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T t = GsonUtil.GsonToBean(body, type);
        if (t == null) {
            throw new JsonParseException("empty answer");
        }
        return t;
    }
}
