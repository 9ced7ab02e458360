package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.zyxhn.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static final Object LOCKER = new Object();
    private static SplashScreen instance;

    private SplashListener splashListener;

    public interface SplashListener {

        default void onSplashShow() {
            // 可选实现
        }

        void onSplashHide();
    }

    public static SplashScreen attach(Activity activity) {
        try {
            Class<?> superClass = activity.getClass()
                    .getSuperclass();
            Field mUnityPlayer = superClass.getDeclaredField(StringFog
                    .decrypt(new byte[]{}, new byte[]{}));
            mUnityPlayer.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) mUnityPlayer.get(activity);
            Field mSplashLayoutView = unityPlayer.getClass().getDeclaredField(StringFog
                    .decrypt(new byte[]{}, new byte[]{}));
            mSplashLayoutView.setAccessible(true);
            View splashView = (View) mSplashLayoutView.get(unityPlayer);
            if (splashView == null) {
                throw new IllegalAccessException();
            }
            splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    notifyShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    notifyHide();
                }
            });
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            onShow();
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) {
            splashListener.onSplashHide();
        }
    }

    private static void onShow() {
        SplashListener splashListener = getInstance().splashListener;
        if (splashListener != null) {
            splashListener.onSplashShow();
        }
    }

    public void setSplashListener(SplashListener listener) {
        this.splashListener = listener;
    }

    public static void notifyShow() {
        onShow();
    }

    public static void notifyHide() {
        onHide();
    }
}
