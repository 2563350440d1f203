/*
 * Shows a full-screen colour panel with a seek bar that sets this window's brightness and a button
 * that opens a colour picker for the background. onCreate binds the views, wires the listeners,
 * starts at full brightness and registers the activity with ExitApplication. While dragging, the
 * seek bar stores a 0–1 fraction in prg, which is applied only when the touch ends. The picker
 * reports back through colorChanged, which also records the colour in mPaint so the next dialog
 * opens on it.
 */
package com.Torreza.torchled;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ScreenActivity extends Activity implements ColorPickerDialog.OnColorChangedListener {

	private int i;
	/**
	 * Brightness fraction from the last seek bar move, 0 to 1; 1 matches the starting full
	 * brightness.
	 */
	float prg = 1;
	Button BackButton;
	Button buttoncolor;
	/**
	 * Holds only the chosen colour; a new Paint starts black, so the first picker opens on black.
	 */
	Paint mPaint;
	public RelativeLayout screenLayout;
	private TextView textView;
	private TextView backtextview;
	private SeekBar seekBar;
	boolean controlsHidden;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen);

		// Must run before any listener is attached, since every view field is null until here.
		initializeVariables();

		mPaint = new Paint();

		/*for screen color*/
		textView.setTextColor(Color.BLUE);
		buttoncolor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes this activity as the listener, so the choice arrives in colorChanged.
				new ColorPickerDialog(ScreenActivity.this, ScreenActivity.this, mPaint.getColor()).show();
			}
		});

		BackButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				onBackPressed();
			}
		});
		/* Progress bar settings */
		seekBar.setProgressDrawable(this.getResources().getDrawable(
				R.drawable.seek_bar));
		// tapping the screen toggles the controls
		screenLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// controlsHidden starts false, so the first tap hides them.
				if (controlsHidden) {
		
					seekBar.setVisibility(View.VISIBLE);
					backtextview.setVisibility(View.VISIBLE);
					controlsHidden = false;
					BackButton.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
					buttoncolor.setVisibility(View.VISIBLE);
				} else {
					
					BackButton.setVisibility(View.GONE);
					backtextview.setVisibility(View.GONE);
					seekBar.setVisibility(View.GONE);
					controlsHidden = true;
					textView.setVisibility(View.GONE);					
					buttoncolor.setVisibility(View.GONE);	
				}
			}
		});
		// A screenBrightness of 1 is the window maximum, matching the progress of 100 set below.
		bright(1);
		/* set default bright 100 (max-bright) */
		seekBar.setProgress(100);
		seekBar.setMax(100);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				// Applies the fraction saved by onProgressChanged, so brightness changes only on
				// release.
				bright(prg);
				textView.setTextColor(Color.BLUE);
				// prg times max gives the percentage as a float, so 0.5 shows as "Brightness:
				// 50.0%".
				textView.setText("Brightness: "
						+ ((prg) * (seekBar.getMax())) + "%");
			}

			public void onStartTrackingTouch(SeekBar seekBar) { 

			}

			public void onProgressChanged(SeekBar seekBar, int progresValue,
					boolean fromUser) {
				float progress = progresValue;
				// Float division keeps the fraction: progress 37 gives 0.37, where integer
				// division would give 0.
				prg = (progress / 100);
			}

		});

		// add current activity to activity list for control it from memu option();
		ExitApplication.getInstance().addActivity(this);
	}

	private void initializeVariables() {
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		textView = (TextView) findViewById(R.id.textView1);
		backtextview = (TextView) findViewById(R.id.BackTextView);
		BackButton = (Button) findViewById(R.id.backe);
		buttoncolor = (Button) findViewById(R.id.colore);
		screenLayout = (RelativeLayout) findViewById(R.id.screenlayoutId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.screen_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		if (item.getItemId() == R.id.backId) {
			// back
			MemuOption.getInstance().back();

		} else if (item.getItemId() == R.id.aboutId) {
			// about
			MemuOption.getInstance().about(this);

		} else if (item.getItemId() == R.id.exitId) {
			// exit
			MemuOption.getInstance().exit();

		} else {			
			// Unknown items return false without reaching super, while handled items fall through
			// to the super call below.
			return false;
		}


		return super.onOptionsItemSelected(item);
	}

	/* Brightness for current activity */
	private void bright(float val) {
		android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets only this window's brightness, not the system setting; the attributes must be set
		// back for the change to apply.
		lp.screenBrightness = val;
		getWindow().setAttributes(lp);
	}

	@Override
	public void colorChanged(int color) {
		screenLayout.setBackgroundColor(color);
		// Keeps the picker's starting colour in step with the background.
		mPaint.setColor(color);

	}
}
