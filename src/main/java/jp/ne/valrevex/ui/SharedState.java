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
     * All state here lives in static fields with no synchronization. Each getter returns null
     * until its setter has run, and a later set call, even with null, replaces the value for every
     * caller.
     */
    public static StageScreen getDataStore() {
        return dataStore;
    }

    public static void setLocalStore(SceneStack localStore) {
        SharedState.localStore = localStore;
    }

    public static void setDataStore(StageScreen dataStore) {
        SharedState.dataStore = dataStore;
    }

    public static void setAdController(PrefsStore adController) {
        SharedState.adController = adController;
    }

    public static void setNetworkProvider(Painter networkProvider) {
        SharedState.networkProvider = networkProvider;
    }

    public static void setUserProfile(StringResolver userProfile) {
        SharedState.userProfile = userProfile;
    }

    public static void setPlayerData(RandomHelper playerData) {
        SharedState.playerData = playerData;
    }

    public static void setNetworkHandler(AudioManager networkHandler) {
        SharedState.networkHandler = networkHandler;
    }

    public static void setSessionManager(SoundEffectPlayer sessionManager) {
        SharedState.sessionManager = sessionManager;
    }

    public static RandomHelper getPlayerData() {
        return playerData;
    }

    public static void setOpponentProfile(StringResolver opponentProfile) {
        SharedState.opponentProfile = opponentProfile;
    }

    public static void setOpponentData(RandomHelper opponentData) {
        SharedState.opponentData = opponentData;
    }

    public static StringResolver getUserProfile() {
        return userProfile;
    }

    public static StringResolver getOpponentProfile() {
        return opponentProfile;
    }

    public static SceneStack getLocalStore() {
        return localStore;
    }

    // Common
    private static StageScreen dataStore;           /** データストア */
    private static SoundEffectPlayer sessionManager; /** セッションマネージャ */
    private static AudioManager networkHandler;      /** ネットワークハンドラ */
    private static RandomHelper playerData;         /** 自分のデータ（プレイヤー） */
    private static RandomHelper opponentData;       /** 対戦者のデータ */
    private static StringResolver userProfile;      /** プロファイル */
    private static StringResolver opponentProfile;  /** プロファイル 対戦者 */
    private static PrefsStore adController;         /** 広告 */
    private static SceneStack    localStore; /** ローカルストレージ */

    /**
     * ネットワークプロバイダ。
     */
    private static Painter networkProvider;

    /**
     * stringCache is created when the class loads, so unlike the other fields it is never null
     * before setup.
     */
    private static SimpleMap<String, String> stringCache = new SimpleMap<>();
}
