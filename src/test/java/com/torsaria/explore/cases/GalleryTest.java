/*
 * Drives the gallery as u1001, opened from one of Home's pictures and filled by the paged content
 * request. Its lists can hold inspiration items or companies, so codes reads the code of either
 * kind. The first test steps through type and sub-type chips, the two toggles and a style tag. The
 * second opens an item's page to check its company and collecting, and how consulting reaches a
 * chat depending on how many staff the company has.
 */
package com.torsaria.explore.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.GalleryActivity;
import com.torsaria.explore.activity.cases.GalleryDetailActivity;
import com.torsaria.explore.activity.cases.GalleryTagActivity;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.tim.view.ChatActivity;
import com.torsaria.explore.view.dialog.SelectServiceDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The gallery from Home - types, sub-types, toggles, tags - and a gallery item's page (which opens an inspiration). */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public final Screens screens = new Screens();

    @SuppressWarnings("unchecked")
    static List<String> codes(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) {
            codes.add(o instanceof InspirationModel ? ((InspirationModel) o).getCode() : ((CompanyModel) o).getCode());
        }
        return codes;
    }

    /** Opens the gallery from one of Home's gallery pictures. */
    private GalleryActivity openGallery(int homeImage) {
        screens.loginAs("u1001");
        screens.launch();
        screens.click(homeImage);
        GalleryActivity gallery = screens.waitFor(GalleryActivity.class);
        screens.waitForCall("POST /nativecontent/allbypage");
        return gallery;
    }

    @Test
    public void typesSubTypesTogglesAndTagsFilter() {
        GalleryActivity gallery = openGallery(R.id.image_1);
        RecyclerView list = gallery.findViewById(R.id.recycler);
        RecyclerView subTypes = gallery.findViewById(R.id.style_recycler);
        // The first type lists nc1004 to nc1007, and its sub-types and toggle card are shown.
        screens.waitUntil(() -> codes(list).size() == 4);
        assertEquals("[nc1004, nc1005, nc1006, nc1007]", codes(list).toString());
        assertEquals("沙发", ((BaseQuickAdapter<?, ?>) subTypes.getAdapter()).getData().get(1));
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.choose_card).getVisibility());

        // Sub-type 1 keeps nc1004 and nc1006; tv_choose then narrows to nc1004 alone.
        screens.clickItem(subTypes, 1);
        screens.waitUntil(() -> codes(list).size() == 2);
        assertEquals("[nc1004, nc1006]", codes(list).toString());
        screens.click(R.id.tv_choose);
        screens.waitUntil(() -> codes(list).size() == 1);
        assertEquals("nc1004", codes(list).get(0));
        // tv_import then shows nc1006 alone, so the two toggles pick different items rather than
        // stacking.
        screens.click(R.id.tv_import);
        screens.waitUntil(() -> codes(list).contains("nc1006"));
        assertEquals(1, codes(list).size());

        // another type: its own sub-types, from 全部 again; 灵感 has no toggles
        screens.clickItem(gallery.findViewById(R.id.type_recycler), 4);
        screens.waitUntil(() -> codes(list).contains("nc1009"));
        assertEquals("吊灯", ((BaseQuickAdapter<?, ?>) subTypes.getAdapter()).getData().get(1));
        screens.click(R.id.tv_import);
        screens.waitUntil(() -> codes(list).size() == 2);
        screens.clickItem(gallery.findViewById(R.id.type_recycler), 0);
        screens.waitUntil(() -> codes(list).contains("nc1001"));
        // Type 0 hides the toggle card.
        assertEquals(View.GONE, gallery.findViewById(R.id.choose_card).getVisibility());

        // a style tag lists the items carrying that label
        Screens.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.style_tag).performClick();
        GalleryTagActivity tagged = screens.waitFor(GalleryTagActivity.class);
        RecyclerView tagList = tagged.findViewById(R.id.recycler);
        screens.waitUntil(() -> codes(tagList).size() == 3);
        // Three items carry that row's style label, and the label becomes the tag screen's title.
        assertEquals("[nc1002, nc1005, nc1010]", codes(tagList).toString());
        assertEquals("北欧", ((TextView) tagged.findViewById(R.id.tv_title_bar_title)).getText().toString());
    }

    private GalleryDetailActivity openItem(GalleryActivity gallery, int position) {
        RecyclerView list = gallery.findViewById(R.id.recycler);
        // Waits until the list holds more than position items, so the clicked row exists.
        screens.waitUntil(() -> codes(list).size() > position);
        screens.clickItem(list, position);
        GalleryDetailActivity detail = screens.waitFor(GalleryDetailActivity.class);
        // The item and its collected state must both load before a test reads the page.
        screens.waitForCall("GET /nativecontent/newsByCode");
        screens.waitForCall("PUT /collection/iscollection");
        screens.idle();
        return detail;
    }

    private static ChatInfo chatWith(Activity chat) {
        // The chat screen gets its partner in the chatInfo extra; the tests compare its id with
        // staff user ids.
        return (ChatInfo) chat.getIntent().getSerializableExtra("chatInfo");
    }

    @Test
    public void anItemsCompanyCollectingAndConsulting() {
        GalleryActivity gallery = openGallery(R.id.image_1);
        // The consult step later opens a chat, so the test waits until the IM login is done.
        screens.waitUntil(() -> IMfuction.getInstance().isLogin());
        GalleryDetailActivity detail = openItem(gallery, 0);
        screens.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_company_name)).getText().length() > 0);
        assertEquals("木作家居", ((TextView) detail.findViewById(R.id.tv_company_name)).getText().toString());
        RecyclerView others = detail.findViewById(R.id.recycler);
        // The item's page also lists two other items.
        screens.waitUntil(() -> codes(others).size() == 2);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.to_consult).getVisibility());

        screens.click(R.id.collect);
        screens.waitUntil(() -> detail.findViewById(R.id.collect).isSelected());
        // get(0) relies on the new collection being the table's first row.
        assertEquals("nativecontent", Db.str(screens.server.db.table("collections").get(0), "collectionType"));
        screens.click(R.id.collect);
        screens.waitUntil(() -> !detail.findViewById(R.id.collect).isSelected());
        // Uncollecting leaves no collection rows for u1001.
        assertTrue(screens.server.db.where("collections", c -> "u1001".equals(Db.str(c, "_user"))).isEmpty());

        // two staff: the picker, then the chat with the one picked
        screens.click(R.id.to_consult);
        screens.waitForCall("GET /user/shopuserlist");
        // With two staff a picker dialog opens first; its second entry is u1005.
        SelectServiceDialog picker = screens.waitForDialog(detail, SelectServiceDialog.class);
        RecyclerView staff = picker.getDialog().findViewById(R.id.recycler);
        screens.clickItem(staff, 1);
        assertEquals("u1005", chatWith(screens.waitFor(ChatActivity.class)).getId());
        // Opening the chat is followed by the im/call request.
        screens.waitForCall("POST /im/call");
        screens.top().finish();
        detail.finish();
        screens.idle();

        // one staff: straight to the chat; an item posted on the site lists its companies instead
        GalleryDetailActivity lamp = screens.start(GalleryDetailActivity.class, new Intent().putExtra("send_obj", "nc1008"));
        screens.waitUntil(() -> lamp.findViewById(R.id.to_consult).getVisibility() == View.VISIBLE);
        screens.click(R.id.to_consult);
        assertEquals("u1003", chatWith(screens.waitFor(ChatActivity.class)).getId());
        GalleryDetailActivity onSite = screens.start(GalleryDetailActivity.class, new Intent().putExtra("send_obj", "nc1003"));
        // nc1003 loads its companies through getshops instead.
        screens.waitForCall("POST /nativecontent/getshops");
        RecyclerView companies = onSite.findViewById(R.id.recycler);
        // The adapter null check covers the time before the company list has been set up.
        screens.waitUntil(() -> companies.getAdapter() != null && codes(companies).size() == 2);
        assertEquals(View.VISIBLE, onSite.findViewById(R.id.iv_inside).getVisibility());
        // Such an item shows iv_inside and offers no consult button.
        assertFalse(onSite.findViewById(R.id.to_consult).getVisibility() == View.VISIBLE);
    }
}
