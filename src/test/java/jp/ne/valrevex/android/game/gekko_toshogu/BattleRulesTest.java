/*
 * Robolectric tests for the battle's attack arithmetic and for ShogiBoard's phase sequences.
 * fightOpponentFour plays a full select-mode run through GameDriver against an opponent whose
 * moves are set by the player's picks. It then reads both fighters' health and the result code, so
 * the expected numbers can be traced turn by turn. The board tests build a ShogiBoard directly,
 * step it by hand and read its private fields by reflection.
 */
package jp.ne.valrevex.android.game.gekko_toshogu;

import static jp.ne.valrevex.android.game.gekko_toshogu.GameDriver.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The attack rules and the board's phase sequences that the battle rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class BattleRulesTest {

  /** A select-mode fight against opponent 4, who plays the player's previous hand (turn 0: charge). */
  private static int[] fightOpponentFour(int... picks) {
    // Written before the activity is built, so the title already treats select mode as unlocked.
    RuntimeEnvironment.getApplication().getSharedPreferences("gekko_toshogu_pref", Context.MODE_PRIVATE)
        .edit().putBoolean("is_select_mode_unlocked", true).commit();
    GameDriver d = new GameDriver().startRun(380);
    // Four taps on the right arrow, each given 12 frames to finish its slide, move the choice to
    // opponent 4.
    for (int i = 0; i < 4; i++) {
      d.tap(810, 250).frames(12);
    }
    d.tap(820, 461).frames(2).pickAndFight(picks);
    // The battle scene is captured while it is first in the event manager's list, before it
    // finishes and leaves.
    Object battle = ((List<?>) field(d.game.getEventManager(), "scenes")).get(0);
    // This tap skips the opening; the loop then waits up to 2000 frames for the result phase 3.
    d.tap(445, 250);
    assertTrue(d.until(() -> d.phase() == 3, 2000));
    // Returns left health, right health and the game's result code, in that order.
    return new int[] {((ShogiBoard) field(battle, "leftFighter")).getHealth(),
        ((ShogiBoard) field(battle, "rightFighter")).getHealth(), (Integer) field(d.game, "result")};
  }

  @Test
  public void chargeDoublesGuardCountersAndHitsResetThePower() {
    // Opponent plays 0, 0, 1, 2, 1 against 0, 1, 2, 1, 3:
    // turn 0 both charge (power 2 each); turn 1 the player's strike into a charge deals 2 x 2 = 4
    // and spends the player's power; turn 2 an upper guard against an upper strike deals the
    // striker 1 x 2 = 2; turn 3 the player's strike into the guard costs the player 2 x 2 = 4,
    // the opponent's power kept since turn 0; turn 4 a plain exchange, 1 each.
    assertArrayEquals(new int[] {95, 93, 0}, fightOpponentFour(0, 1, 2, 1, 3));
  }

  @Test
  public void chargesAloneEndInADraw() {
    // Five charges deal no damage, so both stay at 100 and the result code is 2.
    assertArrayEquals(new int[] {100, 100, 2}, fightOpponentFour(0, 0, 0, 0, 0));
  }

  @Test
  public void boardPhaseSequencesRunToTheirEndOnce() {
    new GameDriver();
    ShogiBoard board = new ShogiBoard(100, 100);
    // The board is set up with 5 phases; the asserts below show phases 0, 1, 3 and 4 drawing from
    // patterns I, E, G and I.
    board.setupBoard(1, 2, 5);
    int[][][] phases = (int[][][]) field(board, "phases");
    assertEquals(5, phases.length);
    assertArrayEquals(board.patternI[0], phases[0][0]);
    assertArrayEquals(board.patternE[0], phases[1][0]);
    assertArrayEquals(board.patternG[0], phases[3][0]);
    assertArrayEquals(board.patternI[1], phases[4][1]);
    for (int t = 0; t < 20; t++) {
      board.update(null);
    }
    // Twenty updates are not enough, and the 21st ends the sequence; setMode(3) then clears the
    // game-over state.
    assertFalse(board.isGameOver());
    board.update(null);
    assertTrue(board.isGameOver());
    board.setMode(3);
    assertFalse(board.isGameOver());
  }

  @Test
  public void modeTwoTogglesItsShapeEverySevenTicks() {
    new GameDriver();
    ShogiBoard board = new ShogiBoard(100, 100);
    board.setMode(2);
    int[][] shape = (int[][]) field(board, "shape");
    // The shape is chosen before the tick counts up: ticks 0 to 6 show A, 7 to 13 B.
    for (int t = 0; t < 8; t++) {
      board.update(null);
    }
    // Eight updates cover ticks 0 to 7, and tick 7 picks B; seven more reach tick 14, back to A.
    assertArrayEquals(board.patternB[0], shape[0]);
    for (int t = 0; t < 7; t++) {
      board.update(null);
    }
    assertArrayEquals(board.patternA[0], shape[0]);
  }
}
