package com.zenlera.domrutv.api;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenlera.core.utils.platform.Logger;

public class ApiErrorListener implements Response.ErrorListener {
    private final Context mContext;
    private final Response.ErrorListener mErrorListener;

    public ApiErrorListener(Context context, Response.ErrorListener errorListener) {
        mContext = context;
        mErrorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.e("ApiErrorListener", "request failed", error);
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
