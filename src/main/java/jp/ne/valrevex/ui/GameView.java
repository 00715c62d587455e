/*
 * Runs a fixed-step game loop by posting one Runnable to the main looper every frameMillis. Each
 * tick calls the game's update and tap hooks, or the paused hook, then invalidates the view so
 * onDraw renders. onDraw fits the fixed width×height base area into the view at one uniform scale,
 * optionally centred, and records that offset and scale. The touch conversion and the overlay
 * widgets read those values so they line up with what was drawn. Touch events only store the
 * latest position and a point list, which updateSprites and the game read on later ticks. The
 * constructor just builds the painter and players; start() must follow to run the hooks and post
 * the first frame.
 */
package jp.ne.valrevex.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.ne.valrevex.actor.Position;
import jp.ne.valrevex.audio.AudioManager;
import jp.ne.valrevex.audio.AudioPlayer.PlayMode;
import jp.ne.valrevex.audio.SoundEffectPlayer;

/**
 * The engine's view: it runs the frame loop on the main looper, draws a base area of fixed size at
 * one scale, hands touches to the game, and keeps the sprites, settings, sounds and strings the
 * game reaches through it.
 */
public class GameView extends View {

	/**
	 * Counts loop ticks since the last reset(), paused ticks included, because the increment runs
	 * whether or not the game updates.
	 */
	protected int frameCount;
	/**
	 * Gains one point on ACTION_DOWN and is emptied on up or cancel, so a non-empty list means a
	 * gesture is in progress; extra pointers add nothing.
	 */
	protected ArrayList<PointF> touchPoints = new ArrayList<PointF>();
	protected boolean touching;
	/**
	 * Raw view pixels from the last down or move, not game coordinates; toGameX and toGameY
	 * convert them.
	 */
	protected float touchX, touchY;
	protected String appId;
	protected AudioManager bgmPlayer;
	protected StringResolver stringResolver;
	/** Where the base area starts in the view, and its scale. */
	protected float offsetX, offsetY;
	/**
	 * Starts at 1 and offsets at 0, so before the first onDraw the conversions pass view pixels
	 * through unchanged.
	 */
	protected float viewScale = 1;

	private Activity activity;
	/**
	 * Size of the base area in game units, fixed for the view's life; onDraw scales it to fit.
	 */
	private int width, height;
	private Painter painter;
	private SoundEffectPlayer soundPlayer;
	private PrefsStore settings;
	private Position viewCamera;
	private ItemList<Widget> sprites = new ItemList<Widget>();
	private boolean paused, resetRequested, mouseOver;
	/**
	 * Only 1 centres the base area; the default 0 keeps it at the top left.
	 */
	private int viewType;
	/**
	 * Integer division gives 33 ms, about 30.3 ticks a second, and the delay counts from the end
	 * of each tick.
	 */
	private long frameMillis = 1000 / 30;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			// A requested reset is applied at the top of a tick, so frameCount becomes 0 and then
			// 1 in the same tick, before the next update.
			if (resetRequested) {
				resetRequested = false;
				reset();
			}
			// Paused ticks still redraw and count, so the loop never stops while paused; only
			// update and handleTap are skipped.
			if (paused) {
				onPausedFrame();
			} else {
				update();
				handleTap();
			}
			frameCount++;
			invalidate();
			// The loop is this self-reposting chain; removeCallbacks in pause() is the only thing
			// that ends it.
			handler.postDelayed(this, frameMillis);
		}
	};

	/**
	 * Only readies the view; start() runs the game's hooks, after the subclasses' fields exist.
	 */
	public GameView(Activity activity, int width, int height) {
		super(activity);
		this.activity = activity;
		this.width = width;
		this.height = height;
		// Static set-up of the bitmap cache and the browser launcher from this activity, done
		// before any hook can load images or open a page.
		BitmapCache.init(activity.getResources());
		BrowserLauncher.setActivity(activity);
		painter = new Painter(this);
		painter.getPaint().setAntiAlias(true);
		soundPlayer = new SoundEffectPlayer(activity);
		bgmPlayer = new AudioManager(activity);
	}

	/**
	 * Order matters: the game's hooks run first, then button layout, strings and reset. resume()
	 * posts the first tick, so the first update runs after start returns.
	 */
	public void start() {
		onPreInit();
		onLoad();
		onInit();
		layoutButtons();
		setLanguage(LanguageUtil.getLanguage());
		reset();
		resume();
	}

	public void pause() {
		// Stops the chain; a tick already running still finishes and its repost is what this
		// removes if pause is called from outside a tick.
		handler.removeCallbacks(frame);
		bgmPlayer.pauseMusic();
	}

	public void resume() {
		// Removing first means two resume calls cannot leave two chains running, which would
		// double the tick rate.
		handler.removeCallbacks(frame);
		handler.post(frame);
		bgmPlayer.resumeMusic();
	}

	public void stop() {
		pause();
		release();
	}

	public void release() {
		soundPlayer.stopAll();
		bgmPlayer.dispose();
	}

	public void reset() {
		frameCount = 0;
	}

	public void requestReset() {
		// Deferred to the start of the next tick instead of resetting in the middle of a hook or
		// touch handler.
		resetRequested = true;
	}

	public boolean isPaused() {
		return paused;
	}

	public void requestPauseToggle() {
		// Only flips the flag; the loop keeps ticking and the music keeps playing.
		paused = !paused;
	}

	// hooks that the game fills
	protected void onPreInit() {
	}

	protected void onLoad() {
	}

	protected void onInit() {
	}

	protected void initStage() {
	}

	protected void layoutButtons() {
	}

	public void update() {
	}

	protected void handleTap() {
	}

	protected void onPausedFrame() {
	}

	protected void onDrawBackground(Painter p, int x, int y, int width, int height) {
	}

	protected void onDrawForeground(Painter p) {
	}

	/**
	 * With mouse-over on, a visible button under a held touch shows as pressed.
	 */
	protected void updateSprites() {
		for (int i = sprites.size() - 1; i >= 0; i--) {
			Widget w = sprites.get(i);
			if (w instanceof ButtonWidget) {
				ButtonWidget b = (ButtonWidget) w;
				// Recomputed every call, so a button drops its pressed look as soon as the gesture
				// ends or the finger leaves it; the last touch position is turned into game units
				// first.
				b.pressed = mouseOver && !touchPoints.isEmpty()
						&& b.hitTest(toGameX(touchX, null), toGameY(touchY, null), false);
			}
		}
	}

	protected void drawSprites(Painter p) {
		// Drawn in insertion order, so sprites added later appear on top.
		for (int i = 0; i < sprites.size(); i++) {
			sprites.get(i).handle(p);
		}
	}

	public void addSprite(Widget w) {
		sprites.add(w);
	}

	public void removeSprite(Widget w) {
		sprites.remove(w);
	}

	/**
	 * Puts the widget's own view over the game view, at the widget's place in the view's scale.
	 */
	public void addWidget(Widget w) {
		View v = w.getView();
		// Added to the activity only once; later calls just move the existing view.
		if (v.getParent() == null) {
			activity.addContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Places the overlay in the same spot the canvas would draw it. Example: left 0, offsetX
		// 55, scale 1 and widget x 100 give 155. It uses the scale from the last onDraw.
		v.setX(getLeft() + offsetX + w.getX() * viewScale);
		v.setY(getTop() + offsetY + w.getY() * viewScale);
	}

	public void removeWidget(Widget w) {
		View v = w.getView();
		if (v.getParent() != null) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Uniform fit: a 1780x1000 view with an 890x500 base gives scale 2. A 1000x500 view gives
		// min(1.12, 1) = 1, and with viewType 1 an offsetX of (1000 − 890) / 2 = 55.
		float scale = Math.min((float) getWidth() / width, (float) getHeight() / height);
		viewScale = scale;
		offsetX = viewType == 1 ? (getWidth() - width * scale) / 2 : 0;
		offsetY = viewType == 1 ? (getHeight() - height * scale) / 2 : 0;
		canvas.save();
		canvas.translate(offsetX, offsetY);
		canvas.scale(scale, scale);
		// The clip is in base units after scaling, so drawing past the base area never reaches the
		// margins around it.
		canvas.clipRect(0, 0, width, height);
		painter.setCanvas(canvas);
		// The background goes first, then the game's foreground, then the sprites over both.
		onDrawBackground(painter, 0, 0, width, height);
		onDrawForeground(painter);
		drawSprites(painter);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_POINTER_UP and other actions fall to default and leave the touch state alone.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouchUp(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			onPointerDown(event);
			break;
		default:
			break;
		}
		// Returning true for every action keeps the later events of the gesture coming to this
		// view.
		return true;
	}

	public void onTouchDown(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		touching = true;
		touchPoints.add(new PointF(touchX, touchY));
	}

	public boolean onTouchMove(MotionEvent event) {
		touchX = event.getX();
		touchY = event.getY();
		return false;
	}

	public void onTouchUp(MotionEvent event) {
		touching = false;
		touchPoints.clear();
	}

	public boolean onPointerDown(MotionEvent event) {
		return false;
	}

	public ArrayList<PointF> getTouchPoints() {
		return touchPoints;
	}

	/**
	 * The inverse of onDraw's translate and scale: with offset 55 and scale 1, view x 500 becomes
	 * 445.
	 */
	protected float toGameX(float x, Position p) {
		return (x - offsetX) / viewScale;
	}

	protected float toGameY(float y, Position p) {
		return (y - offsetY) / viewScale;
	}

	public int getDrawWidth() {
		return width;
	}

	public int getDrawHeight() {
		return height;
	}

	public int getBaseDrawWidth() {
		return width;
	}

	public int getBaseDrawHeight() {
		return height;
	}

	public Position getViewCamera() {
		return viewCamera;
	}

	public void setViewCamera(Position camera) {
		viewCamera = camera;
	}

	/**
	 * The engine's strings (to_title, share, ok, lang, ...) come from the app's resources, which
	 * follow the device's language.
	 */
	public void setLanguage(String language) {
		// The resolver is built from this view's resources and handed to SharedState;
		// getTranslationUrl reads it, so start() must have run first.
		stringResolver = new StringResolver(getResources());
		SharedState.setEngineStrings(stringResolver);
	}

	public void setAppId(String appId) {
		this.appId = appId;
		// Settings exist only after this call; the getters and setters below dereference settings
		// and fail before it.
		settings = new PrefsStore(activity, appId);
	}

	public PrefsStore getSettings() {
		return settings;
	}

	public boolean getBoolSetting(String key, boolean defValue) {
		return settings.getBoolean(key, defValue);
	}

	public void setPreference(String key, boolean value) {
		// Only stages the value; savePreferences commits it.
		settings.putBoolean(key, value);
	}

	public void savePreferences() {
		settings.commit();
	}

	public SoundEffectPlayer getSoundPlayer() {
		return soundPlayer;
	}

	public void playSound(String name) {
		soundPlayer.playOnce(name);
	}

	/**
	 * Plays the effect after stopping its earlier streams.
	 */
	public void restartSound(String name) {
		soundPlayer.play(name, false, PlayMode.STOP_PREVIOUS);
	}

	public Painter getSKMGraphics() {
		return painter;
	}

	public Activity getActivity() {
		return activity;
	}

	public void logError(Exception e) {
		Log.e("valrevex", "error in the game", e);
	}

	public void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapped in a chooser with no title, so the user picks the app that receives the text.
		activity.startActivity(Intent.createChooser(intent, null));
	}

	public String getTranslationUrl() {
		return stringResolver.getStringByName("translation_url");
	}

	public void setRunFps(int fps) {
		// Integer division: 60 gives 16 ms; 0 throws ArithmeticException.
		frameMillis = 1000 / fps;
	}

	public void setButtonMouseOverEnabled(boolean enabled) {
		mouseOver = enabled;
	}

	/**
	 * 1 draws the base area centred in the view; otherwise it starts at the top left.
	 */
	public void setViewType(int type) {
		viewType = type;
	}
}
