package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gamers.zyxhn.mi.StringFog;

public class CountdownTimer {
    private final Activity activity;
    private final TimerCallback callback;
    private final TextView overlayTextView;
    private final FrameLayout.LayoutParams params;
    private final ViewGroup unityLayout;
    private boolean isAdded = false;
    private CountDownTimer timer;

    public CountdownTimer(Activity activity, TimerCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.unityLayout = (ViewGroup) activity.getWindow().getDecorView();

        // 初始化悬浮窗样式
        overlayTextView = new TextView(activity);
        overlayTextView.setTextSize(14);
        overlayTextView.setTypeface(null, Typeface.BOLD);
        overlayTextView.setTextColor(Color.RED);
        overlayTextView.setGravity(Gravity.TOP | Gravity.START);

        params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = 20;
        params.topMargin = 20;
    }

    private String i18n(String key) {
        Resources resources = activity.getResources();

        String id = StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{}));
        int resourceId = resources.getIdentifier(id, StringFog.decrypt(new byte[]{}, new byte[]{}), this.activity.getPackageName());

        if (resourceId > 0) return resources.getString(resourceId);
        return key;
    }

    public void countdown(int seconds, final int interval) {
        // 释放已存在的定时器
        if (timer != null) {
            timer.cancel();
        }

        // 始终清理旧的弹窗（不管Activity状态，避免残留）
        if (isAdded) {
            unityLayout.removeView(overlayTextView);
            isAdded = false;
        }

        // 初始化定时器（每1秒执行onTick，onFinish执行清理+回调+重启）
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int secondsLeft = (int) (millisUntilFinished / 1000);

                // 仅10秒内且Activity可见时显示弹窗
                if (secondsLeft <= 10 && isActivityVisible()) {
                    if (!isAdded) {
                        unityLayout.addView(overlayTextView, params);
                        isAdded = true;
                    }
                    // 动态显示剩余秒数
                    overlayTextView.setText(i18n(StringFog.decrypt(new byte[]{}, new byte[]{})) + secondsLeft + StringFog.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                // 清理逻辑：Activity可见时清理弹窗
                if (isAdded && isActivityVisible()) {
                    unityLayout.removeView(overlayTextView);
                    isAdded = false;
                }

                // 回调与重启：
                if (isActivityVisible()) {
                    callback.onTimerFinish();
                }
                // 重启定时器（无论Activity是否活跃，保证定时器循环不中断）
                countdown(interval, interval);
            }
        }.start();
    }

    /**
     * 检查Activity是否可见（未销毁且可见）
     */
    public boolean isActivityVisible() {
        return !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.hasWindowFocus();
    }

    public interface TimerCallback {
        void onTimerFinish();
    }
}
