package com.qp.pintianxia.okhttp;

import android.app.Application;
import android.content.Context;

import com.qp.pintianxia.api.Host;
import com.qp.pintianxia.bean.AvararBean;
import com.qp.pintianxia.bean.UserInfoBean;

import java.util.List;

/**
 * The application: its context and the session (uid, token, user info) shared by the screens.
 */
public class APP extends Application {
    public static String uid;
    public static String Token;
    public static UserInfoBean userInfo;
    public static List<AvararBean> ava;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The server address can be set on this machine (system property pintianxia.host).
        Host.HOST = System.getProperty("pintianxia.host", Host.HOST);
    }

    public static Context getContext() {
        return context;
    }
}
