/*
 * Drives FlashLightActivity under Robolectric, with each test getting a fresh activity from setUp.
 * Private fields such as "camera" and the timer "t" are read by reflection. Backgrounds are
 * checked by the drawable resource they came from. Interstitial activity is counted from "Ads" log
 * lines. The tests cover the torch, the strobe and its wheel, a camera that will not open, ad
 * pacing, the screen-light button, the menu and the double back press.
 */
package com.Torreza.torchled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.google.android.gms.ads.AdView;

import it.sephiroth.android.wheel.view.Wheel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;
import java.util.TimerTask;


/**
 * This shadow applies to every test here, and a test may swap in BusyCameraShadow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CopyingCameraShadow.class)
public class FlashLightActivityTest {

	private ActivityController<FlashLightActivity> controller;
	private FlashLightActivity activity;
	private Button torch;
	private Button strobe;
	private Wheel wheel;

	@Before
	public void setUp() {
		// onoff is static and outlives the activity. The tests treat true as unlit: a failed open
		// leaves it true.
		FlashLightActivity.onoff = true; // static: an earlier test may have left the torch lit
		controller = Robolectric.buildActivity(FlashLightActivity.class).setup();
		activity = controller.get();
		torch = activity.findViewById(R.id.buttonId);
		strobe = activity.findViewById(R.id.RunnerButton);
		wheel = activity.findViewById(R.id.wheel);
	}

	private Camera camera() {
		// Stays null until the torch is first switched on.
		return ReflectionHelpers.getField(activity, "camera");
	}

	private static int drawable(View view) {
		// getCreatedFromResId gives the drawable resource the background was loaded from, so it
		// can be compared with R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int adLogs(String what) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			// Only interstitial lines count. Banner loads log with a "banner" prefix.
			if (item.msg.startsWith("interstitial") && item.msg.endsWith(what)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void startShowsMainScreen() {
		assertFalse(strobe.isEnabled());
		assertEquals(R.drawable.off, drawable(strobe));
		assertEquals(View.GONE, wheel.getVisibility());
		assertEquals(R.drawable.pile, drawable(activity.findViewById(R.id.lnr)));
		LinearLayout ads = activity.findViewById(R.id.adsense);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		// Setup loads one interstitial and shows none.
		assertEquals(1, adLogs("loaded"));
	}

	@Test
	public void torchTurnsOnAndOff() {
		torch.performClick();
		Camera camera = camera();
		// Because each getParameters returns a copy, this mode is only what the activity passed
		// back through setParameters.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.pileon, drawable(activity.findViewById(R.id.lnr)));
		assertTrue(strobe.isEnabled());

		torch.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(R.drawable.pile, drawable(activity.findViewById(R.id.lnr)));
		assertFalse(strobe.isEnabled());
		assertEquals(View.GONE, wheel.getVisibility());
	}

	@Test
	public void recreatingLitScreenStopsItsTimerReleasesCameraAndTorchStillWorks() {
		torch.performClick();
		Camera camera = camera();
		Timer timer = ReflectionHelpers.getField(activity, "t");
		// recreate destroys the lit screen and builds a new one. The old camera must be released
		// and the old timer cancelled. A cancelled java.util.Timer throws IllegalStateException on
		// schedule.
		activity = controller.recreate().get();
		assertTrue(shadowOf(camera).isReleased());
		try {
			timer.schedule(new TimerTask() {
				public void run() {
				}
			}, 0);
			fail("the destroyed screen's timer still runs");
		} catch (IllegalStateException expected) {
		}
		// The torch field still points at the destroyed screen's button, so the new button is
		// looked up.
		activity.findViewById(R.id.buttonId).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
	}

	/** A camera that another app holds. */
	@Implements(Camera.class)
	public static class BusyCameraShadow extends CopyingCameraShadow {
		@Implementation
		protected static Camera open() {
			// Mimics the failure an in-use camera gives, which the activity must catch and report
			// with a toast.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = BusyCameraShadow.class)
	public void torchStaysOffWhenCameraCannotBeOpened() {
		torch.performClick();
		assertEquals("Camera unavailable.", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.pile, drawable(activity.findViewById(R.id.lnr)));
		assertFalse(strobe.isEnabled());
		assertTrue(FlashLightActivity.onoff);
	}

	@Test
	public void fifthPressShowsInterstitialAndSixthLoadsNext() {
		// Trace: setup gives 1 load. Presses one to four show nothing. Press five shows the loaded
		// ad, and press six loads the next, making 2 loads.
		for (int i = 0; i < 4; i++) {
			torch.performClick();
		}
		assertEquals(0, adLogs("shown"));
		torch.performClick();
		assertEquals(1, adLogs("shown"));
		assertEquals(1, adLogs("loaded"));
		torch.performClick();
		assertEquals(2, adLogs("loaded"));
	}

	@Test
	public void strobeBlinksUntilPressedAgain() throws InterruptedException {
		torch.performClick();
		strobe.performClick();
		assertEquals(View.VISIBLE, wheel.getVisibility());
		assertTrue(wheel.isEnabled());
		assertEquals(R.drawable.on, drawable(strobe));

		// The timer runs on a real background thread, so real time must pass before idling the
		// main looper runs what it posted.
		Thread.sleep(1100); // the blink timer ticks every second
		shadowOf(Looper.getMainLooper()).idle();
		// After one tick the blink has turned the flash off, while the strobe button still reads
		// on.
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera().getParameters().getFlashMode());
		assertEquals(R.drawable.on, drawable(strobe));

		strobe.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera().getParameters().getFlashMode());
		assertTrue(shadowOf(camera()).isPreviewing());
		assertEquals(View.GONE, wheel.getVisibility());
		// Once the strobe stops, with the wheel left untouched, delay reads 10.
		assertEquals(10, activity.delay);
	}

	private void drag(float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		// All three events share one timestamp. The wheel reports its value on the move and
		// finishes on the up.
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 10, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 10, 0));
	}

	@Test
	public void wheelSetsStrobeDelayFromItsAbsoluteRoundValueAtLeastOne() {
		torch.performClick();
		strobe.performClick();
		// Idling lets the newly visible wheel be laid out so it has a width.
		shadowOf(Looper.getMainLooper()).idle();
		float width = wheel.getWidth();
		assertTrue(width > 0);

		drag(width, width * 0.6f); // 0.4 of a turn back of 2 turns of 5 ticks: round value -2
		assertEquals(2, activity.delay);
		// Trace: dragging +0.4 width adds 0.4/2 = 0.2, so the value goes from -0.2 to 0 and the
		// round value is 0. The delay is kept at least 1.
		drag(0, width * 0.4f); // back to 0
		assertEquals(1, activity.delay);
	}

	@Test
	public void screenButtonTurnsTorchOffAndOpensScreenLight() {
		torch.performClick();
		Camera camera = camera();
		activity.findViewById(R.id.screenId).performClick();
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertEquals(ScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withTorchOffStrobeDoesNothingAndScreenButtonTouchesNoCamera() {
		strobe.performClick();
		assertEquals(View.GONE, wheel.getVisibility());
		assertEquals(R.drawable.off, drawable(strobe));

		activity.findViewById(R.id.screenId).performClick();
		// The screen button opens no camera when the torch was never lit.
		assertNull(camera());
		assertEquals(ScreenActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Picks an item of the options menu that the activity inflates. */
	static void pick(Activity activity, int itemId) {
		// A PopupMenu supplies an empty Menu without an action bar. onCreateOptionsMenu must
		// return true for the menu to count as shown.
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		assertTrue(activity.onCreateOptionsMenu(menu));
		activity.onOptionsItemSelected(menu.findItem(itemId));
	}

	@Test
	public void aboutMenuItemShowsAboutDialog() {
		pick(activity, R.id.aboutId);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getMessage());
	}

	private void pressBack() {
		// Both down and up are sent, as a real key press gives.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
		pressBack();
		assertEquals("Press again to exit.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// After more than two seconds the next press counts as a first press again. Only the press
		// after that, inside the window, finishes the screen.
		Thread.sleep(2100); // the app reads the wall clock
		pressBack();
		assertFalse(activity.isFinishing());
		pressBack();
		assertTrue(activity.isFinishing());
	}
}
