/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the voice-message
 * player. This stand-in's chat has no voice messages, so nothing is ever playing. */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {

    private static final AudioPlayer instance = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return instance;
    }

    public void stopPlay() {
    }
}
