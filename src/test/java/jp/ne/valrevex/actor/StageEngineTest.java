/*
 * Robolectric tests for actor and stage rules: contact damage and removal of dead objects,
 * multi-touch hand-off and the direction pad. They also cover screen shake decay, which settings
 * keys are exported, knockback and hit stun, bounded movement, collisions and keyframe
 * interpolation. Most tests build actors directly and trace their numbers by hand. The shake and
 * export checks go through a live game view.
 */
package jp.ne.valrevex.actor;

import static jp.ne.valrevex.android.game.gekko_toshogu.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import jp.ne.valrevex.android.game.gekko_toshogu.GameDriver;
import jp.ne.valrevex.ui.ItemList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Stage objects, the direction pad, the screen shake, the settings export and the actors' rules. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class StageEngineTest {
  private GameDriver d;

  @Before
  public void startGame() {
    // Every test starts from a freshly set-up activity, so the game view, camera and settings
    // exist even for tests that only build actors.
    d = new GameDriver();
  }

  private static PlayerShape piece(double x, double y, int health, int attack) {
    PlayerShape p = new PlayerShape(x, y, 0);
    // Health and maximum health are set together, so a piece starts at full health.
    p.maxHealth = p.health = health;
    p.attack = attack;
    return p;
  }

  @Test
  public void stageObjectsHitThePlayerGroupAndDeadOnesLeave() {
    StageScreen stage = new StageScreen(Robolectric.buildActivity(Activity.class).create().get(), 890, 500);
    stage.onPreInit();
    PlayerShape player = piece(100, 100, 10, 0);
    stage.mine.children.add(player);
    PlayerShape enemy = piece(105, 100, 10, 3);
    PlayerShape gone = piece(600, 300, 10, 0);
    gone.remove();
    stage.objects.add(enemy);
    stage.objects.add(gone);
    // The enemy at 105 touches the player at 100 and deals its attack of 3, leaving 10 − 3 = 7.
    // The player's attack of 0 leaves the enemy at 10, and the removed piece is dropped from the
    // list.
    stage.updateObjects();
    assertEquals(7, player.getHealth());
    assertEquals(10, enemy.getHealth());
    assertEquals(1, stage.objects.size());
    assertEquals(enemy, stage.objects.get(0));
  }

  @Test
  public void aSecondFingerHandsEveryTouchToTheMultiTouchHandler() {
    final int[] counted = {-1};
    StageScreen stage = new StageScreen(Robolectric.buildActivity(Activity.class).create().get(), 890, 500) {
      @Override
      protected boolean handleMultiTouch(double[] x, double[] y, int count) {
        counted[0] = count;
        return false;
      }
    };
    MotionEvent.PointerCoords first = new MotionEvent.PointerCoords(), second = new MotionEvent.PointerCoords();
    second.x = 300;
    // A second pointer at x 300 goes down with its index shifted into the action, so two pointers
    // reach the handler at once.
    MotionEvent two = MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
        2, new int[] {0, 1}, new MotionEvent.PointerCoords[] {first, second}, 0, 1, 1, 0, 0, 0, 0);
    stage.dispatchTouchEvent(two);
    assertEquals(2, counted[0]);
  }

  @Test
  public void directionPadReadsDirectionsAndAngles() {
    DirectionPad pad = new DirectionPad(0, 0, 100);
    // A pad at 0,0 sized 100 reads (95,50) as 2 and (15,15) as 9. A touch at (300,300) misses and
    // keeps the last direction.
    assertTrue(pad.hitTest(95, 50, true, false));
    assertEquals(2, pad.getDirection());
    pad.hitTest(15, 15, true, false);
    assertEquals(9, pad.getDirection());
    assertFalse(pad.hitTest(300, 300, true, false));
    assertEquals(9, pad.getDirection());
    DirectionPad four = new DirectionPad(0, 0, 100, 1);
    four.hitTest(40, 95, true, false);
    assertEquals(4, four.getDirection());
    DirectionPad angle = new DirectionPad(0, 0, 100, 2);
    // With y growing downward, a point straight below the centre is π/2 and one straight right is
    // 0.
    assertEquals(Math.PI / 2, angle.computeAngle(50, 90), 1e-9);
    assertEquals(0.0, angle.computeAngle(90, 50), 1e-9);
  }

  @Test
  public void screenShakeSwingsShrinksAndStops() {
    d.game.setScreenShake(true);
    d.frames(2);
    int first = (Integer) field(d.game, "shakeOffsetX");
    d.frames(2);
    int second = (Integer) field(d.game, "shakeOffsetX");
    // Two frames apart the offset changes sign and its size drops by exactly one, then after 40
    // more frames shaking stops at offset 0.
    assertTrue(first * second < 0);
    assertEquals(Math.abs(first) - 1, Math.abs(second));
    d.frames(40);
    assertEquals(false, field(d.game, "shaking"));
    assertEquals(0, field(d.game, "shakeOffsetX"));
    d.game.startShake(true, 4, 3, 6);
    d.frames(2);
    // An explicit shake shows a vertical offset of 6 after two frames and ends within six frames.
    assertEquals(6, Math.abs((Integer) field(d.game, "shakeOffsetY")));
    d.frames(4);
    assertEquals(false, field(d.game, "shaking"));
  }

  @Test
  public void settingsExportLeavesOutCredentials() throws Exception {
    d.game.getSettings().putString("gekko_toshogu_user_id", "me");
    d.game.getSettings().putString("password", "secret");
    d.game.getSettings().putString("twitter_access_token", "t");
    d.game.getSettings().putString("gekko_toshogu_volume", "3");
    d.game.savePreferences();
    // Of the four keys stored, only the volume remains in the exported JSON; the user id, password
    // and token keys are absent.
    JSONObject exported = new JSONObject(d.game.getAllSettingDataString());
    assertEquals(1, exported.length());
    assertEquals("3", exported.getString("gekko_toshogu_volume"));
  }

  @Test
  public void hitsKnockbackAndStun() {
    Actor target = piece(200, 200, 5, 0);
    Actor pusher = new PlayerShape(200, 200, 0) {
      @Override
      public double getKnockbackX(Actor other) {
        return 1.2;
      }
    };
    target.takeHit(3, pusher);
    // Two hits of 3 on health 5 end at 0, not −1, and the pusher's knockback of 1.2 is stored.
    target.takeHit(3, pusher);
    assertEquals(0, target.getHealth());
    assertEquals(1.2, target.knockbackX, 1e-9);
    Actor stunned = piece(200, 200, 5, 0);
    stunned.takeHit(1, pusher);
    // Right after a hit, contact does no damage; once the pusher is tough, contact costs one more
    // point, 4 to 3.
    stunned.interact(pusher);
    assertEquals(4, stunned.getHealth());
    pusher.tough = true;
    stunned.interact(pusher);
    assertEquals(3, stunned.getHealth());
    Actor sliding = piece(200, 200, 5, 0);
    sliding.addKnockback(1.2, 0);
    // Knockback loses 0.5 before the move: 1.2 becomes 0.7 and the piece goes from 200 to 200.7,
    // then 0.2, then 0 with no negative value.
    sliding.update(null);
    assertEquals(0.7, sliding.knockbackX, 1e-9);
    assertEquals(200.7, sliding.posX, 1e-9);
    sliding.update(null);
    sliding.update(null);
    assertEquals(0.0, sliding.knockbackX, 1e-9);
  }

  @Test
  public void boundedActorsTurnBackOneDefaultSizeInsideTheView() {
    d.game.setViewCamera(new Position());
    Actor a = piece(0, -210, 5, 0);
    a.boundedToRect = true;
    a.setVelocity(0, -1);
    a.update(null);
    // height 60: 33 of it plus the 30 margin inside the top edge at -250
    assertEquals(-187, a.getTileY());
    // Hitting the bound also reverses the vertical velocity from −1 to +1.
    assertEquals(1.0, a.getVelocityY(), 1e-9);
    Actor free = piece(0, -150, 5, 0);
    free.boundedToRect = true;
    free.update(null);
    // A bounded piece already inside the area does not move.
    assertEquals(-150, free.getTileY());
  }

  @Test
  public void collisionsStopAMoverAtTheEdgeAndStrictOverlapOnly() {
    AbstractControl wall = new AbstractControl();
    wall.setPosition(300, 200);
    wall.width = 40;
    wall.height = 40;
    ItemList<AbstractControl> group = new ItemList<AbstractControl>();
    group.add(wall);
    Actor mover = piece(250, 200, 5, 0);
    mover.setVelocity(20, 0);
    mover.update(group);
    // The wall's half-width 20 and the mover's 18 stop it at 300 − 20 − 18 = 262 instead of 270,
    // with its speed zeroed.
    assertEquals(300 - 20 - 18, mover.getTileX());
    assertEquals(0.0, mover.getVelocityX(), 1e-9);
    // one that collides with all objects passes over an empty slot
    group.add(null);
    Actor all = piece(250, 200, 5, 0);
    all.collidesWithAll = true;
    all.setVelocity(20, 0);
    all.update(group);
    assertEquals(300 - 20 - 18, all.getTileX());
    Actor a = piece(100, 100, 5, 0);
    // half-extents 18 and 18 average to 18; touching at 18 is no collision
    assertTrue(a.collidesWith(piece(117, 100, 5, 0)));
    assertFalse(a.collidesWith(piece(118, 100, 5, 0)));
  }

  @Test
  public void shapesInterpolateBetweenKeyframesThenHoldOrLoop() {
    PlayerShape p = new PlayerShape(0, 0, 0);
    int[][][] keys = new int[3][2][11];
    for (int i = 0; i < 11; i++) {
      keys[1][0][i] = 10;
      keys[1][1][i] = 20;
      keys[2][0][i] = 30;
    }
    int[] x = new int[11], y = new int[11];
    // At t 6 with 4 ticks a segment, segment 1 is half done. x goes halfway from 10 to 30, giving
    // 20, and y from 20 to 0, giving 10; false means not finished.
    assertFalse(p.interpolateBetween(keys, x, y, 6, 4));
    assertEquals(20, x[0]);
    assertEquals(10, y[0]);
    // Past the last keyframe the values hold at frame 2 and true reports the end.
    assertTrue(p.interpolateBetween(keys, x, y, 9, 4));
    assertEquals(30, x[0]);
    assertEquals(0, y[0]);
    // A negative time holds at the first keyframe.
    assertFalse(p.interpolateBetween(keys, x, y, -4, 4));
    assertEquals(0, x[0]);
    assertFalse(p.interpolateLooped(keys, 10, 4, true));
    assertEquals(5, p.shape[0][0]);
    assertTrue(p.interpolateFrame(keys, 10, 4));
  }
}
