/*
 * Base for the app's screens. onCreate saves this activity as context and keeps the saved state.
 * It then registers a receiver that finishes the activity on Action.ACTION_QUIT, and only then
 * calls the subclass's no-argument onCreate. onDestroy unregisters the receiver before the
 * superclass teardown.
 */
package com.teldavo.easycar.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.OnClick;

import com.teldavo.easycar.R;

/**
 * 所有界面的父类：保存context和savedInstanceState，收到退出应用ACTION时关闭
 *
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 当前Activity */
	protected Context context;

	/**
	 * The Bundle handed to onCreate, which is null on a fresh start.
	 */
	protected Bundle savedInstanceState;

	/**
	 * Finishes this activity on any matching broadcast. Since each instance registers in onCreate,
	 * one quit broadcast closes every open subclass.
	 */
	private BroadcastReceiver quitReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		this.savedInstanceState = savedInstanceState;
		// Paired with unregisterReceiver in onDestroy. Android reports a leaked receiver if an
		// activity is destroyed while still registered.
		registerReceiver(quitReceiver, new IntentFilter(Action.ACTION_QUIT));
		// Runs after context and savedInstanceState are set, so a subclass may use both here.
		onCreate();
	}

	/** 子类在这里setContentView并绑定控件 */
	protected abstract void onCreate();

	@Nullable @OnClick(R.id.left)
	void onLeft() {
		// Reached through the binder only when the layout has a left view. It behaves like the
		// back key.
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(quitReceiver);
		super.onDestroy();
	}
}
