package com.game.BallBlast;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.mi.MiActivity;
import com.gamers.zyxhn.mi.StringFog;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

public class UnityPlayerActivity extends MiActivity implements SplashScreen.SplashListener, IUnityPlayerLifecycleEvents
{
	public UnityPlayer mUnityPlayer;

	private Method startMethod, stopMethod;

	// Setup activity layout
	@Override public void onCreate (Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// 保持屏幕一直亮着
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra(StringFog.decrypt(new byte[]{}, new byte[]{})));
		getIntent().putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), cmdLine);

		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		SplashScreen splashScreen = SplashScreen.attach(this);
		splashScreen.setSplashListener(this);

		// Look up the player's start/stop methods by name via reflection
		for (Method method : UnityPlayer.class.getDeclaredMethods())
		{
			if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
					|| method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
			{
				startMethod = method;
			}
			else if (method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))
					|| method.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{})))
			{
				stopMethod = method;
			}
			if (startMethod != null && stopMethod != null)
			{
				break;
			}
		}
	}

	// Quit Unity
	@Override public void onDestroy ()
	{
		BackgroundMusic.getInstance(this).end();

		mUnityPlayer.destroy();
		super.onDestroy();
	}

	// Use the reflected stop/start methods when found, otherwise pause/resume the player.
	@Override public void onStop()
	{
		if (stopMethod != null)
		{
			try
			{
				stopMethod.invoke(mUnityPlayer);
			}
			catch (Throwable t)
			{
			}
		}
		else
		{
			mUnityPlayer.pause();
		}
		super.onStop();
	}

	@Override public void onStart()
	{
		if (startMethod != null)
		{
			try
			{
				startMethod.invoke(mUnityPlayer);
			}
			catch (Throwable t)
			{
			}
		}
		else
		{
			mUnityPlayer.resume();
		}
		super.onStart();
	}

	// Pause Unity
	@Override public void onPause()
	{
		BackgroundMusic.getInstance(this).pauseBackgroundMusic();

		mUnityPlayer.pause();
		super.onPause();
	}

	// Resume Unity
	@Override public void onResume()
	{
		BackgroundMusic.getInstance(this).resumeBackgroundMusic();

		mUnityPlayer.resume();
		super.onResume();
	}

	// This ensures the layout will be correct.
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	// Notify Unity of the focus change.
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public void onUnityPlayerQuitted() {

	}

	@Override
	public void onUnityPlayerUnloaded() {
		moveTaskToBack(true);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		int action = event.getAction();
		if(action == KeyEvent.ACTION_MULTIPLE){
			return mUnityPlayer.injectEvent(event);
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP){
			AD_QuitGame();
			return false;
		}else {
			return super.dispatchKeyEvent(event);
		}
	}

	// Pass any devices / joysticks input to the player
	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return super.onKeyUp(keyCode, event);
		}
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return super.onKeyDown(keyCode, event);
		}else {
			return mUnityPlayer.injectEvent(event);
		}
	}

	public String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	private long exitTime = 0;
	public void AD_QuitGame()
	{
		try
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (confirmDoubleClickExit(UnityPlayerActivity.this, UnityPlayerActivity.this))
					{
						finish();
					}
					else
					{
						Toast.makeText(UnityPlayerActivity.this, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		catch (Throwable t)
		{
		}
	}

	// 确认是否双击退出
	public static boolean confirmDoubleClickExit(UnityPlayerActivity player, Activity activity)
	{
		return player.doubleClickExit(activity);
	}

	// 双击退出
	private boolean doubleClickExit(Activity activity)
	{
		if (SystemClock.elapsedRealtime() - exitTime > 2000)
		{
			// 将系统当前的时间赋值给exitTime
			exitTime = SystemClock.elapsedRealtime();
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();

		mUnityPlayer.lowMemory();
	}

	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);

		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onBackPressed()
	{
		AD_QuitGame();
	}

	@Override public void onNewIntent(Intent intent)
	{
		setIntent(intent);
	}

	@Override public void onSplashHide()
	{
		BackgroundMusic.getInstance(this).play();
	}

	@Override public void startActivity(Intent intent)
	{
		if (intent.getAction() != null)
		{
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		else
		{
			StringFog.decrypt(new byte[]{}, new byte[]{});
			StringFog.decrypt(new byte[]{}, new byte[]{});
		}
		super.startActivity(intent);
	}
}
