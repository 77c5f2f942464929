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
import android.provider.MediaStore.Images;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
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

	private static ActivityController<game> build() {
		return Robolectric.buildActivity(game.class).setup().visible();
	}

	private static game open() {
		return build().get();
	}

	private static int image(ImageView view) {
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static int drawable(String name) {
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, "drawable", "com.obmenix.roller");
	}

	private static long adsShown() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.endsWith("shown")).count();
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Job 1, and the README's start: the manifest's launcher opens game through its control. */
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obmenix.roller");
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity first = Robolectric.buildActivity(launcher, launch).setup().visible().get();
		screenshot(first, "home");
		first.findViewById(R.id.Play).performClick();
		Intent next = shadowOf(first).getNextStartedActivity();
		assertEquals(game.class.getName(), next.getComponent().getClassName());
		game g = Robolectric.buildActivity(game.class, next).setup().visible().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		screenshot(g, "game");
		assertTrue(g.mp.isPlaying());
	}
}
