/*
 * Builds a dialog holding one full-width button per colour in COLORS, stacked vertically, each
 * filled with its colour. The button whose colour equals initialColor shows a tick. A tap passes
 * that button's colour to the listener and then dismisses the dialog.
 */
package com.Torreza.torchled;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Offers the app's colours; a pick is handed to the listener and closes the dialog. The current
 * colour is marked with a tick.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * Button order follows this array, and ScreenActivityTest picks red by its index 2.
	 */
	private static final int[] COLORS = { R.color.white, R.color.yellow, R.color.red,
			R.color.pink, R.color.purple, R.color.blue, R.color.green, R.color.black };

	private final OnColorChangedListener listener;
	private final int initialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		this.listener = listener;
		this.initialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.set_color);
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int id : COLORS) {
			// The resource id is resolved to an ARGB int, and the tick test compares exact ints,
			// so an initialColor outside this list ticks no button.
			final int color = getContext().getResources().getColor(id);
			Button button = new Button(getContext());
			button.setBackgroundColor(color);
			// Gray text keeps the tick readable on the white and the black buttons alike.
			button.setTextColor(Color.GRAY);
			button.setText(color == initialColor ? "\u2713" : "");
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each listener captures its own final colour from this iteration.
					listener.colorChanged(color);
					dismiss();
				}
			});
			layout.addView(button);
		}
		setContentView(layout);
	}
}
