/*
 * Runs the title flow in three phases kept in the layer. Phase 0 is an intro caption that fades in
 * and out, and ends by itself at frame 350 or at once on a tap. Phase 1 shows the title with
 * start, hard-start and select buttons, plus a translation link when the engine language is not
 * "ja". Phase 2 is the usage page, and a tap there disposes the scene. Buttons are created hidden
 * in onInit, placed in onShow, made visible in phase 1, and removed in phase 2 and again in
 * dispose. The chosen mode is passed to the screen before the usage page appears.
 */
package jp.ne.valrevex.android.game.gekko_toshogu.ui;

import jp.ne.valrevex.android.game.gekko_toshogu.StageResultScene;
import jp.ne.valrevex.ui.AnimatedText;
import jp.ne.valrevex.ui.BrowserLauncher;
import jp.ne.valrevex.ui.FontStyle;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.StringResolver;
import jp.ne.valrevex.ui.ButtonWidget;
import jp.ne.valrevex.entity.scene.Scene;

/**
 * タイトルシーン
 */
public class TitleScene extends Scene {
  /**
   * Animated captions, drawn on top of every phase and updated every step; cleared when phase 1
   * starts.
   */
  private AnimatedText[] labels;
  private LabelButton startButton;
  private LabelButton hardStartButton;
  private LabelButton selectButton;
  private LabelButton translationButton;
  /**
   * Read once in onInit from the "is_select_mode_unlocked" setting, which defaults to false.
   */
  private boolean selectModeUnlocked;
  /**
   * Set when the locked select button is tapped, then drawn under the buttons on every later title
   * frame.
   */
  private String message;


  /**
   * The phase is kept in the layer: 0 shows the intro text, 1 the title with buttons, 2 the usage
   * page.
   */
  public TitleScene() {
    reset();
    setLayer(0);
  }

  private final void drawBackground(Painter painter) {
    painter.setColor(PaintColor.BLACK);
    painter.fillRect(0, 0, SharedState.getScreen().getDrawWidth(), SharedState.getScreen().getDrawHeight());
  }

  private final void drawTitle(Painter canvas) {
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    int width = game.getDrawWidth();
    int height = game.getDrawHeight();
    StringResolver resolver = SharedState.getGameStrings();
    canvas.setColor(PaintColor.BLACK);
    canvas.fillRect(0, 0, width, height);
    canvas.setFont(new FontStyle(FontStyle.STYLE_BOLD, 48));
    canvas.drawShadowedText(resolver.getStringByName("app_name"), width / 2, height / 6,
      PaintColor.YELLOW, PaintColor.BLUE);
    canvas.setColor(PaintColor.WHITE);
    canvas.setFont(new FontStyle(FontStyle.STYLE_BOLD, 24));
    canvas.drawCenteredText(resolver.getStringByName("sub_title"), width / 2, height / 6 + 48);
    // メッセージ
    if (message != null) {
      canvas.setColor(PaintColor.ORANGE);
      canvas.setFont(new FontStyle(16));
      canvas.drawCenteredText(message, width / 2, height / 2 + 180);
    }
  }

  private final void drawUsage(Painter canvas) {
    int width = SharedState.getScreen().getDrawWidth();
    int height = SharedState.getScreen().getDrawHeight();
    StringResolver resolver = SharedState.getGameStrings();
    canvas.setColor(PaintColor.BLACK);
    canvas.fillRect(0, 0, width, height);
    canvas.setFont(new FontStyle(FontStyle.FAMILY_SERIF, FontStyle.STYLE_BOLD, 32));
    canvas.setColor(PaintColor.WHITE);
    canvas.drawCenteredText(resolver.getStringByName("usage"), width / 2, height / 8);
    canvas.setFont(new FontStyle(18));
    // Lines are left-aligned from an x that centres the "usage4" line; lines are 40 apart, and
    // usage3 to usage5 are indented 50 more.
    int baseX = (width - canvas.measureText(resolver.getStringByName("usage4"))) / 2;
    int baseY = height / 8 + 80;
    canvas.drawText(resolver.getStringByName("usage1"), baseX, baseY);
    canvas.drawText(resolver.getStringByName("usage2"), baseX, baseY + 40);
    int begX = 50;
    canvas.drawText(resolver.getStringByName("usage3"), baseX + begX, baseY + 40 * 2 + 20);
    canvas.drawText(resolver.getStringByName("usage4"), baseX + begX, baseY + 40 * 3 + 20);
    // usage5 must contain a newline, or reading rules[1] throws ArrayIndexOutOfBoundsException.
    String[] rules = resolver.getStringByName("usage5").split("\n");
    canvas.drawText(rules[0], baseX + begX, baseY + 40 * 4 + 20);
    canvas.drawText(rules[1], baseX + begX, baseY + 40 * 5 + 20);
    // The usage6 line is drawn only outside select mode.
    if (!(((StageResultScene) SharedState.getScreen()).isSelectMode())) {
      canvas.drawText(resolver.getStringByName("usage6"), baseX, baseY + 40 * 6 + 40);
    }
    // The prompt blinks: drawn 80 frames out of every 100, then hidden for 20, 6 pixels from the
    // bottom-right corner.
    if (frameCount % 100 < 80) {
      canvas.setFont(new FontStyle(16));
      String message = resolver.getStringByName("click_to_start");
      canvas.drawText(message,
        width - canvas.measureText(message) - 6, height - 6);
    }
  }

  @Override
  protected void onDraw(Painter canvas) {
    switch (layer) {
      case 0:
        drawBackground(canvas);
        break;
      case 1:
        drawTitle(canvas);
        break;
      case 2:
        drawUsage(canvas);
        break;
      default:
        break;
    }

    for (int i = 0; i < labels.length; i++) {
      if (labels[i] != null) {
        labels[i].draw(canvas);
      }
    }
  }

  @Override
  protected void onInit() {
    // アニメーションの文字
    labels = new AnimatedText[10];
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    selectModeUnlocked = game.getBoolSetting("is_select_mode_unlocked", false);
    startButton = new LabelButton(SharedState.getGameStrings().getStringByName("start"));
    startButton.setVisible(false);
    game.addSprite(startButton);
    hardStartButton = new LabelButton(SharedState.getGameStrings().getStringByName("start_hard"));
    hardStartButton.setVisible(false);
    game.addSprite(hardStartButton);
    // The same button is labelled "start_select" when unlocked and "secret" when locked.
    selectButton = new LabelButton(SharedState.getGameStrings().getStringByName(selectModeUnlocked ? "start_select" : "secret"));
    selectButton.setVisible(false);
    game.addSprite(selectButton);
    ButtonWidget.matchWidths(0, new ButtonWidget[]{startButton, hardStartButton, selectButton});
    // Its label comes from the engine strings, as does the "lang" check that decides whether it
    // is shown.
    translationButton = new LabelButton(SharedState.getEngineStrings().getStringByName("translation_link_button"));
    translationButton.setPadding(16, 4);
    translationButton.setVisible(false);
    translationButton.setFont(new FontStyle(14));
    game.addSprite(translationButton);
    show();
  }

  @Override
  protected void onShow() {
    StageResultScene game = (StageResultScene) SharedState.getScreen();
    int width = game.getDrawWidth();
    int height = game.getDrawHeight();
    // The three start buttons are stacked 80 pixels apart around the middle, with the translation
    // link 40 above the bottom; onShow recomputes them from the current draw size.
    startButton.setCenter(width / 2, height / 2 - 30);
    hardStartButton.setCenter(width / 2, height / 2 + 50);
    selectButton.setCenter(width / 2, height / 2 + 130);
    translationButton.setCenter(width / 2, height - 40);
  }

  private final void updateIntro() {
    // Timeline: the caption appears at frame 50, starts fading toward black at 269, and the title
    // phase starts from 350.
    if (frameCount == 50) {
      FontStyle font = new FontStyle(FontStyle.FAMILY_SERIF, FontStyle.STYLE_BOLD, 28);
      labels[0] = new AnimatedText(font, "Kestrel Works presents", true,
          SharedState.getScreen().getDrawWidth() / 2, SharedState.getScreen().getDrawHeight() / 2);
      labels[0].setAll(0, 0, 0, 255, 255, 255, 8, 8, 8);
    }
    if (frameCount == 269) {
      labels[0].setTargetRgb(0, 0, 0);
    }
    if (350 <= frameCount) {
      setLayer(1);
    }
  }

  @Override
  protected void onLayerChanged(int layer) {
    switch (layer) {
      case 1:
        // アニメーションの文字をすべて除去
        for (int i = 0; i < labels.length; i++) {
          labels[i] = null;
        }
        // ボタンを表示
        startButton.setVisible(true);
        hardStartButton.setVisible(true);
        selectButton.setVisible(true);
        // The translation link is shown only when the engine "lang" string is not "ja".
        translationButton.setVisible(!SharedState.getEngineStrings().getStringByName("lang").equals("ja"));
        SharedState.getScreen().restartSound("stage_clear");
        break;
      case 2:
        // Leaving the title removes its buttons so they no longer take taps on the usage page.
        SharedState.getScreen().removeSprite(startButton);
        SharedState.getScreen().removeSprite(hardStartButton);
        SharedState.getScreen().removeSprite(selectButton);
        SharedState.getScreen().removeSprite(translationButton);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onStep() {
    switch (layer) {
      case 0:
        updateIntro();
        break;
      default:
        break;
    }
    // 文字アニメーション
    for (int i = 0; i < labels.length; i++) {
      if (labels[i] != null) {
        labels[i].update();
      }
    }
  }

  @Override
  public boolean onTouchDown(double x, double y, int key) {
    if (layer == 0) {
      // Jumping frameCount to 350 makes the next updateIntro switch to phase 1 instead of waiting.
      frameCount = 350;
    } else if (layer == 1) {
      if (startButton.hitTest(x, y)) {
        ((StageResultScene) SharedState.getScreen()).setMode(0, false);
        setLayer(2);
      } else if (hardStartButton.hitTest(x, y)) {
        ((StageResultScene) SharedState.getScreen()).setMode(1, false);
        setLayer(2);
      } else if (selectButton.hitTest(x, y)) {
        if (selectModeUnlocked) {
          ((StageResultScene) SharedState.getScreen()).setMode(0, true);
          setLayer(2);
        } else {
          // A locked select button changes no phase; it only sets the unlock-condition message
          // shown by drawTitle.
          message = SharedState.getGameStrings().getStringByName("start_select_condition");
        }
      } else if (translationButton.hitTest(x, y)) {
        // The translation link opens the screen's translation URL and stays in phase 1.
        BrowserLauncher.openUrl(SharedState.getScreen().getTranslationUrl());
      }
    } else if (layer == 2) {
      dispose();
    }
    // Every tap is reported as handled, including taps that hit no button.
    return true;
  }

  @Override
  public void dispose() {
    // Removes all four buttons again, so they are gone however the scene ends.
    SharedState.getScreen().removeSprite(startButton);
    SharedState.getScreen().removeSprite(hardStartButton);
    SharedState.getScreen().removeSprite(selectButton);
    SharedState.getScreen().removeSprite(translationButton);
    super.dispose();
  }

}
