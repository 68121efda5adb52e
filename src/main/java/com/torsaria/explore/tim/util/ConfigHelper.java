/*
 * The TUIKit settings handed to TUIKit.init (the kit's defaults).
 */
package com.torsaria.explore.tim.util;

import com.tencent.qcloud.tim.uikit.TUIKitConfigs;

public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
