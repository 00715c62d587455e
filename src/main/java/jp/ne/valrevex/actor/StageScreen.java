/*
 * Runs a stage-style game screen as a small state machine keyed by phase. update applies a pending
 * phase change on a frame of its own, or otherwise dispatches to a per-phase hook, then runs the
 * screen-shake decay and the enemy updates. onDrawForeground draws either the active event stack
 * or the scene plus per-phase overlays, shifted by the shake offset. Touch input is converted to
 * game coordinates and offered in turn to the pause state, the direction pad, the pause button and
 * the event stack. In phase 2, updateObjects moves the map, the player group and three object
 * lists and resolves collisions between them. Subclasses fill in the empty hooks.
 */
package jp.ne.valrevex.actor;

import android.app.Activity;
import android.graphics.PointF;
import android.view.MotionEvent;

import jp.ne.valrevex.entity.scene.SceneStack;
import jp.ne.valrevex.ui.AnimatedText;
import jp.ne.valrevex.ui.AppResources;
import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.GameView;
import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.PrefsStore;
import jp.ne.valrevex.ui.RandomHelper;
import jp.ne.valrevex.ui.SharedState;
import jp.ne.valrevex.ui.StringResolver;
import jp.ne.valrevex.ui.Updatable;
import jp.ne.valrevex.ui.ButtonWidget;

import org.json.JSONObject;

/**
 * StageScreen: ステージ型のゲーム画面の基底クラス。
 * phase（状態）ごとの更新・描画、入力、画面の振動、オブジェクトの管理を行う。
 * phase ごとの処理を override してステージ進行を実装する。
 */
public class StageScreen extends GameView {
	/** イベントを管理するマネージャ */
	protected SceneStack eventManager = new SceneStack();

	/** マップ（レイヤ）のコレクション */
	protected ActorGroup map = new ActorGroup();

	/** プレイヤーキャラを束ねるグループ */
	protected EntityGroup mine = new EntityGroup(0, 0, 4096);

	/** 敵キャラ等の配列（複数同時表示可能） */
	protected AnimatedText enemies[] = new AnimatedText[20];

	/** オブジェクトエンティティグループ */
	protected ItemList<Actor> objects = new ItemList<Actor>();

	/** バックオブジェクトグループ */
	protected ItemList<Actor> backObjects = new ItemList<Actor>();

	/** フロントオブジェクトグループ */
	protected ItemList<Actor> frontObjects = new ItemList<Actor>();

	/** ステージ番号 */
	protected int stage = 0;
	/** 最大ステージ数 */
	protected int maxStage = 0;

	/** 画面揺れ用のオフセット */
	private int shakeOffsetX, shakeOffsetY;

	// 振動の大きさ（タイプ 0〜2 では減衰し、0 になると振動終了）
	private int shakeFrames;

	// 振動持続回数（0 以下なら回数で終了しない）
	private int shakeRemaining;

	// 振動タイプ
	private int shakeType;

	// 画面が振動中であることを示すフラグ
	private boolean shaking;

	/**
	 * 現在進行中のフェーズ番号
	 * 0〜5 はそれぞれ専用の更新・描画処理を持ち、それ以外は既定の処理を行う
	 */
	protected int phase;

	/** 次に遷移するフェーズ番号（-9999 で無効） */
	protected int nextPhase;

	/** 向き・アクション入力フラグ */
	protected boolean dirUp, dirDown, dirLeft, dirRight;
	/**
	 * reset clears these three together with the four direction flags.
	 */
	protected boolean actionPressed, cancelPressed, confirmPressed;

	/** 予備の文字列リソース */
	protected StringResolver defaultStrings;
	/** 文字列リソース */
	protected StringResolver strings;

	/** ポーズボタン */
	protected SwitchableScene pauseButton = new SwitchableScene(new CachedBitmap(AppResources.ControlRes.pause_button), new CachedBitmap(AppResources.ControlRes.play_button));
	/** ポーズ中にポーズボタンの右へ並べるボタン */
	protected ItemList<ButtonWidget> buttons = new ItemList<ButtonWidget>();

	/** 通信先サーバーの URL */
	protected String server;

	/** タイトルへのボタン */
	protected Button titleButton;

	/** ボタンを使うか (default=true); */
	protected boolean usePauseButton;
	/** 方向パッド */
	protected DirectionPad directionPad;

	/** 共有データに登録する乱数ヘルパー */
	protected RandomHelper random;

	/** 敵（オブジェクト）をプレイヤーの後に描くか */
	protected boolean paintEnemiesAfterMine;

	/**
	 * コンストラクタ
	 *
	 * @param activity アクティビティ
	 * @param width    幅
	 * @param height   高さ
	 */
	public StageScreen(Activity activity, int width, int height) {
		// The pause button sits 5 px from the top-left corner and stays hidden until setPhase
		// enters a phase that isPauseButtonPhase accepts.
		super(activity, width, height);
		pauseButton.setCenter(pauseButton.getWidth() / 2 + 5, pauseButton.getHeight() / 2 + 5);
		pauseButton.setVisible(false);
		addSprite(pauseButton);
		usePauseButton = true;
		server = "https://game-server.example";
	}

	/**
	 * オブジェクトグループをクリア
	 */
	public void clearObjects() {
		// Each non-null actor is finalized, from the last index to the first, before the list is
		// emptied; null slots are skipped.
		for (int i = objects.size() - 1; i >= 0; i--) {
			Actor act = objects.get(i);
			if (act != null) {
				act.finalize();
			}
		}
		objects.clear();
	}

	/**
	 * バックグループをクリア
	 */
	public void clearBackObjects() {
		for (int i = backObjects.size() - 1; i >= 0; i--) {
			Actor act = backObjects.get(i);
			if (act != null) {
				act.finalize();
			}
		}
		backObjects.clear();
	}

	/**
	 * フロントグループをクリア
	 */
	public void clearFrontObjects() {
		for (int i = frontObjects.size() - 1; i >= 0; i--) {
			Actor act = frontObjects.get(i);
			if (act != null) {
				act.finalize();
			}
		}
		frontObjects.clear();
	}

	/**
	 * 敵配列をクリアする
	 */
	public void clearEnemies() {
		// Only the references are dropped; nothing is called on the enemies themselves.
		for (int i = 0; i < enemies.length; i++) {
			if (enemies[i] != null) {
				enemies[i] = null;
			}
		}
	}

	/**
	 * phase==0 のフレーム処理を実行
	 */
	protected void advanceToPhase1() {
		// When the event stack is empty this does nothing and the screen stays in phase 0.
		// Otherwise, the first frame that reports a disposed scene removes it and moves to phase
		// 1.
		if (eventManager.isNotEmpty()) {
			//イベント中の処理
			eventManager.step();
			if (eventManager.hasDisposedScene()) {
				eventManager.removeDisposed();
				setPhase(1);
			}
		}
	}

	/**
	 * phase==1 のフレーム処理を実行
	 */
	protected void advanceToPhase2() {
		// イベント中の処理
		if (eventManager.isNotEmpty()) {
			eventManager.step();
			if (eventManager.hasDisposedScene()) {
				eventManager.removeDisposed();
				setPhase(2);
			}
		}
	}

	/**
	 * update関数
	 */
	@Override
	public void update() {
		// -9999 means no transition is pending. A pending transition uses the whole frame, so that
		// frame skips the phase hook, the sprites, the shake and the enemies.
		if (nextPhase != -9999) {
			setPhase(nextPhase);
			nextPhase = -9999;
		} else {
			switch (phase) {
			case 0:
				advanceToPhase1();
				break;
			case 1:
				advanceToPhase2();
				break;
			case 2:
				updateObjects();
				break;
			case 3:
				updatePhase3();
				break;
			case 4:
				updatePhase4();
				break;
			case 5:
				updatePhase5();
				break;
			default:
				updateDefaultPhase();
				break;
			}
			updateEveryFrame();
			updateSprites();

			// 画面の振動を処理
			if (shaking && (frameCount % 2) == 0) {
				// For types 0 to 2 the strength decays by one per even frame, so a strength of 15
				// reaches 0 after 15 steps, about 30 frames. Types 3 to 5 keep their strength and
				// end only through the repeat count or an explicit stop.
				if (shakeType == 0 || shakeType == 1 || shakeType == 2) {
					shakeFrames--;
				}
				if (shakeFrames == 0) {
					// 振動が終わったからリセット
					setScreenShake(false);
				} else {
					if ((shakeType == 3) || (shakeType == 0)) { // 横に振動
						// The sign alternates each step: starting from offset 0 with strength 15,
						// the first step gives -14, the next +13, and so on.
						shakeOffsetX = (shakeOffsetX >= 0 ? -1 : 1) * shakeFrames;
					} else if ((shakeType == 4) || (shakeType == 1)) { // 縦に振動
						shakeOffsetY = (shakeOffsetY >= 0 ? -1 : 1) * shakeFrames;
					} else if ((shakeType == 2) || (shakeType == 5)) { // 縦横に振動
						double px[][] = { { 0.7, -0.7 }, { 1, 0 },
								{ -0.7, 0.7 }, { 0, -1 },
								{ 0.7, 0.7 }, { -1, 0 },
								{ 0, 1 }, { -0.7, -0.7 } };
						// With frameCount 4 and strength 10, index is 4 and the entry (0.7, 0.7)
						// gives offsets 7 and 7 after the int casts.
						int index = frameCount % px.length;
						shakeOffsetX = (int) (px[index][0] * shakeFrames);
						shakeOffsetY = (int) (px[index][1] * shakeFrames);
					}
				}
				// A positive repeat count is decremented once per even frame and stops the shake
				// when it reaches 0. A count of 0 or below never stops it.
				if (shakeRemaining > 0) {
					shakeRemaining--;
					if (shakeRemaining == 0) {
						setScreenShake(false);
					}
				}
			}
			updateEnemies();
		}
	}

	/**
	 * phase3 の更新
	 */
	protected void updatePhase3() {
	}

	/**
	 * phase5 の更新
	 */
	protected void updatePhase5() {
	}

	/**
	 * phase4 の更新
	 */
	protected void updatePhase4() {
	}

	/**
	 * 未定義の phase の更新
	 */
	protected void updateDefaultPhase() {
	}

	/**
	 * 毎フレーム実行されるupdate処理
	 */
	protected void updateEveryFrame() {
	}

	/**
	 * 敵をアップデートする
	 */
	protected void updateEnemies() {
		// Null slots are empty; enemies are updated in array order, after the shake step.
		for (int i = 0, n = enemies.length; i < n; i++) {
			if (enemies[i] != null) {
				enemies[i].update();
			}
		}
	}

	/**
	 * 方向キーを適用する
	 *
	 * @param offx タッチ座標x
	 * @param offy タッチ座標y
	 */
	protected void updateDirections(double offx, double offy) {
		// All four flags are cleared first, so they stay false unless the pad is checked. The
		// direction is a bit mask: 1 up, 2 right, 4 down, 8 left; for example, 9 sets up and left.
		dirUp = dirDown = dirLeft = dirRight = false;
		if (directionPad.isChecked()) {
			int dir = directionPad.computeDirection(offx, offy);
			if ((dir & 1) != 0) {
				dirUp = true;
			}
			if ((dir & 4) != 0) {
				dirDown = true;
			}
			if ((dir & 8) != 0) {
				dirLeft = true;
			}
			if ((dir & 2) != 0) {
				dirRight = true;
			}
		}
	}

	/**
	 * 状態遷移時に呼ばれる
	 *
	 * @param newPhase 遷移後のphase
	 */
	protected void onPhaseChanged(int newPhase) {
	}

	/**
	 * タッチ処理
	 */
	@Override
	public void onTouchDown(MotionEvent event) {
		super.onTouchDown(event);
		float phyX = event.getX();
		float phyY = event.getY();
		// The single-touch path always reports pointer 0, and the result of handlePress is not
		// used here.
		double x = toGameX(phyX, null);
		double y = toGameY(phyY, null);
		handlePress(x, y, 0);
	}

	/**
	 * GameViewの言語を変更
	 *
	 * @param language 言語コード
	 */
	@Override
	public void setLanguage(String language) {
		super.setLanguage(language);

		// The title button is rebuilt with text in the new language. The old one is removed from
		// the sprites and from buttons, and the new one is inserted at index 0, so it is the
		// leftmost button in the pause row.
		strings = SharedState.getEngineStrings();

		if (titleButton != null) {
			removeSprite(titleButton);
			buttons.remove(titleButton);
		}
		titleButton = new Button(strings.getString(AppResources.StringRes.to_title), 0, 0);
		titleButton.setListener(new Updatable() {
			@Override
			public void update() {
				requestReset();
			}
		});
		titleButton.setVisible(false);
		addSprite(titleButton);
		buttons.insert(0, titleButton);
	}

	/**
	 * phase3 の描画を行う
	 */
	protected void drawPhase3(Painter g) {
	}

	/**
	 * 背景の描画
	 */
	@Override
	protected void onDrawBackground(Painter p, int x, int y, int width, int height) {
		// The map's background layer is drawn only in phases 2, 3 and 5.
		if (phase == 2 || phase == 3 || phase == 5) {
			map.drawLayerRect(p, x, y, width, height);
		}
	}

	/**
	 * マップをカメラ付きで描く
	 *
	 * @param g2  グラフィックス
	 * @param pos カメラの位置
	 */
	protected void drawWithCamera(Painter g2, Position pos) {
	}

	/**
	 * 振動の状態を変更する
	 *
	 * @param on       trueで振動開始
	 * @param type     振動タイプ
	 * @param duration 振動を続ける回数（0 以下で回数制限なし）
	 * @param strength 振動の大きさ
	 */
	public final void startShake(boolean on, int type, int duration, int strength) {
		// Turning the shake on leaves the current offsets in place until the next shake step. The
		// type is stored in both branches.
		if (!on) {
			// 振動終了処理
			shakeOffsetX = shakeOffsetY = 0;
			shakeFrames = 0;
			shakeRemaining = 0;
		} else {
			shakeRemaining = duration;
			shakeFrames = strength;
		}
		shaking = on;
		shakeType = type;
	}

	/**
	 * タッチ処理１
	 *
	 * @param x タッチ位置
	 * @param y タッチ位置
	 * @return 処理を行った場合（ポーズ中を含む）は true
	 */
	protected boolean handlePress(double x, double y, int pointer) {
		// While paused, every touch counts as handled so that nothing underneath reacts. Paused
		// touches are handled by onPausedFrame instead.
		if (isPaused()) {
			return true;
		}
		boolean res = true;
		// Unlike updateDirections, this reads the pad's stored direction rather than computing one
		// from the touch position, and it leaves the flags alone when the pad is missed.
		if (directionPad.hitTest(x, y)) {
			dirUp = dirDown = dirLeft = dirRight = false;
			int dir = directionPad.getDirection();
			if ((dir & 1) != 0) {
				dirUp = true;
			}
			if ((dir & 4) != 0) {
				dirDown = true;
			}
			if ((dir & 8) != 0) {
				dirLeft = true;
			}
			if ((dir & 2) != 0) {
				dirRight = true;
			}
		}
		if (pauseButton.hitTest(x, y)) {
			// ポーズをかける
			pauseButton.click();
			// Clearing touchPoints keeps onPausedFrame from reading this same touch and clicking
			// the button a second time.
			touchPoints.clear();
		} else if (eventManager.isNotEmpty()) {
			// When the event stack takes the touch, touching is cleared. The method returns false
			// if the stack is empty or refuses the touch.
			if (eventManager.onTouchDown(x, y, pointer)) {
				touching = false;
			} else {
				res = false;
			}
		} else {
			res = false;
		}
		return res;
	}

	/**
	 * マルチタッチ処理
	 *
	 * @param x タッチ座標x
	 * @param y タッチ座標y
	 * @param count タッチ数
	 * @return true:event中
	 */
	protected boolean handleMultiTouch(double x[], double y[], int count) {
		return false;
	}

	/**
	 * タッチ処理
	 */
	@Override
	public void onTouchUp(MotionEvent event) {
		super.onTouchUp(event);
		double x = toGameX(event.getX(), null);
		double y = toGameY(event.getY(), null);
		handleRelease(x, y, 0);
	}

	/**
	 * phase4 の描画を行う
	 */
	protected void drawOverlay(Painter g) {
	}

	/**
	 * カメラ描画の終わりに描画する
	 *
	 * @param g2  グラフィックス
	 * @param pos カメラ座標
	 */
	protected void drawOverlayWithCamera(Painter g2, Position pos) {
	}

	/**
	 * タッチ処理２
	 *
	 * @param x タッチ位置
	 * @param y タッチ位置
	 * @return 処理を行った場合（ポーズ中を含む）は true
	 */
	protected boolean handleMove(double x, double y) {
		// Directions are refreshed from the position before the event stack is consulted, so the
		// pad keeps tracking a drag even when no event is running.
		if (isPaused()) {
			return true;
		}
		boolean res = true;
		// イベント中の処理
		updateDirections(x, y);

		if (eventManager.isNotEmpty()) {
			if (!eventManager.onTouchMove(x, y)) {
				res = false;
			}
		} else {
			res = false;
		}
		return res;
	}

	/**
	 * タッチを離した時の処理
	 *
	 * @return 処理を行った場合（ポーズ中を含む）は true
	 */
	protected boolean handleRelease(double x, double y, int pointer) {
		if (isPaused()) {
			return true;
		}
		boolean res = true;
		// 方向キーの状態をリセットする
		dirUp = dirDown = dirLeft = dirRight = false;
		directionPad.setChecked(false);

		// イベント終了待ちの時はイベント終了通知
		if (eventManager.isNotEmpty()) {
			if (!eventManager.onTouchUp(x, y, pointer)) {
				res = false;
			}
		} else {
			res = false;
		}
		return res;
	}

	/**
	 * ポーズボタンを使うかどうかの設定
	 *
	 * @param pausePhase ポーズボタンを追加する状態
	 *
	 * @return true:表示
	 */
	protected boolean isPauseButtonPhase(int pausePhase) {
		// Only phase 2 shows the pause button; setPhase combines this with usePauseButton.
		return (pausePhase == 2);
	}

	/**
	 * マルチタッチのためのメソッド(サブクラスで実装する)
	 */
	@Override
	public boolean onPointerDown(MotionEvent event) {
		boolean res = super.onPointerDown(event);
		int count = event.getPointerCount();
		double x[] = new double[count];
		double y[] = new double[count];
		// Every active pointer is converted, not only the one that went down.
		for (int i = 0; i < count; i++) {
			float phyX = event.getX(i);
			float phyY = event.getY(i);
			x[i] = toGameX(phyX, null);
			y[i] = toGameY(phyY, null);
		}
		handleMultiTouch(x, y, count);
		return res;
	}

	/**
	 * 設定データを書き出すときに除外する設定を指定する
	 *
	 * @param key 設定の名前
	 * @return true:ignore
	 */
	protected boolean isExcludedSetting(String key) {
		return false;
	}

	/**
	 * 前景の描画
	 */
	@Override
	protected void onDrawForeground(Painter p) {
		// Nothing is drawn on a frame with a pending transition. Otherwise everything drawn here
		// is shifted by the shake offset and restored afterwards.
		if (nextPhase == -9999) {
			p.saveMatrix();
			p.translate(shakeOffsetX, shakeOffsetY);
			// A running event stack replaces the scene and the phase overlays entirely.
			if (eventManager.isNotEmpty()) {
				// イベント中の処理
				drawEvents(p);
			} else {
				drawScene(p);
				// フェーズごとの描画を行う
				switch (phase) {
				case 0:
					drawPhase0(p);
					break;
				case 1:
					drawPhase1(p);
					break;
				case 2:
					drawPhase2(p);
					break;
				case 3:
					drawPhase3(p);
					break;
				case 4:
					drawOverlay(p);
					break;
				case 5:
					drawPhase5(p);
					break;
				default:
					drawDefaultPhase(p);
					break;
				}
				// Enemies are drawn after drawUi, so they appear above the UI layer.
				drawAlways(p);
				drawUi(p);
				drawEnemies(p);
			}
			p.restoreMatrix();
		}
	}

	/**
	 * リセット処理
	 */
	@Override
	public void reset() {
		// Input and pending-transition state are cleared first, then all actors are finalized; the
		// base class reset runs last.
		dirUp = dirDown = dirLeft = dirRight = false;
		actionPressed = cancelPressed = confirmPressed = false;
		nextPhase = -9999;
		eventManager.clear();
		mine.clearDrawn();
		clearEnemies();
		clearObjects();
		clearBackObjects();
		clearFrontObjects();
		super.reset();
	}

	@Override
	protected void drawSprites(Painter p) {
		super.drawSprites(p);
		// The direction pad is handled after the other sprites, so it is drawn over them.
		directionPad.handle(p);
	}

	/**
	 * タッチムーブ後
	 */
	@Override
	public boolean onTouchMove(MotionEvent event) {
		super.onTouchMove(event);
		double x = toGameX(event.getX(), null);
		double y = toGameY(event.getY(), null);
		return handleMove(x, y);
	}

	/**
	 * イベントの描画
	 */
	protected void drawEvents(Painter p) {
		eventManager.draw(p);
	}

	/**
	 * オブジェクトをアップデートする
	 */
	protected void updateObjects() {
		// The map advances first, and its actor list is the environment passed to the player group
		// and to every object's update.
		map.update(stage, frameCount);
		ItemList<AbstractControl> e = map.getActors();
		mine.update(e);
		// オブジェクトの数がupdate中に変化しないように処理をする
		int objCount = objects.size();

		// オブジェクトの全ての更新処理
		for (int i = objCount - 1; i >= 0; i--) {
			Actor act2 = objects.get(i);
			// 非連続にNullが登録されている場合がある
			if (act2 == null) {
				continue;
			}
			act2.update(e);
			// 子を持つオブジェクトは子とプレイヤーの当たり判定を行う
			if (act2 instanceof EntityGroup) {
				// The player group is tested against each child of a group object, not only
				// against the group as a whole.
				EntityGroup act1 = ((EntityGroup) act2);
				for (int k = act1.children.size() - 1; k >= 0; k--) {
					Actor act3 = act1.children.get(k);
					if (act3 == null) {
						continue;
					}
					// 当たり判定
					if (mine.collidesWith(act3)) {
						mine.interact(act3);
					}
				}
			}
			// Each player child is also tested against the object, and the object resolves the
			// contact.
			for (int j = mine.children.size() - 1; j >= 0; j--) {
				Actor act3 = mine.children.get(j);
				if (act3 == null) {
					continue;
				}
				if (act2.collidesWith(act3)) {
					act2.interact(act3);
				}
			}
			if (act2.isDead()) {
				// The index is set to the object's position before removal. The loop's decrement
				// then moves to the element just below it, whatever was added or removed during
				// the update.
				act2.finalize();
				i = objects.indexOf(act2);
				objects.remove(act2); // 削除
				continue;
			}
			// 当たり判定(オブジェクト同士)
			if (act2.collidesWith(mine)) {
				act2.interact(mine);
			}
			//検出中のオブジェクトの位置が変化したらindexも変える
			if (objCount != objects.size()) {
				// If objects [A, B, C] are processed at C and C's update appends D, the size
				// becomes 4, i is set back to 2, and the loop continues with B. D is first updated
				// on the next frame.
				i = objects.indexOf(act2);
				objCount = objects.size();
			}
		}

		// Back objects get the same update-and-prune pass as objects, without any collision
		// checks.
		int backCount = backObjects.size();

		// オブジェクトの全ての更新処理
		for (int i = backCount - 1; i >= 0; i--) {
			Actor act1 = backObjects.get(i);
			// 非連続にNullが登録されている場合がある
			if (act1 == null) {
				continue;
			}
			act1.update(e);
			if (act1.isDead()) {
				act1.finalize();
				i = backObjects.indexOf(act1);
				backObjects.remove(act1); // 削除
				continue;
			}

			//検出中のオブジェクトの位置が変化したらindexも変える
			if (backCount != backObjects.size()) {
				i = backObjects.indexOf(act1);
				backCount = backObjects.size();
			}
		}

		// Front objects are pruned the same way and also skip collision checks.
		int frontCount = frontObjects.size();

		// オブジェクトの全ての更新処理
		for (int i = frontCount - 1; i >= 0; i--) {
			Actor act1 = frontObjects.get(i);
			// 非連続にNullが登録されている場合がある
			if (act1 == null) {
				continue;
			}
			act1.update(e);
			if (act1.isDead()) {
				act1.finalize();
				i = frontObjects.indexOf(act1);
				frontObjects.remove(act1); // 削除
				continue;
			}

			//検出中のオブジェクトの位置が変化したらindexも変える
			if (frontCount != frontObjects.size()) {
				i = frontObjects.indexOf(act1);
				frontCount = frontObjects.size();
			}

		}

	}

	/**
	 * シーンを描画する
	 */
	protected void drawScene(Painter g2) {
		// The saveMatrix call happens only when a camera exists, and the matching restore is
		// guarded by the same check. drawWithCamera is the hook where a subclass can apply the
		// camera transform to everything drawn up to drawOverlayWithCamera.
		map.drawLayer(g2, frameCount);

		Position pos = getViewCamera();
		if (pos != null) {
			g2.saveMatrix();
			drawWithCamera(g2, pos);
		}
		map.drawOverlay(g2, frameCount);
		drawBackObjects(g2);
		// paintEnemiesAfterMine decides whether objects are drawn under or over the player group.
		if (!paintEnemiesAfterMine) {
			drawObjects(g2);
		}
		mine.draw(g2);
		if (paintEnemiesAfterMine) {
			drawObjects(g2);
		}
		drawFrontObjects(g2);
		map.drawTop(g2, frameCount);

		if (pos != null) {
			drawOverlayWithCamera(g2, pos);
			g2.restoreMatrix();
		}
	}

	/**
	 * 設定全てをエクスポートする
	 * ユーザーIDやパスワード・認証情報は除く
	 *
	 * @return 全設定のJSONデータ
	 */
	public String getAllSettingDataString() {
		// The app-ID prefix is stripped only to compare against the exclusion rules; the JSON
		// keeps the full stored key. With appId "abc", "abc_password" is skipped while
		// "abc_volume" is written as "abc_volume".
		String headerString = appId + "_";
		PrefsStore data = getSettings();
		String keys[] = data.listKeys(null);
		JSONObject obj = new JSONObject();
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			String appKey = key;
			if (key.startsWith(headerString)) {
				appKey = key.substring(headerString.length());
			}
			// Excluded entries are the user ID, the password, keys with the access-token prefix,
			// and anything the subclass rejects in isExcludedSetting.
			if (appKey.equals("user_id") ||		// ユーザーIDは移さない
				appKey.equals("password") ||	// パスワードは移さない
				appKey.startsWith("twitter_access_") ||  // 各種認証情報は移さない
				isExcludedSetting(appKey)) {	// このアプリ毎で除外する設定
				continue;
			}
			try {
				obj.put(key, data.getAsString(key));
			} catch (Exception e) {
				// A key whose value cannot be read or stored is logged and left out; the export
				// continues.
				logError(e);
			}
		}
		return obj.toString();
	}

	/**
	 * @return the eventManager
	 */
	public SceneStack getEventManager() {
		return eventManager;
	}

	/**
	 * @return the map
	 */
	public ActorGroup getMap() {
		return map;
	}

	/**
	 * @return the maxStage
	 */
	public int getMaxStage() {
		return maxStage;
	}

	/**
	 * @return the mine
	 */
	public Actor getMine() {
		return mine;
	}

	/**
	 * @return the server
	 */
	public String getServer() {
		return server;
	}

	/**
	 * ステージ数を返す
	 */
	public int getStage() {
		return stage;
	}

	/**
	 * 開始時に画面の振動状態をクリア
	 */
	@Override
	public void start() {
		// All shake state is cleared after the base class starts, so a new session never begins
		// shaken.
		super.start();
		shakeOffsetX = shakeOffsetY = 0;
		shakeFrames = 0;
		shakeRemaining = 0;
		shaking = false;
	}

	/**
	 * phase0 の描画を行う
	 */
	protected void drawPhase0(Painter g) {
	}

	/**
	 * 前処理
	 */
	@Override
	protected void onPreInit() {
		// 共有データセット
		SharedState.setSoundPlayer(getSoundPlayer());
		// The sound players, two separate random helpers, this screen, the event stack and the
		// painter are published through SharedState. random is also kept in a field.
		SharedState.setBgmPlayer(bgmPlayer);
		random = new RandomHelper();
		SharedState.setRandom(random);
		SharedState.setOpponentRandom(new RandomHelper());
		SharedState.setScreen(this);
		SharedState.setEventManager(eventManager);
		SharedState.setPainter(getSKMGraphics());
	}

	/**
	 * phase1 の描画を行う
	 */
	protected void drawPhase1(Painter g) {
	}

	/**
	 * phase2 の描画を行う
	 */
	protected void drawPhase2(Painter g) {
	}

	/**
	 * phase5 の描画を行う
	 */
	protected void drawPhase5(Painter g) {
	}

	/**
	 * 未定義の phase の描画を行う
	 */
	protected void drawDefaultPhase(Painter g) {
	}

	/**
	 * 常に実行されるタイミングでの描画
	 */
	protected void drawAlways(Painter g) {
	}

	/**
	 * ポーズ切り替え依頼
	 */
	@Override
	public void requestPauseToggle() {
		if (usePauseButton) {
			// isPaused is read before the base class toggles it, so true here means the game is
			// about to resume and the extra buttons are hidden.
			if (isPaused()) {
				for (int i = buttons.size() - 1; i >= 0; i--) {
					ButtonWidget b = buttons.get(i);
					b.setVisible(false);
				}
			} else if (buttons.size() != 0) {
				// Buttons are laid out left to right, top-aligned 5 px from the top edge. With a
				// 40 px pause button and a 60 px first button, that button's center X is 20 + 40 +
				// 30 = 90, and the next button starts at 140.
				int offx = 20;
				int pbw = pauseButton.getWidth();
				offx += pbw;
				for (int i = 0, n = buttons.size(); i < n; i++) {
					ButtonWidget b = buttons.get(i);
					int w = b.getWidth();
					int h = b.getHeight();
					b.setCenter(offx + w / 2, 5 + h / 2);
					b.setVisible(true);
					offx += w;
					offx += 20;
				}
			}
		}
		super.requestPauseToggle();
	}

	/**
	 * 最前面に描くためのメソッド
	 *
	 * @param p グラフィックス
	 */
	protected void drawUi(Painter p) {
	}

	// -----------------------------
	// 汎用描画 / 入力ヘルパー
	// -----------------------------

	/**
	 * 敵を描画する
	 */
	protected void drawEnemies(Painter p) {
		for (int i = 0, n = enemies.length; i < n; i++) {
			if (enemies[i] != null) {
				enemies[i].draw(p);
			}
		}
	}

	/**
	 * バックオブジェクトのうち null ではない Actor を描画する
	 * @param p グラフィックス
	 */
	public void drawBackObjects(Painter p) {
		// Drawing runs from the last index to the first, so index 0 is drawn last and ends up on
		// top.
		for (int i = backObjects.size() - 1; i >= 0; i--) {
			Actor act = backObjects.get(i);
			if (act == null) {
				continue;
			}
			act.draw(p);
		}
	}

	/**
	 * フロントオブジェクトのうち null ではない Actor を描画する
	 * @param p グラフィックス
	 */
	public void drawFrontObjects(Painter p) {
		for (int i = frontObjects.size() - 1; i >= 0; i--) {
			Actor act = frontObjects.get(i);
			if (act == null) {
				continue;
			}
			act.draw(p);
		}
	}

	@Override
	protected void onPausedFrame() {
		// Touches are scanned from the newest entry. A pause-button hit clicks it and stops the
		// scan. A hit on another button clicks that button, then toggles the pause and stops the
		// scan. Exceptions are swallowed, and touchPoints is cleared whatever happens.
		if (touchPoints.size() != 0) {
			boolean resume = false;
			try {
				for (int i = touchPoints.size() - 1; i >= 0 && !resume; i--) {
					PointF point = touchPoints.get(i);
					double x = toGameX(point.x, null);
					double y = toGameY(point.y, null);

					if (pauseButton.hitTest(x, y)) {
						// ポーズをかけていたら外す
						pauseButton.click();
						break;
					}
					//ほかのボタンの処理
					for (int j = buttons.size() - 1; j >= 0; j--) {
						if(buttons.get(j) instanceof ButtonWidget) {
							ButtonWidget w = (ButtonWidget)buttons.get(j);
							if (w.hitTest(x, y, false)) {
								w.click();
								requestPauseToggle();
								resume = true;
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				// ポーズ中の入力処理で起きた例外は無視する
			}
			touchPoints.clear();
		}

	}

	/**
	 * オブジェクトのうち null ではない Actor を描画する
	 *
	 * @param p グラフィックスオブジェクト
	 */
	public void drawObjects(Painter p) {
		for (int i = objects.size() - 1; i >= 0; i--) {
			Actor act = objects.get(i);
			if (act == null) {
				continue;
			}
			act.draw(p);
		}
	}

	/**
	 * ScreenShake のプロパティ
	 */
	public final void setScreenShake(boolean on) {
		// Type 0 with a count of -1 and strength 15 is a horizontal shake that decays to nothing
		// in about 30 frames.
		startShake(on, 0, -1, 15);
	}

	/**
	 * アプリIDの設定
	 */
	@Override
	public void setAppId(String appId) {
		super.setAppId(appId);
		SharedState.setSettings(getSettings());
		// The direction pad is created here, so setAppId must run before any touch handling or
		// drawSprites uses it. It sits 10 px from the left edge with its top 160 px above the
		// bottom of the drawing area.
		directionPad = new DirectionPad(10,this.getDrawHeight()-10-150,150);
		directionPad.setVisible(false);
	}

	/**
	 * 方向ボタン表示のためのメソッド
	 * @param visible
	 */
	protected void setDirectionButtonVisible(boolean visible) {
		// Clearing the flags keeps a hidden pad from leaving a direction held.
		dirUp = dirDown = dirLeft = dirRight = false;
		directionPad.setVisible(visible);
	}

	/**
	 * @param maxStage the maxStage to set
	 */
	public void setMaxStage(int maxStage) {
		this.maxStage = maxStage;
	}

	/**
	 * トリガーにより、次のフレームで指定した番号の遷移状態に変更する
	 *
	 * @param next 次の status
	 */
	public void setNextPhase(int next) {
		// The new phase is applied at the start of the next update, through setPhase.
		nextPhase = next;
	}

	/**
	 * @param paintEnemiesAfterMine the paintEnemiesAfterMine to set
	 */
	public void setPaintEnemiesAfterMine(boolean paintEnemiesAfterMine) {
		this.paintEnemiesAfterMine = paintEnemiesAfterMine;
	}

	/**
	 * プロパティ phase 値を設定する
	 *
	 * @param status 設定する値
	 */
	public void setPhase(int status) {
		// The frame counter, the event stack and the enemies are reset before the hook runs.
		// onPhaseChanged is called while phase still holds the old value.
		frameCount = 0;
		// イベントを全て破棄
		eventManager.clear();
		clearEnemies();

		if (pauseButton != null) {
			// The pause button is also returned to its normal image whenever the phase changes.
			pauseButton.setVisible(usePauseButton && isPauseButtonPhase(status));
			pauseButton.restoreNormal();
		}
		// フェーズ変更時処理のフック
		onPhaseChanged(status);

		phase = status;
	}

	/**
	 * 通信先サーバーの URL を設定する
	 * @param res サーバーの URL
	 */
	public void setServer(String res) {
		server = res;
	}

	/**
	 * ステージを設定する
	 *
	 * @param s　ステージ数
	 */
	public void setStage(int s) {
		stage = s;
	}

	/**
	 * 次のフェーズを設定する
	 *
	 * @param trigger 次のフェーズ
	 */
	@Deprecated
	public void setTriggerToNextPhase(int trigger) {
		// Has the same effect as setNextPhase.
		this.nextPhase = trigger;
	}

	/**
	 * @param usePauseButton the usePauseButton to set
	 */
	protected void setUsePauseButton(boolean usePauseButton) {
		this.usePauseButton = usePauseButton;
	}

	/**
	 * 終了処理
	 */
	@Override
	public void release() {
		// All three object lists are finalized and cleared, then the enemies and the map; the base
		// class releases last.
		for (int i = objects.size() - 1; i >= 0; i--) {
			Actor act = objects.get(i);
			if (act == null) {
				continue;
			}
			act.finalize();
		}
		objects.clear();
		for (int i = backObjects.size() - 1; i >= 0; i--) {
			Actor act = backObjects.get(i);
			if (act == null) {
				continue;
			}
			act.finalize();
		}
		backObjects.clear();
		for (int i = frontObjects.size() - 1; i >= 0; i--) {
			Actor act = frontObjects.get(i);
			if (act == null) {
				continue;
			}
			act.finalize();
		}
		frontObjects.clear();
		clearEnemies();
		map.finalize();
		super.release();
	}

}
