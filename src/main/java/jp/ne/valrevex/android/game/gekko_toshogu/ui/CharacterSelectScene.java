/*
 * Runs the pre-battle screen in three phases kept in the layer. In phase 0 a ring of piece icons
 * is shown: it is spun by arrow buttons when selectable, or turns on its own otherwise. In phase 1
 * a large piece rises off screen and drops back to announce the opponent. Phase 2 is a 5 by 5 grid
 * of toggle buttons choosing one attack per row. onInit builds every widget, onLayerChanged adds
 * and removes them as sprites on the shared screen, onStep animates and advances phases, and
 * onTouchDown handles taps. The character is sent to the screen when phase 2 starts, and the
 * attacks when the fight button is tapped or the difficulty-1 timer runs out, after which the
 * scene disposes itself.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.android.game.gekko_toshogu.Colors;
import jp.ne.valrevex.android.game.gekko_toshogu.R;
import jp.ne.valrevex.android.game.gekko_toshogu.ShogiBoard;
import jp.ne.valrevex.android.game.gekko_toshogu.StageResultScene;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.Stopwatch;
import jp.ne.valrevex.ui.StringResolver;
import jp.ne.valrevex.ui.ToggleGroup;
import jp.ne.valrevex.ui.ButtonWidget;
import jp.ne.valrevex.actor.Button;
import jp.ne.valrevex.entity.scene.Scene;

/**
 * 対戦相手と攻撃の選択シーン
 */
public class CharacterSelectScene extends Scene {
  /**
   * Built in onInit from the "stage" string followed by the 1-based stage number.
   */
  private String stageTitle;
  /**
   * Ten slots; when not selectable only the first 10 - stageIndex are filled and the rest stay
   * null, which every loop skips. Slot 0 is set to null when phase 1 starts.
   */
  private ShogiBoard[] icons;
  /**
   * The large piece that rises and lands in phase 1 and is drawn again beside the attack grid in
   * phase 2.
   */
  private ShogiBoard player;
  private Stopwatch timer;
  private Button leftArrow;
  private Button rightArrow;
  private LabelButton selectCharacterButton;
  private LabelButton fightButton;
  /**
   * Rows are the five attack slots and columns the five attack kinds; each row shares one
   * ToggleGroup.
   */
  private StyledCheckBox[][] fightButtons;
  /**
   * Set when the piece lands in phase 1; it turns on the yellow beam and the V.S. caption while
   * the ring is still drawn.
   */
  private boolean versusShown;
  private int stageIndex;
  /**
   * The arrows keep it within 0..9 by wrapping; for name lookup, values above 100 have 100
   * subtracted.
   */
  private int characterIndex;
  /**
   * When false the ring turns by itself and phase 1 starts at frame 99 without any tap.
   */
  private boolean selectable;
  /**
   * Advanced only when not selectable; drives the automatic rotation angle.
   */
  private int frame;
  /**
   * Extra rotation in radians during an arrow-triggered turn; it is 0 when idle, and arrow and
   * select taps are ignored while it is not 0.
   */
  private double spin;


  /**
   * The phase is kept in the layer: 0 is the ring of icons, 1 is the piece rising and landing, 2 is
   * the attack choice.
   */
  public CharacterSelectScene(int stage, int characterIndex, boolean selectable) {
    this.stageIndex = stage;
    this.characterIndex = characterIndex;
    this.selectable = selectable;
    reset();
    setLayer(0);
  }

  @Override
  protected void onInit() {
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    StringResolver resolver = SharedState.getGameStrings();
    stageTitle = resolver.getStringByName("stage") + (stageIndex + 1);
    // The piece starts at the horizontal centre, 60 pixels below the vertical middle.
    player = new ShogiBoard(game.getDrawWidth() / 2, game.getDrawHeight() / 2 + 60);
    player.setScale(2.0);
    icons = new ShogiBoard[10];
    // Example: stage index 3 without selection gives 7 icons, so the ring shows one fewer opponent
    // per stage.
    int count = selectable ? 10 : (10 - stageIndex);
    for (int i = 0; i < count; i++) {
      icons[i] = new ShogiBoard(0, 0);
      icons[i].setMode(0);
      icons[i].setScale(2.0);
    }
    timer = new Stopwatch();
    fightButtons = new StyledCheckBox[5][5];
    FontStyle font = new FontStyle(18);
    for (int i = 0; i < fightButtons.length; i++) {
      ToggleGroup group = new ToggleGroup();
      for (int j = 0; j < fightButtons.length; j++) {
        // Labels use the keys "fight0" to "fight4"; the starting x and y are replaced by setCenter
        // every time phase 2 is drawn.
        fightButtons[i][j] = new StyledCheckBox(
          resolver.getStringByName("fight" + j),
          j * 50 + 200, 200, true, font);
        fightButtons[i][j].onToggle(false);
        group.addItem(fightButtons[i][j]);
        // Only column 0 starts enabled, so a row that is never tapped sends attack 0.
        if (j == 0) {
          fightButtons[i][j].setEnabled(true);
        }
      }
      // onDraw lays out every grid button with the width of fightButtons[0][0].
      ButtonWidget.matchWidths(0, fightButtons[i]);
    }

    int width = game.getDrawWidth();
    int height = game.getDrawHeight();

    // Left
    leftArrow = new Button(new CachedBitmap(R.raw.left_button), 0, 0);
    leftArrow.setBordered(true);
    leftArrow.setClickable(true);
    leftArrow.setCenter(80, height / 2);
    // Right
    rightArrow = new Button(new CachedBitmap(R.raw.right_button), 0, 0);
    rightArrow.setBordered(true);
    rightArrow.setClickable(true);
    rightArrow.setCenter(width - 80, height / 2);

    // The select and fight buttons share the same bottom-right spot, 30 pixels from the right and
    // 20 from the bottom. Only one is added as a sprite at a time: select in phase 0, fight in
    // phase 2.
    selectCharacterButton = new LabelButton(resolver.getStringByName("select_character"));
    selectCharacterButton.setFont(font);
    selectCharacterButton.setCenter(width - selectCharacterButton.getWidth() / 2 - 30,
      height - selectCharacterButton.getHeight() / 2 - 20);
    fightButton = new LabelButton(resolver.getStringByName("fight_start"));
    fightButton.setFont(font);
    fightButton.setCenter(width - fightButton.getWidth() / 2 - 30,
      height - fightButton.getHeight() / 2 - 20);
  }

  @Override
  public boolean onTouchDown(double x, double y, int key) {
    boolean done = false;
    if (layer == 0) {
      if (selectable) {
        // 回転中は受け付けない
        if (spin == 0.0) {
          if (selectCharacterButton.hitTest(x, y)) {
            setLayer(1);
            SharedState.getScreen().restartSound("select");
            done = true;
          } else if (leftArrow.hitTest(x, y)) {
            // 左回転
            spin = -Math.PI / 50;
            characterIndex--;
            if (characterIndex < 0) {
              characterIndex = 9;
            }
            SharedState.getScreen().restartSound("select");
            done = true;
          } else if (rightArrow.hitTest(x, y)) {
            // 右回転
            spin = Math.PI / 50;
            characterIndex++;
            if (10 == characterIndex) {
              characterIndex = 0;
            }
            SharedState.getScreen().restartSound("select");
            done = true;
          }
        }
      } else {
        // そそり立ち
        player.setY(SharedState.getScreen().getDrawHeight() * 3 / 5);
        setLayer(2);
        done = true;
      }
    } else if (layer == 1) {
      // そそり立ち
      player.setY(SharedState.getScreen().getDrawHeight() * 3 / 5);
      setLayer(2);
      done = true;
    } else if (layer == 2) {
      for (int i = 0; i < fightButtons.length; i++) {
        for (int j = 0; j < fightButtons.length; j++) {
          // The state is read before the hit test so the sound plays only when a button that was
          // not already on is tapped. The first hit returns at once, so the fight button is not
          // checked on that tap.
          boolean checked = fightButtons[i][j].isEnabled();
          if (fightButtons[i][j].hitTest(x, y)) {
            // 選択したらSE
            if (!checked) {
              SharedState.getScreen().restartSound("select");
            }
            return true;
          }
        }
      }
      if (fightButton.hitTest(x, y)) {
        applyAttacks();
        dispose();
        done = true;
      }
    }
    return done;
  }

  private final void applyAttacks() {
    // For each row, the index of the first column whose isEnabled() is true is stored; a row with
    // none keeps 0. Example: row 2 with column 3 on gives attackType[2] = 3.
    int[] attackType = new int[5];
    for (int i = 0; i < fightButtons.length; i++) {
      for (int j = 0; j < fightButtons[i].length; j++) {
        if (fightButtons[i][j].isEnabled()) {
          attackType[i] = j;
          break;
        }
      }
    }
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    game.setAttacks(attackType);
  }

  @Override
  protected void onStep() {
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    if (layer == 0) {
      // クルクル
      animateRing();
      // Without selection, the scene moves to phase 1 by itself when frameCount reaches 99.
      if (!selectable && (frameCount == 99)) {
        setLayer(1);
      }
    } else if (layer == 1) {
      // クルクル
      animateRing();
      // そそり立ち
      if (player.getTileY() < -100) {
        player.setVelocity(0.0, 8.0);
      } else if ((game.getDrawHeight() * 3 / 5 <= player.getTileY()) && (0.0 < player.getVelocityY())) {
        player.setVelocity(0.0, 0.0);
        player.setY(game.getDrawHeight() * 3 / 5);
        player.selectLayout(characterIndex);
        game.restartSound("jaki-n");
        versusShown = true;
      } else if (frameCount == 260) {
        setLayer(2);
      }
      player.update(null);
    } else if (layer == 2) {
      // カウントダウン
      if (game.getDifficulty() == 1) {
        // Only difficulty 1 has a time limit. Once the elapsed count passes 5000, whatever is
        // selected is applied and the scene ends.
        timer.accumulate();
        if (5000L < timer.getElapsed()) {
          applyAttacks();
          dispose();
        }
      }
    }
  }

  @Override
  protected void onDraw(Painter canvas) {
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    int width = game.getDrawWidth();
    int height = game.getDrawHeight();
    StringResolver resolver = SharedState.getGameStrings();
    canvas.setColor(Colors.fillColor);
    canvas.fillRect(0, 0, width, height);
    String characterName;
    if (game.getDifficulty() == 0) {
      // Difficulty 0 names the opponent: index 103 uses "character_name3" and index 4 uses
      // "character_name4". Any other difficulty always uses "character_nameX".
      characterName = resolver.getStringByName("character_name" + ((100 < characterIndex) ? (characterIndex - 100) : characterIndex));
    } else {
      characterName = resolver.getStringByName("character_nameX");
    }
    if ((layer == 0) || (layer == 1)) {
      for (int i = 0; i < icons.length; i++) {
        if (icons[i] != null) {
          icons[i].draw(canvas);
        }
      }
      if (versusShown) {
        // The beam's apex is at the top centre and its base is 200 wide at 60 below the landing
        // line. It is closed by a 200 by 70 oval centred on that base line.
        int[][] points = new int[][]{
          {width / 2, width / 2 + 100, width / 2 - 100},
          {0, height * 3 / 5 + 60, height * 3 / 5 + 60}};
        canvas.setColor(PaintColor.YELLOW);
        canvas.fillPolygon(points);
        canvas.fillOval(width / 2 - 100, height * 3 / 5 + 60 - 35, 200, 70);
        canvas.setColor(PaintColor.WHITE);
        canvas.setFont(new FontStyle(24));
        String versus = "V.S. " + characterName;
        canvas.drawText(versus, width - canvas.measureText(versus) - 50, height / 6);
      }
      canvas.setColor(PaintColor.WHITE);
      canvas.setFont(new FontStyle(FontStyle.STYLE_BOLD, 32));
      // The stage title is shown only without selection; with selection the V.S. caption is always
      // shown instead.
      if (!selectable) {
        canvas.drawText(stageTitle, 50, height / 6);
      }
      // The piece is drawn only while it rises and lands; in phase 0 it is not drawn.
      if (layer == 1) {
        // 落下してくる駒
        player.draw(canvas);
      }

      if (selectable) {
        canvas.setColor(PaintColor.WHITE);
        canvas.setFont(new FontStyle(24));
        String versus = "V.S. " + characterName;
        canvas.drawText(versus, width - canvas.measureText(versus) - 50, height / 6);
      }
    } else if (layer == 2) {
      canvas.setColor(PaintColor.WHITE);
      canvas.setFont(new FontStyle(FontStyle.STYLE_BOLD, 32));
      String fighting = resolver.getStringByName("select_fighting");
      canvas.drawText(fighting, 50, height / 6);
      if (game.getDifficulty() == 1) {
        int start = canvas.measureText(fighting);
        canvas.setColor(PaintColor.YELLOW);
        canvas.setFont(new FontStyle(24));
        String limit = resolver.getStringByName("select_limit");
        // Whole thousands left plus one, capped at 5. Example: elapsed 0 gives 6, shown as 5;
        // elapsed 1200 gives 3 + 1 = 4; elapsed 4999 gives 1.
        long rest = (5000L - timer.getElapsed()) / 1000L + 1L;
        // 残り秒数は最大5
        limit = limit.replace("$s", "" + ((5L < rest) ? 5L : rest));
        canvas.drawText(limit, start + 50, height / 6);
      }
      canvas.setColor(PaintColor.WHITE);
      canvas.setFont(new FontStyle(24));
      String versus = "V.S. " + characterName;
      canvas.drawText(versus, width - canvas.measureText(versus) - 50, height / 6);
      int w = canvas.measureText(resolver.getStringByName("attack"));
      int buttonWidth = fightButtons[0][0].getWidth();
      // Each row is a label of width w followed by five buttons, with 15 after each. Example:
      // screen width 800, w = 100, buttonWidth = 60 gives whole = 475 and shift = 162. The label
      // is centred at 212, and the first button at 277 + 30 = 307, the next at 382.
      int whole = 0;
      for (int i = 0; i < fightButtons.length; i++) {
        String line = resolver.getStringByName("attack").replace("$n", "" + (i + 1));
        if (whole == 0) {
          whole = w + (buttonWidth + 15) * 5;
        }
        int shift = (width - whole) / 2;
        // Rows are 58 apart, starting 60 below the caption line.
        int py = height / 6 + 60 + i * 58;
        canvas.drawCenteredText(line, w / 2 + shift, py);
        shift += w + 15;
        for (int j = 0; j < fightButtons[i].length; j++) {
          // onTouchDown hit-tests these positions, so the grid only sits where it is drawn after a
          // phase 2 frame has been drawn.
          fightButtons[i][j].setCenter(
            buttonWidth / 2 + shift, py);
          shift += buttonWidth + 15;
        }
      }
      player.draw(canvas);
    }
  }

  @Override
  protected void onLayerChanged(int layer) {
    if (layer == 0) {
      player.setMode(0);
      // 左右ボタンと選択ボタンを出す
      if (selectable) {
        StageResultScene game = (StageResultScene) SharedState.getScreen();
        game.addSprite(leftArrow);
        game.addSprite(rightArrow);
        game.addSprite(selectCharacterButton);
      }
    } else if (layer == 1) {
      // The piece starts moving up at 8 per frame; emptying slot 0 leaves the front of the ring
      // blank while the piece is shown.
      player.setMode(1);
      player.setVelocity(0.0, -8.0);
      // 先頭のアイコンを消す
      icons[0] = null;
    } else if (layer == 2) {
      // Whichever way phase 2 is reached, the character goes to the screen here, before any attack
      // is chosen. The grid and fight button replace the phase 0 widgets, and the timer counts
      // from zero.
      player.selectLayout(characterIndex);
      // チェックボックスを選べるようにする
      StageResultScene game = (StageResultScene) SharedState.getScreen();
      game.setCharacter(characterIndex);
      for (int i = 0; i < fightButtons.length; i++) {
        for (int j = 0; j < fightButtons.length; j++) {
          game.addSprite(fightButtons[i][j]);
        }
      }
      game.removeSprite(leftArrow);
      game.removeSprite(rightArrow);
      game.removeSprite(selectCharacterButton);
      game.addSprite(fightButton);
      timer.reset();
      timer.start();
    }
  }

  /**
   * アイコンを円形に並べて回す
   */
  private final void animateRing() {
    int width = SharedState.getScreen().getDrawWidth();
    int height = SharedState.getScreen().getDrawHeight();
    double rest;
    // Icons sit on an ellipse 400 wide and 60 tall. The step angle is 2π divided by the icon
    // count: 10 icons give π/5. A tap sets spin to ±π/50, which is section/10 for 10 icons. Each
    // frame the spin grows by another section/10 until its size reaches one section, then snaps
    // back to 0.
    int type = (selectable ? 10 : (10 - stageIndex));
    double section = Math.PI * 2 / type;
    // In phase 1 the whole ring moves down 7 pixels per frameCount.
    int y = (layer == 0) ? 0 : (7 * frameCount);
    if (selectable) {
      if (spin != 0.0) {
        spin = spin + ((spin < 0) ? -1 : 1) * section / 10;
        if (section <= Math.abs(spin)) {
          spin = 0.0;
        }
      }
      rest = spin;
    } else {
      frame++;
      // Automatic rotation angle: frame 1 gives about -1.98 radians and frame 100 gives 0.
      rest = frame / 50.0 - 2;
    }
    for (int i = 0; i < icons.length; i++) {
      if (icons[i] != null) {
        // Icon 0 starts at π/2, where the sine is 1, so it is the lowest point of the ellipse.
        double t = Math.PI / 2 + section * i;
        t += rest;
        int x = width / 2 + MathUtil.toInt(200 * Math.cos(t));
        int baseY = height / 2 + y + 60 - 30;
        int py = MathUtil.toInt(30 * Math.sin(t)) + baseY;
        icons[i].setPosition(x, py);
      }
    }
  }

  @Override
  public void dispose() {
    // Removes every widget this scene may have added, whichever phase it ends in, before the base
    // dispose.
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    for (int i = 0; i < fightButtons.length; i++) {
      for (int j = 0; j < fightButtons.length; j++) {
        game.removeSprite(fightButtons[i][j]);
      }
    }
    game.removeSprite(leftArrow);
    game.removeSprite(rightArrow);
    game.removeSprite(selectCharacterButton);
    game.removeSprite(fightButton);
    super.dispose();
  }

}
