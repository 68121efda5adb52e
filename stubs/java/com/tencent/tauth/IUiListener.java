/* Stand-in for the Tencent QQ open SDK's IUiListener (com.tencent.tauth, not served here): receives
 * the answer of a QQ sign-in or share. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
