/*
 * Runs a dessert-building screen where the user cycles layered images for seven parts, fruit,
 * decoration, cream, card, biscuit, accessory and plate, each with its own tap counter. Done
 * switches to a finish view that hides the editing buttons and shows save. Save renders the
 * FinalPic layout into a PNG in external storage and registers it with the media store. New and
 * New1 clear the parts, and New1 also brings back the editing controls. A looping background track
 * follows the activity lifecycle and the shared soundon flag, banner and interstitial ads are
 * requested at startup, and some taps also request an interstitial.
 */
package com.obmenix.roller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class game extends Activity {
RelativeLayout Items,Control,FinalPic;
ImageView Changefruit,Changedecoration,Changecream,Changecard,Changebiscuit,Changeaccessory,Changeplate;
ImageView Decoration,Plate,Card,Biscuit,Cream,Fruit,Accessory;
ImageView save,New,New1,Done,Sound,FinalPic_Background;
MediaPlayer mp,soundbtn;
/**
 * Each counter is the number of the image the next tap on its change button will show. It starts
 * at 1 and wraps back to 1 after the part's last image, so its range is 1 to 12 for fruit, 11 for
 * decoration, cream and accessory, 6 for card and plate, and 13 for biscuit.
 */
int iChangeplate=1,iChangefruit=1,iChangedecoration=1,iChangecream=1,iChangecard=1,iChangebiscuit=1,iChangeaccessory=1;
private Animation show;
/**
 * Counts taps on New1 starting from 1, and is read only to decide when New1 requests an
 * interstitial.
 */
int round=1;
boolean touched=false;
/**
 * Changed only by the Sound button. It gates the click sound in every handler and decides whether
 * the lifecycle methods start or pause the background music.
 */
boolean soundon=true;
AdRequest adRequest;
InterstitialAd interstitial;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise Android throws when
		// the feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams. FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		save=findViewById(R.id.save);
		// This single looping player lives for the whole activity: it is paused and resumed in the
		// lifecycle methods and the Sound button, and released in onDestroy.
		mp = MediaPlayer.create(this, R.raw.bg_sound);
        mp.start();
        mp.setLooping(true);
        
		show = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.show);
		show.setAnimationListener(new AnimationListener(){

			
			@Override
			public void onAnimationEnd(Animation arg0) {
				
				
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
				
				
			}

			@Override
			public void onAnimationStart(Animation arg0) {
				
				
			}
        	
        });
	
		
    	Items=findViewById(R.id.Items);
    	Control=findViewById(R.id.Control);
    	FinalPic=findViewById(R.id.FinalPic);
    	// The same Animation instance drives both layouts, so the items panel and the control
    	// panel animate in step.
    	Items.startAnimation(show);
    	Control.startAnimation(show);
    	
    	
    	
    	// The first interstitial is requested as the screen opens and is shown as soon as it
    	// finishes loading.
    	requestInterstitial();
    	 // This local request shadows the adRequest field, so the banner's request is separate
    	 // from the one requestInterstitial stores.
    	 AdRequest adRequest = new AdRequest.Builder().build();
         AdView mAdView = findViewById(R.id.adView);
         mAdView.loadAd(adRequest);
    	Changefruit=findViewById(R.id.Changefruit);
    	Changedecoration=findViewById(R.id.Changedecoration);
    	Changecream=findViewById(R.id.Changecream);
    	Changecard=findViewById(R.id.Changecard);
    	Changebiscuit=findViewById(R.id.Changebiscuit);
    	Changeaccessory=findViewById(R.id.Changeaccessory);
    	Changeplate=findViewById(R.id.Changeplate);
    	Decoration=findViewById(R.id.Decoration);
    	Plate=findViewById(R.id.Plate);
    	Card=findViewById(R.id.Card);
    	Biscuit=findViewById(R.id.Biscuit);
    	Cream=findViewById(R.id.Cream);
    	Fruit=findViewById(R.id.Fruit);
    	Accessory=findViewById(R.id.Accessory);
    	Done=findViewById(R.id.Done);
    	New=findViewById(R.id.New);
    	New1=findViewById(R.id.new1);
    	Sound=findViewById(R.id.Sound);
    	FinalPic_Background=findViewById(R.id.FinalPic_Background);
    	Changefruit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				if(soundon)
				{
				soundbtn();
				}
				// The counter picks the image and then advances. For example, the first tap shows
				// fruit1 and sets the counter to 2, the twelfth shows fruit12 and resets it to 1,
				// so the thirteenth tap shows fruit1 again.
				switch(iChangefruit)
				{
				
				case 1:
				{
					Fruit.setImageResource(R.drawable.fruit1);
					iChangefruit++;
				}
				break;
				case 2:
				{
					Fruit.setImageResource(R.drawable.fruit2);
					iChangefruit++;
				}
				break;
				case 3:
				{
					Fruit.setImageResource(R.drawable.fruit3);
					iChangefruit++;
				}
				break;
				case 4:
				{
					Fruit.setImageResource(R.drawable.fruit4);
					iChangefruit++;
				}
				break;
				case 5:
				{
					Fruit.setImageResource(R.drawable.fruit5);
					iChangefruit++;
				}
				break;
				case 6:
				{
					Fruit.setImageResource(R.drawable.fruit6);
					iChangefruit++;
				}
				break;
				case 7:
				{
					Fruit.setImageResource(R.drawable.fruit7);
					iChangefruit++;
				}
				break;
				case 8:
				{
					Fruit.setImageResource(R.drawable.fruit8);
					iChangefruit++;
				}
				break;
				case 9:
				{
					Fruit.setImageResource(R.drawable.fruit9);
					iChangefruit++;
				}
				break;
				case 10:
				{
					Fruit.setImageResource(R.drawable.fruit10);
					iChangefruit++;
				}
				break;
				case 11:
				{
					Fruit.setImageResource(R.drawable.fruit11);
					iChangefruit++;
				}
				break;
				case 12:
				{
					Fruit.setImageResource(R.drawable.fruit12);
					iChangefruit=1;
				}
				break;
				}
			}
		});
    	
    	Changedecoration.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				// Same cycle with eleven images: the eleventh tap shows decoration11 and puts the
				// counter back to 1.
				switch(iChangedecoration)
				{
				
				case 1:
				{
					Decoration.setImageResource(R.drawable.decoration1);
					iChangedecoration++;
				}
				break;
				case 2:
				{
					Decoration.setImageResource(R.drawable.decoration2);
					iChangedecoration++;
				}
				break;
				case 3:
				{
					Decoration.setImageResource(R.drawable.decoration3);
					iChangedecoration++;
				}
				break;
				case 4:
				{
					Decoration.setImageResource(R.drawable.decoration4);
					iChangedecoration++;
				}
				break;
				case 5:
				{
					Decoration.setImageResource(R.drawable.decoration5);
					iChangedecoration++;
				}
				break;
				case 6:
				{
					Decoration.setImageResource(R.drawable.decoration6);
					iChangedecoration++;
				}
				break;
				case 7:
				{
					Decoration.setImageResource(R.drawable.decoration7);
					iChangedecoration++;
				}
				break;
				case 8:
				{
					Decoration.setImageResource(R.drawable.decoration8);
					iChangedecoration++;
				}
				break;
				case 9:
				{
					Decoration.setImageResource(R.drawable.decoration9);
					iChangedecoration++;
				}
				break;
				case 10:
				{
					Decoration.setImageResource(R.drawable.decoration10);
					iChangedecoration++;
				}
				break;
				case 11:
				{
					Decoration.setImageResource(R.drawable.decoration11);
					iChangedecoration=1;
				}
				break;
				}
			}
		});
    	
    	Changecream.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				switch(iChangecream)
				{
				
				case 1:
				{
					Cream.setImageResource(R.drawable.cream1);
					iChangecream++;
				}
				break;
				case 2:
				{
					Cream.setImageResource(R.drawable.cream2);
					iChangecream++;
				}
				break;
				case 3:
				{
					Cream.setImageResource(R.drawable.cream3);
					iChangecream++;
				}
				break;
				case 4:
				{
					Cream.setImageResource(R.drawable.cream4);
					iChangecream++;
				}
				break;
				case 5:
				{
					Cream.setImageResource(R.drawable.cream5);
					iChangecream++;
				}
				break;
				case 6:
				{
					Cream.setImageResource(R.drawable.cream6);
					iChangecream++;
				}
				break;
				case 7:
				{
					Cream.setImageResource(R.drawable.cream7);
					iChangecream++;
				}
				break;
				case 8:
				{
					Cream.setImageResource(R.drawable.cream8);
					iChangecream++;
				}
				break;
				case 9:
				{
					Cream.setImageResource(R.drawable.cream9);
					iChangecream++;
				}
				break;
				case 10:
				{
					Cream.setImageResource(R.drawable.cream10);
					iChangecream++;
				}
				break;
				case 11:
				{
					Cream.setImageResource(R.drawable.cream11);
					iChangecream=1;
				}
				break;
				}
			}
		});
    	
    	Changecard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				// Card has only six images, so it wraps after every sixth tap.
				switch(iChangecard)
				{
				
				case 1:
				{
					Card.setImageResource(R.drawable.card1);
					iChangecard++;
				}
				break;
				case 2:
				{
					Card.setImageResource(R.drawable.card2);
					iChangecard++;
				}
				break;
				case 3:
				{
					Card.setImageResource(R.drawable.card3);
					iChangecard++;
				}
				break;
				case 4:
				{
					Card.setImageResource(R.drawable.card4);
					iChangecard++;
				}
				break;
				case 5:
				{
					Card.setImageResource(R.drawable.card5);
					iChangecard++;
				}
				break;
				case 6:
				{
					Card.setImageResource(R.drawable.card6);
					iChangecard=1;
				}
				break;
				}
			}
		});
    	
    	Changebiscuit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				
				switch(iChangebiscuit)
				{
				
				case 1:
				{
					Biscuit.setImageResource(R.drawable.biscuit1);
					iChangebiscuit++;
				}
				break;
				case 2:
				{
					Biscuit.setImageResource(R.drawable.biscuit2);
					iChangebiscuit++;
				}
				break;
				case 3:
				{
					Biscuit.setImageResource(R.drawable.biscuit3);
					iChangebiscuit++;
				}
				break;
				case 4:
				{
					Biscuit.setImageResource(R.drawable.biscuit4);
					iChangebiscuit++;
					// Along with the image change, the fourth step of every biscuit cycle requests
					// an interstitial. Because the cycle is 13 long, this happens on taps 4, 17,
					// 30 and so on.
					requestInterstitial();
				}
				break;
				case 5:
				{
					Biscuit.setImageResource(R.drawable.biscuit5);
					iChangebiscuit++;
				}
				break;
				case 6:
				{
					Biscuit.setImageResource(R.drawable.biscuit6);
					iChangebiscuit++;
				}
				break;
				case 7:
				{
					Biscuit.setImageResource(R.drawable.biscuit7);
					iChangebiscuit++;
				}
				break;
				case 8:
				{
					Biscuit.setImageResource(R.drawable.biscuit8);
					iChangebiscuit++;
				}
				break;
				case 9:
				{
					Biscuit.setImageResource(R.drawable.biscuit9);
					iChangebiscuit++;
				}
				break;
				case 10:
				{
					Biscuit.setImageResource(R.drawable.biscuit10);
					iChangebiscuit++;
				}
				break;
				case 11:
				{
					Biscuit.setImageResource(R.drawable.biscuit11);
					iChangebiscuit++;
				}
				break;
				case 12:
				{
					Biscuit.setImageResource(R.drawable.biscuit12);
					iChangebiscuit++;
				}
				break;
				case 13:
				{
					Biscuit.setImageResource(R.drawable.biscuit13);
					iChangebiscuit=1;
				}
				break;
				}
		
			}
		});
    	
    	Changeaccessory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				switch(iChangeaccessory)
				{
				
				case 1:
				{
					Accessory.setImageResource(R.drawable.accessory1);
					iChangeaccessory++;
				}
				break;
				case 2:
				{
					Accessory.setImageResource(R.drawable.accessory2);
					iChangeaccessory++;
				}
				break;
				case 3:
				{
					Accessory.setImageResource(R.drawable.accessory3);
					iChangeaccessory++;
				}
				break;
				case 4:
				{
					Accessory.setImageResource(R.drawable.accessory4);
					iChangeaccessory++;
				}
				break;
				case 5:
				{
					Accessory.setImageResource(R.drawable.accessory5);
					iChangeaccessory++;
				}
				break;
				case 6:
				{
					Accessory.setImageResource(R.drawable.accessory6);
					iChangeaccessory++;
				}
				break;
				case 7:
				{
					Accessory.setImageResource(R.drawable.accessory7);
					iChangeaccessory++;
				}
				break;
				case 8:
				{
					Accessory.setImageResource(R.drawable.accessory8);
					iChangeaccessory++;
				}
				break;
				case 9:
				{
					Accessory.setImageResource(R.drawable.accessory9);
					iChangeaccessory++;
				}
				break;
				case 10:
				{
					Accessory.setImageResource(R.drawable.accessory10);
					iChangeaccessory++;
				}
				break;
				case 11:
				{
					Accessory.setImageResource(R.drawable.accessory11);
					iChangeaccessory=1;
				}
				break;
				}				
			}
		});	
    	
	
    	Changeplate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(soundon)
				{
				soundbtn();
				}
				switch(iChangeplate)
				{
				
				case 1:
				{
					Plate.setImageResource(R.drawable.plate1);
					iChangeplate++;
				}
				break;
				case 2:
				{
					Plate.setImageResource(R.drawable.plate2);
					iChangeplate++;
				}
				break;
				case 3:
				{
					Plate.setImageResource(R.drawable.plate3);
					iChangeplate++;
					// The third step of each six-image plate cycle requests an interstitial, which
					// is taps 3, 9, 15 and so on.
					requestInterstitial();
				}
				break;
				case 4:
				{
					Plate.setImageResource(R.drawable.plate4);
					iChangeplate++;
				}
				break;
				case 5:
				{
					Plate.setImageResource(R.drawable.plate5);
					iChangeplate++;
				}
				break;
				
				case 6:
				{
					Plate.setImageResource(R.drawable.plate6);
					iChangeplate=1;
				}
				break;
				}		
			}
		});	
    	save.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View pView) {
				
				if(soundon)
				{
				soundbtn();
				}
				Calendar c = Calendar.getInstance();
				// Render the finished composition into a bitmap
				Bitmap bitmap = Bitmap.createBitmap(FinalPic.getWidth(), FinalPic.getHeight(),Bitmap.Config.ARGB_8888);
				// The target size equals the source size, so the bitmap keeps FinalPic's exact
				// dimensions.
				bitmap = ThumbnailUtils.extractThumbnail(bitmap, FinalPic.getWidth(), FinalPic.getHeight());
				Canvas b = new Canvas(bitmap);
				// Drawing the layout onto the canvas paints its children too, so every layered
				// part visible inside FinalPic ends up in the bitmap.
				FinalPic.draw(b);
				File filepath = Environment.getExternalStorageDirectory();
				File dir =new File(filepath.getAbsolutePath()+ "/");
				dir.mkdirs();

				// The name is the app name followed by the current time in milliseconds. Saves in
				// different milliseconds therefore get distinct files, while two saves in the same
				// millisecond would share one name.
				String Imagename = getResources().getString(R.string.app_name)+c.getTimeInMillis() + ".png";

				File file = new File(dir, Imagename);
				try {
					// Any exception from opening, writing or closing the file, or from the media
					// store insert, lands in the catch and shows the failure toast instead of the
					// success one.
					OutputStream output = new FileOutputStream(file);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
					output.flush();
					output.close();
					// The image is registered only after the stream is flushed and closed, so the
					// media store entry points at a complete file.
					addImageGallery(file);
					Toast.makeText(game.this, "Image Saved successfully", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(game.this, "Image not saved", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
		
			}
		});
    	
    	Done.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Done switches to the finish view: the background changes, New1 and save appear,
				// and every editing button is hidden. New1 later reverses each of these changes.
				FinalPic_Background.setImageResource(R.drawable.bgfinish);
				New1.setVisibility(View.VISIBLE);
				if(soundon)
				{
				soundbtn();
				}
				New.setVisibility(View.GONE);
				Done.setVisibility(View.GONE);
				Sound.setVisibility(View.GONE);
				Changefruit.setVisibility(View.GONE);
				Changedecoration.setVisibility(View.GONE);
				Changecream.setVisibility(View.GONE);
				Changecard.setVisibility(View.GONE);
				Changebiscuit.setVisibility(View.GONE);
				Changeaccessory.setVisibility(View.GONE);
				Changeplate.setVisibility(View.GONE);
				requestInterstitial();
				save.setVisibility(View.VISIBLE);
			}
		});
    	
  New.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Four parts are cleared by setting a null URI, which leaves those views with no
				// image, while plate and biscuit go back to their second images. The cycle
				// counters are left as they are, so the next tap on a change button continues from
				// where that part's cycle stood.
				save.setVisibility(View.GONE);
				if(soundon)
				{
				soundbtn();
				}
				Decoration.setImageURI(null);
				Plate.setImageResource(R.drawable.plate2);
				Card.setImageURI(null);
				Biscuit.setImageResource(R.drawable.biscuit2);
				Cream.setImageURI(null);
				Fruit.setImageURI(null);
				Accessory.setImageURI(null);
			}
		});
  
  New1.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// round starts at 1 and is incremented before the check. So the first tap makes it 2
			// and already qualifies. After 16 no further ads are requested from here.
			round++;
			save.setVisibility(View.GONE);
			Decoration.setImageURI(null);
			Plate.setImageResource(R.drawable.plate2);
			Card.setImageURI(null);
			Biscuit.setImageResource(R.drawable.biscuit2);
			Cream.setImageURI(null);
			Fruit.setImageURI(null);
			Accessory.setImageURI(null);
			// Restores the in-game background that Done replaced, and hides New1 so it shows only
			// on the finish view.
			FinalPic_Background.setImageResource(R.drawable.gamebackground);
			New1.setVisibility(View.GONE);
			// Show an interstitial on every second new round, up to the 16th
			if(round==2||round==4||round==6||round==8||round==10||round==12||round==14||round==16)
			{
				requestInterstitial();
			}
			if(soundon)
			{
			soundbtn();
			}
			
			New.setVisibility(View.VISIBLE);
			Done.setVisibility(View.VISIBLE);
			Sound.setVisibility(View.VISIBLE);
			Changefruit.setVisibility(View.VISIBLE);
			Changedecoration.setVisibility(View.VISIBLE);
			Changecream.setVisibility(View.VISIBLE);
			Changecard.setVisibility(View.VISIBLE);
			Changebiscuit.setVisibility(View.VISIBLE);
			Changeaccessory.setVisibility(View.VISIBLE);
			Changeplate.setVisibility(View.VISIBLE);
		}
  });
    	Sound.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The toggle follows whether the music is actually playing rather than soundon,
				// and it always updates the icon and the flag together with the player.
				if(mp.isPlaying()){mp.pause();Sound.setImageResource(R.drawable.soundoff);soundon=false;}			
				else{mp.start();Sound.setImageResource(R.drawable.soundon);soundon=true;}
				
			}
		});
    	
	}
	public void soundbtn() {
        // A new player is created on every click and releases itself when its sound ends; the
        // field keeps only the most recent one.
        soundbtn = MediaPlayer.create(game.this, R.raw.btnsound);
        soundbtn.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				// The completion callback receives the player that finished, so each per-click
				// player is released even after the field has moved on to a newer one.
				player.release();
			}
		});
        soundbtn.start();
    }
	        
	
	private void requestInterstitial() { 
		// Each call builds a new InterstitialAd and replaces the field. Because the listener shows
		// the ad as soon as it loads, every request ends in a display once loading succeeds.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.Admob_Interstitial));
		adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() { 
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

	}

	private void displayInterstitial() {
		// show is only called on a loaded ad. Since this runs from onAdLoaded, the check normally
		// passes.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Music resumes only if the user left sound on, so muting through the Sound button
		// survives leaving and returning to the screen.
		if(soundon){
			mp.start();
		}
	
	}
	@Override
	public void onPause() {
		super.onPause();
		// When sound is off, the Sound button has already paused the music, so the pause is needed
		// only when soundon is true.
		if(soundon){	
			mp.pause();
			}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Same guard as onPause, so the music is also paused if the activity stops without first
		// passing through onPause.
		if(soundon){	
			mp.pause();
			}
	}
	private void addImageGallery(File file) 
	{
		ContentValues values = new ContentValues();
		// The DATA column carries the file's absolute path and the MIME type marks it as PNG, so
		// the media store indexes the saved file as an image.
		values.put(Images.Media.DATA, file.getAbsolutePath());
		values.put(Images.Media.MIME_TYPE, "image/png");
		getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the background player. After this, mp must not be started or paused again, which
		// holds because nothing runs after onDestroy.
		mp.release();
	}
	@Override
	public void onBackPressed() 
	{
		
		// Back explicitly opens the home activity and finishes this one, so this screen is not
		// kept on the back stack. The music is paused first so it stops right away rather than
		// when onDestroy releases the player.
		if(mp.isPlaying())
		{
			mp.pause();
		}
		Intent i=new Intent(game.this,home.class);
		startActivity(i);
		finish();
	}

}
