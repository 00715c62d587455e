/*
 * Robolectric tests that each walk one path through the running game: start-up, title buttons, the
 * locked and unlocked select mode and the translation link. Further paths cover character picks,
 * the hard-mode timer, opponent choice, battle tallies, the replay skip, the result buttons, the
 * final stage, sharing, pausing and the activity lifecycle. Each builds a GameDriver and reaches
 * state only by frames and taps at fixed game coordinates. The checks then read private fields,
 * pixel counts in the last drawn frame, started intents, dialogs and logs.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import static jp.ne.valrevex.android.game.gekko_toshogu.GameDriver.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** One test a job, run through MainActivity as Play runs it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class GameJobsTest {
  /**
   * Heights of the four title buttons, all tapped at x 445.
   */
  private static final int START = 220, HARD = 300, SELECT = 380, TRANSLATION = 460;

  /**
   * Counts pixels of one exact colour; anti-aliased edges in nearby shades are not counted.
   */
  private static int count(Bitmap b, int color) {
    int n = 0;
    for (int y = 0; y < b.getHeight(); y++) {
      for (int x = 0; x < b.getWidth(); x++) {
        if (b.getPixel(x, y) == color) {
          n++;
        }
      }
    }
    return n;
  }

  private static void unlockSelectMode() {
    RuntimeEnvironment.getApplication().getSharedPreferences("gekko_toshogu_pref", Context.MODE_PRIVATE)
        .edit().putBoolean("is_select_mode_unlocked", true).commit();
  }

  @Test
  public void startShowsTheAdStandInThenTheIntroThenTheTitle() {
    GameDriver d = new GameDriver();
    LinearLayout layout = d.activity.findViewById(R.id.main_layout);
    // The banner is the layout's first child, 50 high, leaving exactly 890x500 for the game.
    assertTrue(layout.getChildAt(0) instanceof AdView);
    assertEquals(50, layout.getChildAt(0).getHeight());
    assertEquals(890, d.game.getWidth());
    assertEquals(500, d.game.getHeight());
    d.frames(60);
    assertTrue(ShadowLog.getLogsForTag("gamedev").get(0).msg.contains("receive ad failed (2)"));
    // After 60 frames the yellow count is still 0, and after 300 more it exceeds 500 while the
    // phase is 0.
    assertEquals(0, count(d.picture, Color.YELLOW));
    d.frames(300);
    assertTrue(count(d.picture, Color.YELLOW) > 500);
    assertEquals(0, d.phase());
  }

  @Test
  public void titleStartsNormalAndHardRunsThroughTheUsagePage() {
    GameDriver d = new GameDriver().startRun(START);
    assertEquals(0, d.game.getDifficulty());
    assertFalse(d.game.isSelectMode());
    assertEquals(1, d.phase());
    d = new GameDriver();
    // The hard button sets difficulty 1 but stays in phase 0 until the usage page is tapped.
    d.frames(360).tap(445, HARD).frames(2);
    assertEquals(1, d.game.getDifficulty());
    assertEquals(0, d.phase());
    d.tap(445, 250).frames(2);
    assertEquals(1, d.phase());
  }

  @Test
  public void lockedSelectModeOnlyTellsTheCondition() {
    GameDriver d = new GameDriver();
    d.frames(360).tap(445, SELECT).frames(2);
    assertEquals(0, d.phase());
    // With select mode locked both taps leave the phase at 0; only the orange count shows
    // something was drawn.
    assertTrue(count(d.picture, Color.rgb(255, 200, 0)) > 100);
    d.tap(445, 250).frames(2);
    assertEquals(0, d.phase());
  }

  @Test
  public void unlockedSelectModeStartsASelectRun() {
    unlockSelectMode();
    GameDriver d = new GameDriver().startRun(SELECT);
    assertTrue(d.game.isSelectMode());
    assertEquals(1, d.phase());
  }

  @Test
  public void translationLinkOpensTheBrowserOrSaysThereIsNone() {
    GameDriver d = new GameDriver();
    // No frames run after the tap, so picture is the frame taken while the finger was held.
    d.frames(360).tap(445, TRANSLATION);
    // the held button shows pressed: an orange border
    assertTrue(count(d.picture, Color.rgb(255, 200, 0)) > 100);
    Intent view = shadowOf(d.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("https://game-server.example/translation", view.getDataString());

    // After this, startActivity finds no matching app, and the second tap shows the alert.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    d.tap(445, TRANSLATION);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    assertEquals("No app can open the page.", shadowOf(dialog).getMessage().toString());
  }

  @Test
  public void characterSelectKeepsOneChoiceARowAndHandsThemToTheBattle() {
    GameDriver d = new GameDriver().startRun(START);
    d.tap(445, 250).frames(2);
    // A pick in the first row is made before pickAndFight picks 1 there, and the stored attacks
    // keep only the later choice.
    d.tap(187 + 155 * 4, 143);
    d.pickAndFight(1, 2, 0, 3, 4);
    assertEquals(2, d.phase());
    assertArrayEquals(new int[] {1, 2, 0, 3, 4}, (int[]) field(d.game, "attacks"));
  }

  @Test
  public void hardModeFightsWhenItsFiveSecondsRunOut() {
    GameDriver d = new GameDriver().startRun(HARD);
    // After 250 frames hard mode is still choosing; within 100 more it fights with all-zero
    // attacks, since nothing was picked.
    d.tap(445, 250).frames(250);
    assertEquals(1, d.phase());
    assertTrue(d.until(() -> d.phase() == 2, 100));
    assertArrayEquals(new int[5], (int[]) field(d.game, "attacks"));
  }

  @Test
  public void selectModeArrowsChooseTheOpponent() {
    unlockSelectMode();
    GameDriver d = new GameDriver().startRun(SELECT);
    // Two steps right and one left leave character 1.
    d.tap(810, 250).frames(12).tap(810, 250).frames(12).tap(80, 250).frames(12);
    d.tap(820, 461).frames(2).tap(445, 250).frames(2);
    assertEquals(1, field(d.game, "character"));
  }

  /** Opponent 4 copies the player's previous hand, so the battle has no chance in it. */
  private GameDriver selectRunAgainstFour() {
    unlockSelectMode();
    GameDriver d = new GameDriver().startRun(SELECT);
    for (int i = 0; i < 4; i++) {
      d.tap(810, 250).frames(12);
    }
    d.tap(820, 461).frames(2);
    return d.pickAndFight(1, 1, 1, 1, 1);
  }

  @Test
  public void battleRunsFiveTurnsToAWinnerAndTheTally() {
    GameDriver d = selectRunAgainstFour();
    Object battle = ((java.util.List<?>) field(d.game.getEventManager(), "scenes")).get(0);
    // The opponent's first hand is 0 and then it repeats the player's 1s.
    assertArrayEquals(new int[] {0, 1, 1, 1, 1}, (int[]) field(battle, "pieces"));
    d.tap(445, 250);
    assertTrue(d.until(() -> d.phase() == 3, 2000));
    assertEquals(1, field(d.game, "winCount"));
    assertEquals(0, field(d.game, "loseCount"));
  }

  @Test
  public void aTapSkipsTheReplay() {
    GameDriver d = new GameDriver().startRun(START).pickAndFight(0, 0, 0, 0, 0);
    d.fightToResult();
    assertEquals(3, d.phase());
  }

  @Test
  public void resultButtonsLeadToTheNextStageOrTheTitle() {
    GameDriver d = new GameDriver().startRun(START).pickAndFight(0, 0, 0, 0, 0).fightToResult();
    d.frames(1);
    assertEquals(Color.rgb(80, 80, 120), d.picture.getPixel(800, 300));
    // The buttons at (352,417) and (538,417) lead to stage 1 in phase 1 and to stage 0 in phase 0.
    d.tap(352, 417).frames(2);
    assertEquals(1, d.phase());
    assertEquals(1, d.game.getStage());
    d.pickAndFight(0, 0, 0, 0, 0).fightToResult();
    d.tap(538, 417).frames(2);
    assertEquals(0, d.phase());
    assertEquals(0, d.game.getStage());
  }

  @Test
  public void theTenthStageEndsTheRunAndFiveWinsUnlockSelectMode() {
    GameDriver d = new GameDriver().startRun(START).pickAndFight(0, 0, 0, 0, 0);
    // Stage 9 and five results of 0 are set before the fight, which then ends in phase 4 and
    // stores the unlock.
    d.game.setStage(9);
    for (int i = 0; i < 5; i++) {
      d.game.setResult(0);
    }
    d.fightToResult();
    assertEquals(4, d.phase());
    assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("gekko_toshogu_pref", Context.MODE_PRIVATE)
        .getBoolean("is_select_mode_unlocked", false));
  }

  @Test
  public void shareSendsTheScore() {
    GameDriver d = selectRunAgainstFour();
    d.tap(445, 250);
    d.until(() -> d.phase() == 3, 2000);
    // The button at (631,417) starts a chooser whose wrapped intent carries the score text.
    d.tap(631, 417).frames(1);
    Intent chooser = shadowOf(d.activity).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("I dueled in Moonlit Piece Duel, select mode. Wins 1, losses 0, draws 0",
        send.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void pauseFreezesTheFramesAndToTitleResets() {
    GameDriver d = new GameDriver().startRun(START).pickAndFight(0, 0, 0, 0, 0);
    // The button at (41,94) toggles the pause: 20 paused frames match the frozen picture exactly,
    // and unpausing changes it.
    d.frames(70).tap(41, 94).frames(2);
    Bitmap frozen = d.picture;
    assertTrue(count(frozen, Color.rgb(0x1E, 0x8C, 0x3C)) > 500);
    d.frames(20);
    assertTrue(frozen.sameAs(d.picture));
    d.tap(41, 94).frames(20);
    assertFalse(frozen.sameAs(d.picture));
    // While paused, the button at (145,27) returns to the title at phase 0 and clears the pause.
    d.tap(41, 94).frames(2).tap(145, 27).frames(2);
    assertEquals(0, d.phase());
    assertFalse(d.game.isPaused());
  }

  @Test
  public void activityPauseResumeAndDestroyReachTheLoop() {
    GameDriver d = new GameDriver();
    d.frames(10);
    Object frames = field(d.game, "frameCount");
    // The activity's pause stops the loop, so frameCount holds; resume restarts it. After stop and
    // destroy it holds again.
    d.controller.pause();
    d.frames(10);
    assertEquals(frames, field(d.game, "frameCount"));
    d.controller.resume();
    d.frames(10);
    assertTrue((Integer) field(d.game, "frameCount") > (Integer) frames);
    d.controller.pause().stop().destroy();
    frames = field(d.game, "frameCount");
    d.frames(10);
    assertEquals(frames, field(d.game, "frameCount"));
  }
}
