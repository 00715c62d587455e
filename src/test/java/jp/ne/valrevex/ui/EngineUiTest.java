/*
 * Exercises engine pieces one rule at a time. UrlPoster is run against a local HTTP server and
 * against error codes resolved through StringResolver. Other tests cover the spinner view laid
 * over the game, AudioManager on Robolectric's MediaPlayer shadow, check boxes and buttons with
 * their hit tests, bitmap scaling, AnimatedText colour steps and RandomHelper ranges. Tests that
 * need string resources set the package name before building a StringResolver.
 */
package jp.ne.valrevex.ui;

import static jp.ne.valrevex.android.game.gekko_toshogu.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import jp.ne.valrevex.android.game.gekko_toshogu.GameDriver;
import jp.ne.valrevex.android.game.gekko_toshogu.R;
import jp.ne.valrevex.audio.AudioManager;
import jp.ne.valrevex.audio.AudioPlayer.PlayMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The engine's network, widget, sound and text pieces, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class EngineUiTest {

  @Test
  public void urlPosterSendsTheFormAndReturnsTheLastLine() throws Exception {
    // Port 0 makes the system pick a free port, and the server is bound to loopback only.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/score", exchange -> {
      byte[] body = exchange.getRequestBody().readAllBytes();
      // The reply is a fixed first line followed by the request body echoed back. The assert below
      // therefore shows that post returns only the last line, the encoded form.
      byte[] answer = ("first line\n" + new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, answer.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer);
      }
    });
    server.start();
    try {
      UrlPoster poster = new UrlPoster();
      poster.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/score");
      SimpleMap<String, String> params = new SimpleMap<String, String>();
      params.put("name", "a b&c");
      // Form encoding turns the space into a plus sign and the ampersand into %26.
      assertEquals("name=a+b%26c", poster.post(params));
      server.stop(0);
      // Once the server is stopped the post cannot connect, and post gives null instead of
      // throwing.
      assertNull(poster.post(params));
    } finally {
      // This also runs when an assertion fails, so the server does not outlive the test.
      server.stop(0);
    }
  }

  @Test
  public void errorCodesGiveTheirTexts() {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    StringResolver.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
    // Error texts are read through the resolver stored in SharedState. It must be installed before
    // getErrorMessage or getErrorTitle is called.
    SharedState.setGameStrings(new StringResolver(resources));
    assertEquals("The connection failed.", UrlPoster.getErrorMessage(-3));
    assertEquals("Error", UrlPoster.getErrorTitle(-3));
    assertEquals("You win.", UrlPoster.getErrorMessage(-80));
    // A code with no text of its own gives the empty string.
    assertEquals("", UrlPoster.getErrorMessage(-4242));
  }

  @Test
  public void spinnerSitsOverTheGameAndReportsTheSelection() {
    GameDriver d = new GameDriver();
    // An array holds the results because a lambda can only capture effectively final locals, but
    // it can still write into an array.
    final Object[] picked = new Object[2];
    SpinnerWidget w = new SpinnerWidget();
    w.listener = (item, pos) -> {
      picked[0] = item;
      picked[1] = pos;
    };
    w.adapter.add("easy");
    w.adapter.add("hard");
    w.setPosition(100, 40);
    View spinner = w.getSpinner();
    assertNotNull(spinner.getParent());
    assertEquals(100f, spinner.getX(), 0.01f);
    // The spinner's y position is offset by the game view's top, so widget coordinates are
    // relative to the game view, not the screen.
    assertEquals(d.game.getTop() + 40f, spinner.getY(), 0.01f);
    w.getSpinner().setSelection(1);
    // Frames are run before the listener's results are read, so the selection report can arrive
    // through the driver's loop rather than during setSelection.
    d.frames(3);
    assertEquals("hard", picked[0]);
    assertEquals(1, picked[1]);
    w.setVisible(false);
    // Hiding the widget detaches the spinner from its parent.
    assertNull(spinner.getParent());
  }

  @Test
  public void musicPlaysARegisteredTrackOnly() {
    // Every data source gets a 1000 ms duration and no preparation delay, so the shadow player can
    // prepare and play.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    AudioManager music = new AudioManager(RuntimeEnvironment.getApplication());
    music.play("bgm", true, PlayMode.NORMAL);
    Object musicPlayer = field(music, "musicPlayer");
    // Playing a name that has not been loaded creates no player at all.
    assertNull(field(musicPlayer, "player"));
    music.load("bgm", R.raw.step00);
    music.play("bgm", true, PlayMode.NORMAL);
    MediaPlayer player = (MediaPlayer) field(musicPlayer, "player");
    assertTrue(player.isPlaying());
    assertTrue(player.isLooping());
    music.pauseMusic();
    assertFalse(player.isPlaying());
  }

  @Test
  public void toggleGroupKeepsOneCheckBoxAndAPressNeverClears() {
    CheckBox a = new CheckBox("a", 0, 0, true, null);
    CheckBox b = new CheckBox("b", 100, 0, true, null);
    ToggleGroup group = new ToggleGroup();
    a.setEnabled(true);
    b.setEnabled(true);
    group.addItem(a);
    group.addItem(b);
    assertTrue(a.isEnabled());
    // Adding an already enabled box to a group that has an enabled one turns the newcomer off, so
    // the first box stays the only one on.
    assertFalse(b.isEnabled());
    assertTrue(b.hitTest(105, 5, true, false));
    assertTrue(b.isEnabled());
    assertFalse(a.isEnabled());
    b.hitTest(105, 5, true, false);
    // Pressing the box that is already on leaves it on, so the group always keeps one box checked.
    assertTrue(b.isEnabled());
  }

  @Test
  public void buttonHitBoxesTakeInThePadding() {
    ButtonWidget button = new ButtonWidget((CachedBitmap) null, 12, 20, false);
    button.width = 40;
    button.height = 10;
    button.setPaddingX(2);
    // the outer edge stays at 12: content 14 to 54, hits from 12 to 56 inclusive
    assertFalse(button.hitTest(11, 25, false));
    assertTrue(button.hitTest(12, 25, false));
    assertTrue(button.hitTest(56, 25, false));
    assertFalse(button.hitTest(57, 25, false));
    // The three-argument form with false only tests the position and checks nothing.
    assertFalse(button.isChecked());
    button.hitTest(30, 25);
    assertTrue(button.isChecked());
    button.hitTest(300, 25);
    // A later press that misses leaves the check as it was.
    assertTrue(button.isChecked());
    button.setClickable(false);
    assertFalse(button.hitTest(30, 25));
    button.setClickable(true);
    button.setVisible(false);
    // An unclickable or invisible button never reports a hit.
    assertFalse(button.hitTest(30, 25));
  }

  @Test
  public void centeredTextButtonsDrawOutlinedText() {
    Bitmap picture = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.RED);
    Painter painter = new Painter(null);
    painter.setCanvas(new Canvas(picture));
    new ButtonWidget("Next", 60, 20, true, null).handle(painter);
    // black text on red: only the white outline has green in it
    int outline = 0;
    for (int x = 0; x < 120; x++) {
      for (int y = 0; y < 40; y++) {
        outline += Color.green(picture.getPixel(x, y)) > 200 ? 1 : 0;
      }
    }
    // Any real outline covers far more than 20 pixels, so this threshold separates drawn text from
    // stray edge pixels.
    assertTrue(outline > 20);
  }

  @Test
  public void bitmapsWithoutAKeyScaleFromTheirOwnPixels() {
    Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    red.eraseColor(Color.RED);
    Bitmap blue = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    blue.eraseColor(Color.BLUE);
    // Both bitmaps are 4 by 4. Each scaled copy still shows its own colour, so scaling is not
    // served from a result shared by size.
    assertEquals(Color.RED, new CachedBitmap(red).scaled(8, 8).getBitmap().getPixel(3, 3));
    assertEquals(Color.BLUE, new CachedBitmap(blue).scaled(8, 8).getBitmap().getPixel(3, 3));
  }

  @Test
  public void animatedTextStepsEachChannelAndSnapsToTheTarget() {
    AnimatedText text = new AnimatedText();
    // Read as current values, targets, then steps: red 20 snaps down to 10 instead of going to 5,
    // green goes 0 to 15, and blue 250 snaps up to 255 instead of reaching 265.
    text.setAll(20, 0, 250, 10, 40, 255, 15, 15, 15);
    text.update();
    assertEquals(10, text.red);
    assertEquals(15, text.green);
    assertEquals(255, text.blue);
    text.update();
    text.update();
    // Green then rises to 30, and next to 40 instead of 45.
    assertEquals(40, text.green);
    text.setAll(255, 0, 64, 255, 0, 64, 1, 1, 1);
    text.cycling = true;
    text.update();
    assertEquals(255, text.redTarget);
    assertEquals(255, text.greenTarget);
    // With every channel already at its target and cycling on, one update sets new targets of 255,
    // 255 and 0.
    assertEquals(0, text.blueTarget);
  }

  @Test
  public void randomHelperStaysInItsRanges() {
    RandomHelper random = new RandomHelper();
    for (int i = 0; i < 500; i++) {
      int signed = random.nextSigned(3);
      // nextSigned(3) stays within minus 2 to 2, below 3 in size either way.
      assertTrue(-2 <= signed && signed <= 2);
      int ranged = random.nextInRange(-5, 5);
      // The upper bound of nextInRange is exclusive.
      assertTrue(-5 <= ranged && ranged < 5);
      int n = random.nextInt(7);
      assertTrue(0 <= n && n < 7);
    }
    assertEquals(0, random.nextInRange(5, 5));
    assertEquals(0, random.nextInt(0));
    // Empty ranges give 0 instead of throwing as java.util.Random.nextInt(0) would.
    assertEquals(0, random.nextSigned(0));
  }

  @Test
  public void stringResolverFindsNamesAndGivesNothingForUnknownOnes() {
    StringResolver.setPackageName(RuntimeEnvironment.getApplication().getPackageName());
    StringResolver strings = new StringResolver(RuntimeEnvironment.getApplication().getResources());
    // A hyphenated name still resolves to its resource text.
    assertEquals("To title", strings.getStringByName("to-title"));
    assertEquals("", strings.getStringByName("no_such_string"));
    // The second lookup of the same unknown name shows that a miss gives the empty string again.
    assertEquals("", strings.getStringByName("no_such_string"));
  }
}
