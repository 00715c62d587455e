/*
 * Holds process-wide game objects in private static fields: screen, sound effect and BGM players,
 * two random helpers, two string resolvers, settings, a scene stack and a painter. Static setters
 * store these objects and static getters read them back. Apart from the string map, every field
 * stays null until its setter runs, so startup code must call the setters before any getter is
 * used. Setters replace the previous value without any check, and nothing synchronizes access, so
 * callers must order writes before reads that happen on other threads.
 */
package jp.ne.valrevex.ui;

import jp.ne.valrevex.audio.AudioManager;
import jp.ne.valrevex.audio.SoundEffectPlayer;
import jp.ne.valrevex.actor.StageScreen;
import jp.ne.valrevex.entity.scene.SceneStack;

/**
 * プロジェクト非依存のシェアードステート。
 *
 * <p>ゲーム共通のシェアードステートを集約する。</p>
 */
public class SharedState {

    /**
     * Returns null until setScreen has been called.
     */
    public static StageScreen getScreen() {
        return screen;
    }

    /**
     * Stores into the same field that getEventManager returns, so the last value set is the one
     * every caller sees.
     */
    public static void setEventManager(SceneStack eventManager) {
        SharedState.eventManager = eventManager;
    }

    public static void setScreen(StageScreen screen) {
        SharedState.screen = screen;
    }

    public static void setSettings(PrefsStore settings) {
        SharedState.settings = settings;
    }

    public static void setPainter(Painter painter) {
        SharedState.painter = painter;
    }

    public static void setGameStrings(StringResolver gameStrings) {
        SharedState.gameStrings = gameStrings;
    }

    public static void setRandom(RandomHelper random) {
        SharedState.random = random;
    }

    public static void setBgmPlayer(AudioManager bgmPlayer) {
        SharedState.bgmPlayer = bgmPlayer;
    }

    public static void setSoundPlayer(SoundEffectPlayer soundPlayer) {
        SharedState.soundPlayer = soundPlayer;
    }

    public static RandomHelper getRandom() {
        return random;
    }

    public static void setEngineStrings(StringResolver engineStrings) {
        SharedState.engineStrings = engineStrings;
    }

    public static void setOpponentRandom(RandomHelper opponentRandom) {
        SharedState.opponentRandom = opponentRandom;
    }

    public static StringResolver getGameStrings() {
        return gameStrings;
    }

    public static StringResolver getEngineStrings() {
        return engineStrings;
    }

    public static SceneStack getEventManager() {
        return eventManager;
    }

    // Common
    private static StageScreen screen;           /** ゲーム画面 */
    private static SoundEffectPlayer soundPlayer; /** 効果音プレイヤー */
    private static AudioManager bgmPlayer;      /** BGM プレイヤー */
    private static RandomHelper random;         /** 乱数ヘルパー（プレイヤー） */
    private static RandomHelper opponentRandom;       /** 乱数ヘルパー（対戦者） */
    private static StringResolver gameStrings;      /** ゲームの文字列リソース */
    private static StringResolver engineStrings;  /** エンジンの文字列リソース */
    private static PrefsStore settings;         /** 設定 */
    private static SceneStack    eventManager; /** イベントマネージャ */

    /**
     * 描画ヘルパー。
     */
    private static Painter painter;

    /**
     * The only field given a value when the class loads; it starts as a new, empty map.
     */
    private static SimpleMap<String, String> stringCache = new SimpleMap<>();
}
