/*
 * Drives MainActivity through Robolectric as a device would: each frames() call advances the main
 * looper by 16 ms, letting the game's own posted ticks run, then draws the game view into a new
 * bitmap. Taps send down and up events straight to the game view with one frame between them, so
 * the loop sees a held finger. Helpers chain these steps for the title, the attack grid and the
 * battle. field() reads private state by reflection so tests can assert on it.
 */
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
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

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
    // setup() takes the activity through create, start and resume, so the game has started and its
    // first tick is posted.
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    // From here the clock moves only with the frames, as the game's own loop expects.
    ShadowChoreographer.setPaused(true);
    activity = controller.get();
    LinearLayout layout = activity.findViewById(R.id.main_layout);
    // The game view is the layout's second child, below the banner.
    game = (StageResultScene) layout.getChildAt(1);
  }

  public GameDriver frames(int n) {
    for (int i = 0; i < n; i++) {
      // Runs every main-looper task due within the next 16 ms, so how many game ticks fall into
      // one call depends on the delay the game's loop posts.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / 60));
      // A fresh bitmap each frame leaves any earlier picture untouched, which lets a test keep a
      // frame and compare it later.
      picture = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
      game.draw(new Canvas(picture));
    }
    return this;
  }

  public GameDriver tap(int x, int y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    // One frame with the finger down lets a tick see the non-empty touch list before the up event
    // clears it.
    frames(1);
    touch(MotionEvent.ACTION_UP, x, y);
    return this;
  }

  private void touch(int action, int x, int y) {
    long now = SystemClock.uptimeMillis();
    // Coordinates are view pixels; the screen qualifiers give the view exactly 890x500, so they
    // equal game coordinates.
    MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
    game.dispatchTouchEvent(e);
    e.recycle();
  }

  public GameDriver shot(String name) throws Exception {
    // Relative to the working directory; shot needs at least one frames() call first, or picture
    // is null.
    File dir = new File("target/play");
    dir.mkdirs();
    try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return this;
  }

  /** Frames until the condition holds; false if it never does within max frames. */
  public boolean until(BooleanSupplier condition, int max) {
    // The condition is checked before each frame, so it returns true at once without advancing if
    // it already holds.
    for (int i = 0; i < max && !condition.getAsBoolean(); i++) {
      frames(1);
    }
    return condition.getAsBoolean();
  }

  public int phase() {
    return (Integer) field(game, "phase");
  }

  /** From the intro to the title, then through a title button and the usage page. */
  public GameDriver startRun(int buttonY) {
    // 360 frames bring the intro to the title, and the tap at 445,250 leaves the usage page.
    frames(360);
    tap(445, buttonY);
    frames(2);
    tap(445, 250);
    frames(2);
    return this;
  }

  /** From the opponent's ring to the attack grid, one pick per turn, then Fight. */
  public GameDriver pickAndFight(int... picks) {
    tap(445, 250);
    frames(2);
    for (int i = 0; i < picks.length; i++) {
      // Grid cell for a pick and a turn: x = 187 + 155 × pick, y = 143 + 58 × turn, so pick 2 in
      // turn 1 is at (497, 201).
      tap(187 + 155 * picks[i], 143 + 58 * i);
    }
    tap(819, 461);
    frames(2);
    return this;
  }

  /** Skips the battle's opening, waits for the result and skips the replay. */
  public GameDriver fightToResult() {
    tap(445, 250);
    // Waits for the first scene's replay comment to show, then taps to skip the rest.
    until(this::replaying, 3000);
    tap(445, 250);
    until(() -> phase() >= 3, 1000);
    return this;
  }

  private boolean replaying() {
    List<?> list = (List<?>) field(game.getEventManager(), "scenes");
    return !list.isEmpty() && Boolean.TRUE.equals(field(list.get(0), "showComment"));
  }

  /** Reads a field of any class in the object's hierarchy. */
  public static Object field(Object o, String name) {
    // Walks up from the runtime class, so a field declared in a subclass hides one of the same
    // name further up.
    for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
      try {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
      } catch (NoSuchFieldException e) {
        // look further up
      } catch (IllegalAccessException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("no field " + name);
  }

  /** Runs steps such as "frames:400 shot:title tap:445:220". */
  public GameDriver run(String steps) throws Exception {
    // Steps split on whitespace and then on colons, and unknown step names are ignored.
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
