package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gamers.zyxhn.mi.StringFog;

public class ProbNotice {
    private final Activity context;
    private String infoText;

    private ViewGroup decorView;
    private FrameLayout container;
    private ImageView iconView;
    private ScrollView scrollView;
    private TextView infoView;

    public ProbNotice(Activity activity) {
        this(activity, "");
    }

    private int dp2px(int dp) {
        return (int) (dp * context.getResources()
                .getDisplayMetrics().density + 0.5f);
    }

    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private void onIconClicked(View v) {
        toggleInfoBox();
    }

    private void hideScrollView() {
        scrollView.setVisibility(View.GONE);
    }

    private void removeContainer() {
        decorView.removeView(container);
    }

    private void showContainer() {
        if (container.getParent() != null) return;
        decorView.addView(container);
        container.bringToFront();
        iconView.bringToFront();
    }

    private void hideInfoScroll() {
        scrollView.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDragLogic() {
        iconView.setOnTouchListener(new View.OnTouchListener() {

            private float downX, downY;
            private int origX, origY;
            private boolean isDragging = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        origX = params.leftMargin;
                        origY = params.topMargin;
                        isDragging = false;
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        if (scrollView.getVisibility() == View.VISIBLE) {
                            return true;
                        }
                        int dx = (int) (event.getRawX() - downX);
                        int dy = (int) (event.getRawY() - downY);
                        if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                            isDragging = true;
                        }
                        if (isDragging) {
                            // 限制在屏幕范围内
                            params.leftMargin = Math.max(0, Math.min(origX + dx, getScreenWidth() - v.getWidth()));
                            params.topMargin = Math.max(0, Math.min(origY + dy, getScreenHeight() - v.getHeight()));
                            v.setLayoutParams(params);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        if (!isDragging) {
                            iconView.performClick();
                        } else {
                            // 自动吸附左右边缘
                            int centerX = params.leftMargin + v.getWidth() / 2;
                            if (centerX < getScreenWidth() / 2) {
                                params.leftMargin = 0;
                            } else {
                                params.leftMargin = getScreenWidth() - v.getWidth();
                            }
                            v.setLayoutParams(params);
                            iconView.bringToFront();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    private void setupViews() {
        // 1. 创建 DecorView 容器，不限制大小，允许溢出
        container = new FrameLayout(context);
        FrameLayout.LayoutParams bgParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        container.setLayoutParams(bgParams);

        // 2. 创建悬浮图标
        iconView = new ImageView(context);
        int resId = context.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}), context.getPackageName());
        if (resId > 0) {
            iconView.setImageResource(resId);
        } else {
            iconView.setImageResource(android.R.drawable.ic_menu_report_image);
        }
        int size = dp2px(58);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = 0;
        params.topMargin = (int) (getScreenHeight() * 0.7);
        iconView.setLayoutParams(params);
        container.addView(iconView);

        // 3. 创建滚动信息框（ScrollView + TextView）
        scrollView = new ScrollView(context);
        scrollView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ));
        infoView = new TextView(context);
        int whiteAlpha = (int) (0xFF * 0.8f);
        infoView.setBackgroundColor(whiteAlpha << 24 | 0xFFFFFF);
        infoView.setTextColor(Color.BLACK);
        infoView.setPadding(20, 20, 20, 20);
        infoView.setText(infoText);
        scrollView.addView(infoView);
        scrollView.setVisibility(View.GONE);
        container.addView(scrollView);

        // 4. 点击事件
        iconView.setOnClickListener(this::onIconClicked);
        setupDragLogic();
        container.setClipChildren(false);
        container.setClipToPadding(false);
    }

    private void toggleInfoBox() {
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView
                .getLayoutParams();
        // 新建 scrollView 的 LayoutParams，宽高随内容包裹
        FrameLayout.LayoutParams scrollViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        // 测量文本内容的宽度
        infoView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = infoView.getMeasuredWidth();
        // 计算 scrollView 的宽度，最大为屏幕宽度的70%
        scrollViewParams.width = Math.min(measuredWidth, (int) (getScreenWidth() * 0.7));
        // ScrollView 的高度由内容决定
        scrollViewParams.topMargin = iconParams.topMargin;

        if (iconParams.leftMargin + iconView.getWidth() / 2 < getScreenWidth() / 2) {
            scrollViewParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
        } else {
            scrollViewParams.leftMargin = iconParams.leftMargin - scrollViewParams.width;
        }

        scrollView.setLayoutParams(scrollViewParams);

        if (scrollView.getVisibility() == View.VISIBLE) {
            scrollView.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction(this::hideInfoScroll)
                    .start();

        } else {
            // 显示动画
            scrollView.setAlpha(0f);
            scrollView.setVisibility(View.VISIBLE);
            scrollView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .start();
        }
    }

    public void hide() {
        if (container.getParent() != null) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(this::hideScrollView)
                        .start();
            }
            decorView.post(this::removeContainer);
        }
    }

    public void show() {
        show(null);
    }

    public ProbNotice(Activity activity, String info) {
        context = activity;
        infoText = info;
    }

    public void show(String info) {
        if (decorView == null) {
            decorView = (ViewGroup) context.getWindow().getDecorView();
            setupViews();
        }
        if (info != null && !info.isEmpty()) {
            infoText = info;
            infoView.setText(info);
        }
        if (container.getParent() == null) {
            decorView.post(this::showContainer);
        }
    }
}
