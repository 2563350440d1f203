package com.Torreza.torchled;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds every activity that the app opens, so that the menu can close them.
 */
public class ExitApplication {

	private static ExitApplication instance;

	final List<Activity> activityList = new LinkedList<Activity>();

	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/** Finishes every activity held. */
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
