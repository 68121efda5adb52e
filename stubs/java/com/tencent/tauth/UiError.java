/* Stand-in for the Tencent QQ open SDK's UiError (com.tencent.tauth, not served here): the error a
 * failed QQ sign-in or share reports. The stand-in never fails, so it is never made. */
package com.tencent.tauth;

public class UiError {
}
