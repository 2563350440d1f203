/*
 * Drives a camera-flash torch screen: the main button toggles the back camera's torch through
 * torchOnOff and counts clicks toward an interstitial ad. Once the torch is lit, the runner button
 * lets a Timer task blink the light by switching between the pon and poff parameter sets. The
 * wheel is shown only while blinking and sets delay, which the timer task reads for its sleep
 * times. Torch state is shared through onoff, torchon, runnerActive and the three Parameters
 * fields, and a banner ad is placed in onCreate and paused and resumed with the activity.
 */
package com.Torreza.torchled;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.wheel.view.Wheel;

import java.util.Timer;
import java.util.TimerTask;

public class FlashLightActivity extends Activity {
	private Button button;
	private Button buttonled;
	private Button buttonrunner;
	public Thread bw;
	private Camera camera;
	private Timer t;
	Paint mPaint;
	public Camera.Parameters pon;
	public Camera.Parameters poff;

	private Camera.Parameters parameters;

	/**
	 * Inverted flag: true means the torch is off and no camera is held. It is static, so every
	 * instance of this activity shares it.
	 */
	public static Boolean onoff = true;

	/**
	 * Set to true only by the runner button while torchon is true; the timer task blinks only
	 * while both flags hold.
	 */
	public Boolean runnerActive = false;

	/**
	 * Wheel-controlled blink setting: the timer task sleeps 10 - delay ms per phase, so delay 3
	 * gives 7 ms on and 7 ms off. It is reset to 10 whenever blinking stops or the torch goes off.
	 */
	public int delay = 10;

	public String errorMessage;

	public boolean torchon = false;

	Wheel mWheel;

	public LinearLayout linear;

	public RelativeLayout screenLayout;

	int showCountdown;// countdown of clicks until the interstitial ad is shown
	/**
	 * Holds the value showCountdown was reset to after the last interstitial; the click that still
	 * sees that value preloads the next ad.
	 */
	int countdownStart;
	int c;

	private InterstitialAd interstitial;
	AdRequest adRequest;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flashlight);
		countdownStart = 0;
		c = 0;
		showCountdown = nbrshow();
		interstitial = new InterstitialAd(FlashLightActivity.this);
		interstitial.setAdUnitId(getString(R.string.InterstitialAd));

		adRequest = new AdRequest.Builder().build();

		interstitial.loadAd(adRequest);
		mPaint = new Paint();


		button = (Button) findViewById(R.id.buttonId);
		buttonled = (Button) findViewById(R.id.screenId);

		mWheel = (Wheel) findViewById(R.id.wheel);

		screenLayout = (RelativeLayout) findViewById(R.id.screenbk);

		buttonrunner = (Button) findViewById(R.id.RunnerButton);

		linear = (LinearLayout) findViewById(R.id.lnr);

		linear.setBackgroundResource(R.drawable.pile);

		buttonrunner.setBackgroundResource(R.drawable.off);

		// The runner button and the wheel stay disabled until torchOnOff lights the torch.
		buttonrunner.setEnabled(false);

		mWheel.setEnabled(false);

		mWheel.setVisibility(View.GONE);

		t = new Timer();

		// The Timer task runs on a Timer thread, so it posts to this Handler, created on the UI
		// thread, before touching the camera and views. The period delay * 100 is read once here
		// (10 * 100 = 1000 ms), so later wheel changes alter only the sleeps, not the rate.
		final Handler handler = new Handler();
		// periodically blinks the torch on the UI thread while the runner is active
		t.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				handler.post(new Runnable() {

					public void run() {

						if (torchon && runnerActive) {

							try {
								camera.setParameters(pon);
								buttonrunner.setBackgroundResource(R.drawable.off);
								Thread.sleep(10 - delay);
								camera.setParameters(poff);
								buttonrunner.setBackgroundResource(R.drawable.on);
								Thread.sleep(10 - delay);

							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}

					}

				});
			}
		}, 0, delay * 100);

		mWheel.setOnScrollListener(new Wheel.OnScrollListener() {

			public void onScrollStarted(Wheel wheel, float angle,
					int numRotation) {

			}

			public void onScrollFinished(Wheel wheel, float angle,
					int numRotation) {
				// numRotation can be negative when the wheel turns backward; the absolute value is
				// kept and 0 is raised to 1, so -3 gives 3 and 0 gives 1.
				delay = numRotation;

				if (delay < 0)
					delay = delay * (-1);
				if (delay == 0) {
					delay++;
				}
			}

			public void onScroll(Wheel wheel, float angle, int numRotation) {

			}
		});

		buttonrunner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting requires a lit torch; a click while the torch is off does nothing.
				if (!runnerActive) {
					if (torchon) {

						runnerActive = true;
						mWheel.setEnabled(true);
						mWheel.setVisibility(View.VISIBLE);
						buttonrunner.setBackgroundResource(R.drawable.on);
					}
				} else if (runnerActive) {
					runnerActive = false;
					buttonrunner.setBackgroundResource(R.drawable.off);
					
					mWheel.setVisibility(View.GONE);
					mWheel.setEnabled(false);

					// The last blink phase may have applied poff, so the torch parameters are
					// reapplied to leave the light steady.
					camera.setParameters(pon);
					camera.startPreview();

					delay = 10;
				}
			}

		});

		buttonled.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ScreenActivity is started first, then off releases the camera if the torch was
				// lit.
				screen();
				off();
			}

		});

		placeAds();//banner ad

		button.setOnClickListener(new ButtonListener());

		ExitApplication.getInstance().addActivity(this);

	}

	/**
	 * Builds a smart banner in code, adds it to the adsense container and loads it with its own
	 * new request, separate from the adRequest field.
	 */
	public void placeAds() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.BannerAd));

		LinearLayout layout = (LinearLayout) findViewById(R.id.adsense);
		layout.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.flashlight_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The three known items go to the MemuOption singleton and then to the superclass; any
		// other item returns false.
		if (item.getItemId() == R.id.backId) {
			MemuOption.getInstance().back();
		} else if (item.getItemId() == R.id.aboutId)
			MemuOption.getInstance().about(this);
		else if (item.getItemId() == R.id.exitId)
			MemuOption.getInstance().exit();
		else
			return false;
		return super.onOptionsItemSelected(item);
	}

	public void off() {
		// Does nothing when the torch is already off, so onDestroy and the screen button can call
		// it in either state.
		if (!onoff) {

			linear.setBackgroundResource(R.drawable.pile);
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

			camera.setParameters(parameters);
			camera.stopPreview();
			// A released camera is not reused; torchOnOff opens a new one on the next click.
			camera.release();
			onoff = true;

			torchon = false;

			buttonrunner.setEnabled(false);
			mWheel.setEnabled(false);
			delay = 10;
		}
	}

	public void torchOnOff() {
		if (!onoff) {

			linear.setBackgroundResource(R.drawable.pile);
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

			camera.setParameters(parameters);
			camera.stopPreview();
			camera.release();
			onoff = true;

			torchon = false;

			buttonrunner.setEnabled(false);
			mWheel.setVisibility(View.GONE);
			mWheel.setEnabled(false);

			delay = 10;
		} else {
			linear.setBackgroundResource(R.drawable.pileon);
			try {
				camera = Camera.open();
			} catch (RuntimeException e) {
				camera = null;
			}
			if (camera == null) {
				// Another app holds the camera, or the device has no back-facing one.
				linear.setBackgroundResource(R.drawable.pile);
				Toast.makeText(getBaseContext(), "Camera unavailable.",
						Toast.LENGTH_SHORT).show();
				return;
			}

			// Three Parameters objects are read: parameters and pon set to torch, poff to off, so
			// the blink task swaps whole sets.
			this.pon = this.camera.getParameters();
			this.poff = this.camera.getParameters();
			this.parameters = camera.getParameters();

			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			pon.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			poff.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

			camera.setParameters(parameters);
			camera.startPreview();
			onoff = false;
			torchon = true;

			// A newly lit torch starts steady, with blinking off and the wheel hidden until the
			// runner button is pressed.
			runnerActive = false;
			mWheel.setEnabled(false);
			mWheel.setVisibility(View.GONE);
			buttonrunner.setEnabled(true);

		}
	}

	public void FlashRunner(int t, final Camera camera, Boolean ch) {

	}

	public void screen() {

		Intent intent = new Intent();

		intent.setClass(this, ScreenActivity.class);

		startActivity(intent);

	}

	private static long back_pressed;

	/**
	 * With nbrshow returning 2, successive clicks see 2, 1 and 0, so the third click shows the ad
	 * and resets the count to 2.
	 */
	class ButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			torchOnOff();
			// The interstitial shows when the countdown reaches 0; the next click, where
			// showCountdown equals countdownStart, loads the following ad. Since countdownStart
			// starts at 0, the first ad relies on the load in onCreate.
			if (showCountdown == 0) {
				interstitial.show();
				showCountdown = nbrshow();

				countdownStart = showCountdown;

			} else if (showCountdown == countdownStart) {
				interstitial.loadAd(adRequest);

				showCountdown--;
			} else {
				showCountdown--;
			}
		}// on click
	}

	@Override
	public void onBackPressed() {

		// back_pressed is static and starts at 0, so the first press only shows the toast; a
		// second press within 2000 ms finishes the activity.
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			Toast.makeText(getBaseContext(),
					"Press again to exit.",
					Toast.LENGTH_SHORT).show();
			back_pressed = System.currentTimeMillis();
		}

	}

	/**
	 * Returns the configured count minus one by keeping the last loop index: a resource value of 5
	 * gives 4, and 0 or less gives 0. A non-numeric value makes parseInt throw
	 * NumberFormatException.
	 */
	public int nbrshow() {

		String text = getString(R.string.show_interstialAd_after);
		int count = Integer.parseInt(text);
		int last = 0;

		for (int i = 0; i < count; i++) {
			last = i;
		}
		return last;
	}// nbr time for show interstialAd

	 @Override
	 protected void onResume() {
	 // Resumes the banner along with the activity.
	 if (adView != null) {
	 adView.resume();
	 }
	 super.onResume();
	 }

	@Override
	protected void onDestroy() {
		// Stops the blink timer and releases the camera, so the static onoff never outlives it.
		t.cancel();
		off();
		super.onDestroy();
	}

	 @Override
	 public void onPause() {
	
	 // Pauses the banner along with the activity.
	 if (adView != null) {
	 adView.pause();
	 }
	 super.onPause();
	 }
}
