/*
 * Robolectric tests that buy the paid course group sg1002 for user u1001 and check the order and
 * balance rows the stub server keeps. payTypeDialog taps pay, waits for the buy call, and checks
 * the two prices. Paying with points fails below the price, and on success it marks the order
 * paid, takes the points and unlocks comments. Paying with money sends the user to the Alipay or
 * WeChat screen, and the order stays unpaid. Across retries u1001 keeps a single order.
 */
package com.torsaria.explore.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.other.PaySeeDialogActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.PayTypeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buying a course - with points it unlocks the group; with money the payment screen leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BuyCourseTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The tests add properties to the returned row to set the points balance (shb) before paying,
     * and later read it back to see the deduction.
     */
    private JsonObject user() {
        return screens.server.db.find("users", "code", "u1001");
    }

    /**
     * get(0) needs the order to exist, so this is only called after the pay button has made the
     * buyStudy call.
     */
    private JsonObject order() {
        return screens.server.db.where("orders", o -> "u1001".equals(Db.str(o, "_user")) && "sg1002".equals(Db.str(o, "_relation"))).get(0);
    }

    /** The paid group sg1002 from the Study tab, its pay button tapped: the PayTypeDialog's window. */
    private Dialog payTypeDialog(CourseGroupActivity group) {
        screens.waitUntil(() -> group.findViewById(R.id.toPay).getVisibility() == View.VISIBLE);
        screens.click(R.id.toPay);
        // The dialog is looked for only after the buy call has reached the server.
        screens.waitForCall("POST /study/buyStudy");
        Dialog d = screens.waitForDialog(group, PayTypeDialog.class).getDialog();
        // The dialog offers 99 in money or 300 in points.
        assertEquals("99", ((TextView) d.findViewById(R.id.tv_rmb_count)).getText().toString());
        assertEquals("300", ((TextView) d.findViewById(R.id.tv_jf_count)).getText().toString());
        return d;
    }

    @Test
    public void payingWithPointsUnlocksTheGroupWhenTheySuffice() {
        // 100 points is below the price of 300, so the first try must fail.
        user().addProperty("shb", 100);
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, CourseSteps.studyTab(screens, "u1001"), 0);
        Dialog dialog = payTypeDialog(group);
        // rl_jf selects points, and the choice stays set on this dialog for the retry.
        dialog.findViewById(R.id.rl_jf).performClick();
        dialog.findViewById(R.id.to_pay).performClick();
        screens.waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Db.num(order(), "_status"));
        assertEquals(100, Db.num(user(), "shb"));
        // After the failed try the order is still open, the balance is still 100, and pay is still
        // offered.
        assertEquals(View.VISIBLE, group.findViewById(R.id.toPay).getVisibility());

        user().addProperty("shb", 500);
        // The same dialog is tapped again after the balance is raised to 500.
        dialog.findViewById(R.id.to_pay).performClick();
        screens.waitForCall("POST /pay/order/get");
        screens.waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, group.findViewById(R.id.toComment).getVisibility());
        assertEquals(View.GONE, group.findViewById(R.id.toPay).getVisibility());
        assertEquals(1, Db.num(order(), "_status"));
        assertEquals("shb", Db.str(order().getAsJsonObject("data"), "paytype"));
        // 500 − 300 leaves 200.
        assertEquals(200, Db.num(user(), "shb"));
        // The retry reused the order made before it, so u1001 still has one.
        assertEquals(1, screens.server.db.where("orders", o -> "u1001".equals(Db.str(o, "_user"))).size());
        group.finish();

        // next time the group is bought: its lessons show as such and no pay is offered
        CourseGroupActivity again = CourseSteps.group(screens, "sg1002");
        // pricetype 3 is what a bought group's lessons report, while an unbought paid group
        // reports 1, as CourseGroupTest expects.
        assertEquals("3", CourseSteps.lessons(again).getData().get(0).getStudyGroup().getPricetype());
        screens.waitUntil(() -> again.findViewById(R.id.toComment).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.toPay).getVisibility());
    }

    @Test
    public void payingWithMoneyGoesToTheBillingServicesAndStaysUnpaid() {
        CourseGroupActivity group = CourseSteps.groupFromTab(screens, CourseSteps.studyTab(screens, "u1001"), 0);
        // Tapping pay without selecting rl_jf goes on with money and opens the payment screen.
        payTypeDialog(group).findViewById(R.id.to_pay).performClick();
        PaySeeDialogActivity pay = screens.waitFor(PaySeeDialogActivity.class);
        assertEquals("99元/条", ((TextView) pay.findViewById(R.id.payNumber)).getText().toString());
        // Confirming with the default choice calls the Alipay endpoint, and the screen then
        // closes.
        pay.findViewById(R.id.sure).performClick();
        screens.waitForCall("POST /pay/ali/apppayorder");
        screens.waitUntil(pay::isFinishing);
        assertEquals(0, Db.num(order(), "_status"));
        assertEquals(View.VISIBLE, group.findViewById(R.id.toPay).getVisibility());

        payTypeDialog(group).findViewById(R.id.to_pay).performClick();
        PaySeeDialogActivity wx = screens.waitFor(PaySeeDialogActivity.class);
        // tv_wx switches the payment screen to WeChat before confirming.
        wx.findViewById(R.id.tv_wx).performClick();
        wx.findViewById(R.id.sure).performClick();
        screens.waitForCall("POST /pay/wechat/apppay");
        screens.waitUntil(wx::isFinishing);
        // The WeChat app is not installed in the Robolectric environment, so the app shows this
        // toast.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals("one open order for the group", 1, screens.server.db.where("orders", o -> "u1001".equals(Db.str(o, "_user"))).size());
        assertEquals(0, Db.num(order(), "_status"));
        assertEquals(View.VISIBLE, group.findViewById(R.id.toPay).getVisibility());
        // The order-confirmation call that marks a points payment paid is never made on the money
        // path.
        assertTrue(screens.server.calls().stream().noneMatch(c -> c.equals("POST /pay/order/get")));
    }
}
