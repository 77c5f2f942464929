/*
 * Sets up a full-screen, untitled launcher layout and wires its Play image to start the game
 * activity.
 */
package com.obmenix.roller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The launcher screen. Its one control opens the game, and game's Back brings the user here again.
 */
public class home extends Activity {
ImageView Play;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws, so this call
		// has to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams. FLAG_FULLSCREEN);
		setContentView(R.layout.home);
		Play=findViewById(R.id.Play);
		Play.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(home.this,game.class);
				startActivity(i);
				// Finishing drops this screen from the back stack, so leaving the game needs game
				// to start home itself.
				finish();
			}
		});
	}

}
