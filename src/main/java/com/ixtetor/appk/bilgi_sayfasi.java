package com.ixtetor.appk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the instructions, the tricks or the help text, by the action that opened it.
 */
public class bilgi_sayfasi extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String eylem = getIntent().getAction();
		TextView yazi = new TextView(this);
		if ("android.intent.action.TRICKS".equals(eylem)) {
			yazi.setText(R.string.tricks_yazisi);
		} else if ("android.intent.action.HELP".equals(eylem)) {
			yazi.setText(R.string.help_yazisi);
		} else {
			yazi.setText(R.string.instruction_yazisi);
		}
		setContentView(yazi);
	}
}
