/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the kit's settings
 * object handed to TUIKit.init (the app sets none of them). */
package com.tencent.qcloud.tim.uikit;

public class TUIKitConfigs {

    private static final TUIKitConfigs configs = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return configs;
    }
}
