/*
 * Runs the game under Robolectric through the steps in the play system property, or through 400
 * frames and a title shot when that property is unset or empty.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -q test -Dtest=Play -Dplay="frames:400 shot:title tap:445:220 frames:30 shot:usage"
 * Steps are frames:N, tap:X:Y and shot:NAME (target/play/NAME.png). With none it runs to the title
 * and saves one shot. It asserts nothing and is left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class Play {
  @Test
  public void play() throws Exception {
    String steps = System.getProperty("play", "");
    // The default applies to an unset property as well as an empty one, because getProperty
    // returns the empty fallback in both cases.
    new GameDriver().run(steps.isEmpty() ? "frames:400 shot:title" : steps);
  }
}
