package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.zyxhn.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK
{
	public ICreateCallback callback;

	public interface ICreateCallback
	{
		void created();
	}

	public ProgressBar progressBar;
	public ImageView bgView = null;
	public UnityPlayer mUnityPlayer = null;


	public static UnitySplashSDK mInstance;

	public static UnitySplashSDK getInstance()
	{
		if (mInstance == null)
		{
			synchronized (UnitySplashSDK.class)
			{
				if (mInstance == null)
				{
					mInstance = new UnitySplashSDK();
				}
			}
		}
		return mInstance;
	}

	public void SetProgressBar(Activity activity) {

		if (bgView == null) {
			return;
		}
		StringFog.decrypt(new byte[]{}, new byte[]{});
		StringFog.decrypt(new byte[]{}, new byte[]{});
		activity.getLocalClassName();


		progressBar = new ProgressBar(UnityPlayer.currentActivity,null,
				android.R.attr.progressBarStyle);
		//ProgressBar类是用于显示加载数据时的进度条
		progressBar.setIndeterminate(false);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dpToPx(40), dpToPx(40));

		layoutParams.gravity = Gravity.CENTER;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int orientation = activity.getResources().getConfiguration().orientation;
		int splashSpace = 200;
		if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
			splashSpace = 120;
		}

		layoutParams.bottomMargin = -dpToPx(splashSpace);
		progressBar.setLayoutParams(layoutParams);
		mUnityPlayer.addView(progressBar);
		mUnityPlayer.bringChildToFront(progressBar);
	}

	private int dpToPx(int num){
		final float scale = UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
		return (int) (num * scale + 0.5f);
	}



	// 显示开屏，3秒后回调并隐藏
	public void onCreate(Activity activity, final ICreateCallback createCallback) {
		mUnityPlayer = ((UnityPlayerActivity) activity).mUnityPlayer;
		onShowSplash();
		SetProgressBar(activity);
		this.callback = createCallback;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (createCallback != null) {
						createCallback.created();
					}
				} catch (Exception e) {
				}
				onHideSplash();
			}
		}, 3000);
	}

	//隐藏开屏
	public void onHideSplash() {
		try {
			if (bgView == null) {
				return;
			}

			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
			UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					bgView.setVisibility(View.GONE);
					mUnityPlayer.removeView(bgView);
					bgView = null;

					if (progressBar != null) {
						progressBar.setVisibility(View.GONE);
						mUnityPlayer.removeView(progressBar);
						progressBar = null;
					}
				}});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//显示开屏
	public void onShowSplash() {

		if (bgView != null){
			return;
		}
		try {
			int drawableId = UnityPlayer.currentActivity.getResources().getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), UnityPlayer.currentActivity.getPackageName());
			if(drawableId == 0){
				return;
			}
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});

			bgView = new ImageView(UnityPlayer.currentActivity);
			bgView.setBackgroundColor(Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{})));
			bgView.setBackgroundResource(drawableId);
			bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			mUnityPlayer.addView(bgView, params);
			mUnityPlayer.bringChildToFront(bgView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
