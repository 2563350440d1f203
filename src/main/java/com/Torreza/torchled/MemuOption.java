package com.Torreza.torchled;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.List;

/**
 * The Back, About and Exit items that both screens' menus share.
 */
public class MemuOption {

	private static MemuOption instance;

	public static MemuOption getInstance() {
		if (instance == null) {
			instance = new MemuOption();
		}
		return instance;
	}

	/** Finishes the newest activity that is still open. */
	public void back() {
		List<Activity> activities = ExitApplication.getInstance().activityList;
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
				return;
			}
		}
	}

	public void about(Activity activity) {
		new AlertDialog.Builder(activity).setTitle(R.string.about_us)
				.setMessage(R.string.app_name)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public void exit() {
		ExitApplication.getInstance().exit();
	}
}
