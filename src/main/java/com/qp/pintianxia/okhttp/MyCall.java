package com.qp.pintianxia.okhttp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback: onSuccess only for a 2xx reply whose envelope code says OK; anything else reaches
 * onError as a ResultException holding the message to show: the server's, or "请求失败" when the
 * request itself failed (no connection, an unreadable reply).
 */
public abstract class MyCall<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError(call, new ResultException("请求失败(" + response.code() + ")"));
        } else if (body instanceof APIResponse && ((APIResponse) body).getCode() != 1) {
            onError(call, new ResultException(((APIResponse) body).getMsg()));
        } else {
            onSuccess(call, response);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(call, new ResultException("请求失败"));
    }

    protected abstract void onSuccess(Call<T> call, Response<T> response);

    protected abstract void onError(Call<T> call, Throwable e);
}
