/*
 * Drives the launcher and the game activity under Robolectric with native graphics. The tests
 * check how layers cycle, how Done, New, New1 and Save switch views, how the music follows Sound,
 * pause and Back, and when interstitials are requested. They read state straight from the game's
 * public fields. Shared helpers build a visible activity, find which drawable resource an
 * ImageView was made from, count interstitial shows from log lines tagged Ads, and write
 * screenshots as PNGs under target.
 */
package com.obmenix.roller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.media.MediaPlayer;
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	@Before
	public void device() {
		// The device's part: every media source plays.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/**
	 * setup() runs create, start and resume, and visible() attaches the window so views get a real
	 * size, which the screenshots and the saved PNG size checks rely on.
	 */
	private static ActivityController<game> build() {
		return Robolectric.buildActivity(game.class).setup().visible();
	}

	private static game open() {
		return build().get();
	}

	/**
	 * Yields 0 for an empty ImageView, otherwise the resource id its drawable was created from, so
	 * it compares directly with drawable(name).
	 */
	private static int image(ImageView view) {
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * getIdentifier gives 0 for an unknown name, which would equal image() of an empty view, so a
	 * misspelt name can pass against a cleared layer.
	 */
	private static int drawable(String name) {
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, "drawable", "com.obmenix.roller");
	}

	/**
	 * The ten controls that belong to edit mode; Done must hide all of them and New1 must bring
	 * all of them back.
	 */
	private static View[] editControls(game g) {
		return new View[] {g.New, g.Done, g.Sound, g.Changefruit, g.Changedecoration, g.Changecream,
				g.Changecard, g.Changebiscuit, g.Changeaccessory, g.Changeplate};
	}

	/**
	 * Idles the main looper first so posted interstitial loads complete, then clears the whole log
	 * so the next call counts only newer shows.
	 */
	private static long adsShown() {
		shadowOf(Looper.getMainLooper()).idle();
		long shown = ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.endsWith("shown")).count();
		ShadowLog.clear();
		return shown;
	}

	/**
	 * Draws the decor view into a bitmap of its laid-out size; a zero width or height would make
	 * createBitmap throw, so the activity must be visible first.
	 */
	private static void screenshot(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The README's start: the manifest's launcher opens game through its control. */
	@Test
	public void start() throws Exception {
		// The launcher class comes from the launch intent rather than being named, so the test
		// follows whichever activity the package declares.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obmenix.roller");
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity first = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		screenshot(first, "home");
		first.findViewById(R.id.Play).performClick();
		// Robolectric starts nothing itself; the intent Play started is captured and then replayed
		// into a fresh game activity.
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(game.class.getName(), next.getComponent().getClassName());
		game g = Robolectric.buildActivity(game.class, next).setup().visible().get();
		// One second of main-looper time lets work posted during startup run before the game
		// screenshot is taken.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screenshot(g, "game");
		assertTrue(g.mp.isPlaying());
	}

	/** The game opens full screen with looping music, both containers animating and the banner loaded. */
	@Test
	public void opens() {
		// Only create() runs, so these checks must already hold after onCreate, without start or
		// resume.
		game g = Robolectric.buildActivity(game.class).create().get();
		assertTrue(g.mp.isPlaying());
		assertTrue(g.mp.isLooping());
		assertNotEquals(0, g.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertNull(g.getActionBar());
		assertNotNull(g.Items.getAnimation());
		assertSame(g.Items.getAnimation(), g.Control.getAnimation());
		// Read before adsShown, which clears the log; the interstitial counted next comes from a
		// load posted during create that completes when adsShown idles the looper.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.equals("banner loaded")).count());
		assertEquals(1, adsShown());
	}

	/** Each Change button steps through its layer, wraps to image 1, and clicks; each click player is released. */
	@Test
	public void layersCycleAndWrap() {
		game g = open();
		// Each row holds the button, the layer view, the drawable name prefix and the image count;
		// fruit, for example, has images fruit1 to fruit12.
		Object[][] layers = {{g.Changefruit, g.Fruit, "fruit", 12}, {g.Changedecoration, g.Decoration, "decoration", 11},
				{g.Changecream, g.Cream, "cream", 11}, {g.Changecard, g.Card, "card", 6},
				{g.Changebiscuit, g.Biscuit, "biscuit", 13}, {g.Changeaccessory, g.Accessory, "accessory", 11},
				{g.Changeplate, g.Plate, "plate", 6}};
		List<MediaPlayer> clicks = new ArrayList<>();
		for (Object[] layer : layers) {
			int count = (Integer) layer[3];
			// Clicks 1 to count expect images 1 to count, and the extra click must wrap; for card
			// (count 6), click 7 expects card1.
			for (int i = 1; i <= count + 1; i++) {
				// Cleared first so that a player left by an earlier click cannot satisfy the
				// check; each click must set a new one.
				g.soundbtn = null;
				((View) layer[0]).performClick();
				assertEquals(layer[2] + " " + i, drawable(layer[2] + "" + (i > count ? 1 : i)), image((ImageView) layer[1]));
				assertTrue(g.soundbtn.isPlaying());
				clicks.add(g.soundbtn);
			}
		}
		// Two seconds of looper time let the click players complete, after which each must have
		// been released and reached END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		for (MediaPlayer click : clicks) {
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(click).getState());
		}
	}

	/** Done hides the edit controls and shows the finished view with save and New1. */
	@Test
	public void doneShowsFinishedView() {
		game g = open();
		// Kept so the check below can show that Done replaces the interstitial object with a new
		// one.
		Object ad = g.interstitial;
		g.Done.performClick();
		assertEquals(drawable("bgfinish"), image(g.FinalPic_Background));
		for (View v : editControls(g)) {
			assertEquals(View.GONE, v.getVisibility());
		}
		assertEquals(View.VISIBLE, g.save.getVisibility());
		assertEquals(View.VISIBLE, g.New1.getVisibility());
		assertNotSame(ad, g.interstitial);
	}

	/** Save writes a PNG and adds it to the gallery; no success toast nor gallery entry when the storage root can't be written. */
	@Test
	public void saveWritesPngAndAddsItToTheGallery() throws Exception {
		game g = open();
		g.Done.performClick();
		g.save.performClick();
		File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".png"));
		assertEquals(1, files.length);
		assertTrue(files[0].getName().matches(g.getString(R.string.app_name) + "\\d+\\.png"));
		java.awt.image.BufferedImage png = ImageIO.read(files[0]);
		assertEquals(g.FinalPic.getWidth(), png.getWidth());
		assertEquals(g.FinalPic.getHeight(), png.getHeight());
		assertEquals(0xFFD8F5D0, png.getRGB(0, 0));
		assertEquals("Image Saved successfully", ShadowToast.getTextOfLatestToast());
		// The gallery entry is read from the inserts recorded by the shadow resolver; its path
		// must be the written file and its type PNG.
		ContentValues values = shadowOf(g.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals(files[0].getAbsolutePath(), values.getAsString(Images.Media.DATA));
		assertEquals("image/png", values.getAsString(Images.Media.MIME_TYPE));
		assertEquals(Images.Media.EXTERNAL_CONTENT_URI, shadowOf(g.getContentResolver()).getInsertStatements().get(0).getUri());
		// Pointing the storage root at the saved file, which is not a directory, makes the next
		// write fail; that must give the failure toast and no second insert.
		ShadowEnvironment.setExternalStorageDirectory(files[0].toPath());
		g.save.performClick();
		assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(g.getContentResolver()).getInsertStatements().size());
	}

	/** New resets the layers in edit mode and keeps the cycle counters. */
	@Test
	public void newResetsLayersAndKeepsCounters() {
		game g = open();
		for (int i = 0; i < 3; i++) {
			g.Changefruit.performClick();
		}
		g.Changecream.performClick();
		g.Changeplate.performClick();
		g.Done.performClick();
		g.New.performClick();
		// After New, plate and biscuit show image 2 while the other layers are empty, whatever was
		// clicked before.
		assertEquals(drawable("plate2"), image(g.Plate));
		assertEquals(drawable("biscuit2"), image(g.Biscuit));
		for (ImageView layer : new ImageView[] {g.Fruit, g.Cream, g.Decoration, g.Card, g.Accessory}) {
			assertNull(layer.getDrawable());
		}
		assertEquals(View.GONE, g.save.getVisibility());
		// Three fruit clicks before New left the fruit counter at 3, so this click must show
		// fruit4, proving that New clears the images but not the counters.
		g.Changefruit.performClick();
		assertEquals(drawable("fruit4"), image(g.Fruit));
	}

	/** New1 leaves the finished view for a new round with the edit controls back. */
	@Test
	public void newRoundLeavesTheFinishedView() {
		game g = open();
		g.Changefruit.performClick();
		g.Changeplate.performClick();
		g.Done.performClick();
		g.New1.performClick();
		// New1 must put the editing background back in place of bgfinish.
		assertEquals(drawable("gamebackground"), image(g.FinalPic_Background));
		assertEquals(drawable("plate2"), image(g.Plate));
		assertNull(g.Fruit.getDrawable());
		for (View v : editControls(g)) {
			assertEquals(View.VISIBLE, v.getVisibility());
		}
		assertEquals(View.GONE, g.save.getVisibility());
		assertEquals(View.GONE, g.New1.getVisibility());
	}

	/** Sound toggles the music and its icon, with no click sound while sound is off. */
	@Test
	public void soundToggle() {
		game g = open();
		g.Sound.performClick();
		assertFalse(g.mp.isPlaying());
		assertFalse(g.soundon);
		assertEquals(drawable("soundoff"), image(g.Sound));
		g.Changecard.performClick();
		assertNull(g.soundbtn);
		g.Sound.performClick();
		assertTrue(g.mp.isPlaying());
		assertTrue(g.soundon);
		assertEquals(drawable("soundon"), image(g.Sound));
	}

	/** Pause stops the music and resume restarts it, but not while sound is off. */
	@Test
	public void pauseAndResumeFollowSound() {
		ActivityController<game> controller = build();
		game g = controller.get();
		controller.pause();
		assertFalse(g.mp.isPlaying());
		// The full path back to resume must restart the music while sound is on.
		controller.stop().restart().start().resume();
		assertTrue(g.mp.isPlaying());
		g.Sound.performClick();
		// After Sound has switched the music off, the same path must leave it stopped.
		controller.pause().stop().restart().start().resume();
		assertFalse(g.mp.isPlaying());
	}

	/** Back opens home and pauses the music, with it playing and with it already paused. */
	@Test
	public void backOpensHome() {
		// Runs once with the music playing and once after Sound has paused it, so Back must also
		// cope with a player that is already paused.
		for (boolean soundOff : new boolean[] {false, true}) {
			game g = open();
			if (soundOff) {
				g.Sound.performClick();
			}
			g.onBackPressed();
			assertEquals(home.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
			assertTrue(g.isFinishing());
			assertFalse(g.mp.isPlaying());
		}
	}

	/** Where interstitials are requested, and one shown per loaded request. */
	@Test
	public void interstitials() {
		game g = open();
		// Drains the show left from opening, so the count at the end covers only the clicks below.
		adsShown();
		// Three biscuit clicks must keep the same interstitial; the fourth must request a new one.
		for (int i = 1; i <= 3; i++) {
			g.Changebiscuit.performClick();
		}
		Object ad = g.interstitial;
		g.Changebiscuit.performClick();
		assertNotSame(ad, g.interstitial);
		// For plate, the first two clicks keep the interstitial and the third requests a new one.
		g.Changeplate.performClick();
		g.Changeplate.performClick();
		ad = g.interstitial;
		g.Changeplate.performClick();
		assertNotSame(ad, g.interstitial);
		// Biscuit4's ad loads while plate3's, the newer one, is not loaded yet: only one is shown.
		assertEquals(1, adsShown());
		// Each round is Done then New1, and a new interstitial is expected only on even rounds up
		// to 16; round 4 requests one, round 5 does not, and neither does round 18.
		for (int round = 2; round <= 18; round++) {
			g.Done.performClick();
			ad = g.interstitial;
			g.New1.performClick();
			assertEquals("round " + round, round % 2 == 0 && round <= 16, ad != g.interstitial);
		}
	}
}
