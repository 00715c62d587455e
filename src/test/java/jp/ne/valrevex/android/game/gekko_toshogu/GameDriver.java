package jp.ne.valrevex.android.game.gekko_toshogu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs MainActivity as Android would: each frame advances the main looper by one frame's time and
 * draws the game view into a bitmap, as a screen does. Taps are in the game's 890x500 coordinates;
 * the screen qualifiers size the game view to exactly that.
 */
public class GameDriver {
  /** A screen whose game view, under the 50 px ad banner, is 890x500. */
  public static final String SCREEN = "w890dp-h550dp-mdpi";

  public final ActivityController<MainActivity> controller;
  public final MainActivity activity;
  public final StageResultScene game;
  public Bitmap picture;

  public GameDriver() {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    LinearLayout layout = activity.findViewById(R.id.main_layout);
    game = (StageResultScene) layout.getChildAt(1);
  }

  public GameDriver frames(int n) {
    for (int i = 0; i < n; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
      picture = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
      game.draw(new Canvas(picture));
    }
    return this;
  }

  public GameDriver tap(int x, int y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    frames(1);
    touch(MotionEvent.ACTION_UP, x, y);
    return this;
  }

  private void touch(int action, int x, int y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    game.dispatchTouchEvent(e);
    e.recycle();
  }

  public GameDriver shot(String name) throws Exception {
    File dir = new File("target/play");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return this;
  }

  /** Runs steps such as "frames:400 shot:title tap:445:220". */
  public GameDriver run(String steps) throws Exception {
    for (String step : steps.trim().split("\\s+")) {
      String[] p = step.split(":");
      if (p[0].equals("frames")) {
        frames(Integer.parseInt(p[1]));
      } else if (p[0].equals("tap")) {
        tap(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
      } else if (p[0].equals("shot")) {
        shot(p[1]);
      }
    }
    return this;
  }
}
