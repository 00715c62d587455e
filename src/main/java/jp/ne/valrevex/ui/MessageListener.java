package jp.ne.valrevex.ui;

/**
 * フレームワーク非依存のメッセージリスナ。
 */
public interface MessageListener {

    /**
     * メッセージ受信時のコールバック。
     *
     * @param message 受信したメッセージ
     */
    void onMessage(String message);
}
