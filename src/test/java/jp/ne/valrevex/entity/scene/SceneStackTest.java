/*
 * Checks two things: that SceneStack hides the widgets of covered scenes and later brings back
 * only those that had been visible, and that Scene.step applies pending values or a pending reset.
 * Each test builds a GameDriver first, for its side effects only.
 */
package jp.ne.valrevex.entity.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jp.ne.valrevex.android.game.gekko_toshogu.GameDriver;
import jp.ne.valrevex.ui.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scenes pushed over each other, their pending changes and their disposal. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = GameDriver.SCREEN)
public class SceneStackTest {

  @Test
  public void pushHidesTheSceneBelowAndDisposalBringsItBack() {
    // The instance is thrown away. It is built only for what its construction sets up.
    new GameDriver();
    Scene below = new Scene();
    Widget shown = new Widget();
    Widget hidden = new Widget();
    hidden.setVisible(false);
    below.children.add(shown);
    below.children.add(hidden);
    SceneStack stack = new SceneStack();
    stack.push(below);
    Scene top = new Scene();
    stack.push(top);
    // A push hides the widgets of the scene it covers.
    assertFalse(shown.isVisible());
    top.dispose();
    assertTrue(stack.hasDisposedScene());
    stack.removeDisposed();
    assertFalse(stack.hasDisposedScene());
    assertTrue(shown.isVisible());
    // Removing the disposed top brings back only the widget that was visible before the push, so
    // the stack restores each widget's earlier visibility rather than showing everything.
    assertFalse(hidden.isVisible());
    assertTrue(stack.isNotEmpty());
    stack.clear();
    assertFalse(stack.isNotEmpty());
    // clear disposes the scenes it drops as well as emptying the stack.
    assertTrue(below.isDisposed());
  }

  @Test
  public void stepAppliesPendingChangesOrAPendingReset() {
    new GameDriver();
    Scene scene = new Scene();
    scene.reset();
    scene.pendingLayer = 2;
    scene.pendingStepCount = 5;
    scene.step();
    assertEquals(2, scene.layer);
    assertEquals(5, scene.stepCount);
    // The step that applied the pending layer and step count also counted as one frame, taking
    // frameCount from 0 to 1.
    assertEquals(1, scene.frameCount);
    scene.resetPending = true;
    scene.step();
    assertTrue(scene.isDisposed());
    // The step that carries out a pending reset disposes the scene without counting a frame, so
    // frameCount stays at 1.
    assertEquals(1, scene.frameCount);
  }
}
