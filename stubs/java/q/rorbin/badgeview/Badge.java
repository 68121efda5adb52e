/* Stand-in for BadgeView's Badge (q.rorbin:badgeview, not served here): a number or dot shown over
 * a bound target view. */
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    /** Positive: the number (above 99 as "99+"); 0: nothing; negative: a plain dot. */
    Badge setBadgeNumber(int badgeNum);

    int getBadgeNumber();

    /** Moves the badge in from the target's top right corner. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View targetView);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener l);

    interface OnDragStateChangedListener {
        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
