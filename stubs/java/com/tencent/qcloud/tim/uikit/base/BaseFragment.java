/* Stand-in for Tencent's TUIKit (com.tencent.qcloud.tim.uikit, not served here): the kit's fragment
 * base, a plain androidx Fragment. */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
