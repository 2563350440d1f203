/*
 * Drives ScreenActivity under Robolectric. The tests cover the colour dialog setting the
 * background, the seek bar setting window brightness on release, a tap on the screen toggling its
 * controls, the back button, and the shared menu's Back and Exit acting on the activities that
 * ExitApplication holds.
 */
package com.Torreza.torchled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

	private ScreenActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
	}

	@Test
	public void pickedColourBecomesTheScreensBackground() {
		activity.findViewById(R.id.colore).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The content view's first child is the column built in ColorPickerDialog.onCreate.
		ViewGroup colours = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		colours.getChildAt(2).performClick(); // white, yellow, red, ...
		// Dismissal shows the pick also closes the dialog.
		assertFalse(dialog.isShowing());
		int red = activity.getResources().getColor(R.color.red);
		assertEquals(red, ((ColorDrawable) activity.findViewById(R.id.screenlayoutId).getBackground()).getColor());
	}

	private void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// Each event lands at the view's vertical middle, so only x matters.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void releasingSeekBarSetsBrightness() {
		// The screen opens at full brightness, 1.
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		SeekBar seekBar = activity.findViewById(R.id.seekBar1);
		// x sits 0.4 of the way along the track between the paddings. That gives progress 40,
		// brightness 40/100 = 0.4, and the label "40.0%".
		float x = seekBar.getPaddingLeft()
				+ 0.4f * (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight());
		touch(seekBar, MotionEvent.ACTION_DOWN, x);
		// Pressing alone does not change brightness. Only the release applies it.
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		touch(seekBar, MotionEvent.ACTION_UP, x);
		assertEquals(40, seekBar.getProgress());
		assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 1e-6f);
		assertEquals("Brightness: 40.0%", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void tapHidesThenShowsControls() {
		int[] controls = { R.id.seekBar1, R.id.textView1, R.id.BackTextView, R.id.backe, R.id.colore };
		View screen = activity.findViewById(R.id.screenlayoutId);
		screen.performClick();
		for (int id : controls) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		screen.performClick();
		for (int id : controls) {
			assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void backButtonLeavesScreenLight() {
		activity.findViewById(R.id.backe).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuBackFinishesNewestScreenAndExitFinishesAll() {
		// The static torch flag is reset before building the main screen, as
		// FlashLightActivityTest does.
		FlashLightActivity.onoff = true;
		FlashLightActivity main = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
		ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
		// Back finishes the newest activity still open, here the screen just built, and leaves the
		// main one.
		FlashLightActivityTest.pick(screen, R.id.backId);
		assertTrue(screen.isFinishing());
		assertFalse(main.isFinishing());

		ScreenActivity again = Robolectric.buildActivity(ScreenActivity.class).setup().get();
		// Exit finishes every activity registered, including the one from setUp.
		FlashLightActivityTest.pick(again, R.id.exitId);
		assertTrue(again.isFinishing());
		assertTrue(main.isFinishing());
		assertTrue(activity.isFinishing());
	}
}
