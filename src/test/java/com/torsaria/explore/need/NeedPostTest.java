/*
 * Posts a need from Main's middle button through the type's card, the form, the preview and
 * publish, then checks the row stored in the stub server's needs table and the need list. generate
 * taps the form's title-bar button and, when given text, compares the latest toast with it. The
 * first test fills one field after each refusal, so it walks the form's checks in the order
 * content, pictures, style tag, category tag, area. tapTag and chooseCity drive the tag lists and
 * the area dialog, and NeedListTest's static helpers read the list. A designer and a company show
 * the two card layouts, and the company's need is stored with its company.
 */
package com.torsaria.explore.need;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.need.NeedActivity;
import com.torsaria.explore.activity.need.NeedInfoActivity;
import com.torsaria.explore.activity.need.NeedPreActivity;
import com.torsaria.explore.activity.need.SendNeedActivity;
import com.torsaria.explore.adapter.needs.NeedAdapter;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.SelectCityDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Main's middle button, the card for the user's type, the form, the preview, publish, then the need list. */
@RunWith(RobolectricTestRunner.class)
public class NeedPostTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * A null argument means the form is expected to accept and move on, so no toast is compared.
     */
    private void generate(String refused) {
        screens.click(R.id.btn_title_bar_right);
        if (refused != null) {
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
        }
    }

    private static void tapTag(RecyclerView list, int pos) {
        // Laying out first binds the holder at pos; findViewHolderForAdapterPosition returns null
        // for a position with no bound view. The tap goes to the item's name view, not to the item
        // itself.
        Screens.layout(list);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.name).performClick();
    }

    /** Picks the city of a province in the area dialog. */
    private void chooseCity(NeedInfoActivity form, int province, int city) {
        screens.click(R.id.card_location);
        SelectCityDialog dialog = null;
        // The loop keeps the last SelectCityDialog among the fragments. If the dialog is not open,
        // it stays null and the next line throws.
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectCityDialog) {
                dialog = (SelectCityDialog) f;
            }
        }
        // The province and city lists live in the dialog's own window, so they are searched from
        // its decor view and not from the activity's.
        View box = dialog.getDialog().getWindow().getDecorView();
        RecyclerView provinces = box.findViewById(R.id.province_recycler);
        // Four provinces must be loaded before one is tapped. The city list is used only once it
        // is visible with at least one city.
        screens.waitUntil(() -> provinces.getAdapter().getItemCount() == 4);
        screens.clickItem(provinces, province);
        RecyclerView cities = box.findViewById(R.id.city_recycler);
        screens.waitUntil(() -> cities.getVisibility() == View.VISIBLE && cities.getAdapter().getItemCount() > 0);
        screens.clickItem(cities, city);
    }

    private void openForm(String user) {
        screens.loginAs(user);
        screens.launch();
        // R.id.fab is the middle button that leads to SendNeedActivity.
        screens.click(R.id.fab);
    }

    @Test
    public void aDesignerPostsANeedWithPicturesAndFindsItInTheList() throws IOException {
        openForm("u1001");
        SendNeedActivity send = screens.waitFor(SendNeedActivity.class);
        // a designer gets the one card 拿货
        assertEquals(View.VISIBLE, send.findViewById(R.id.company_need).getVisibility());
        // A designer's only card sits at position 0; the form's title confirms it is 拿货.
        screens.clickItem(send.findViewById(R.id.recycler), 0);
        NeedInfoActivity form = screens.waitFor(NeedInfoActivity.class);
        assertEquals("拿货", ((TextView) form.findViewById(R.id.tv_title_bar_title)).getText().toString());

        // Each generate before a field is filled expects that field's message, so the fields are
        // filled in the order the form checks them.
        generate("请填写内容");
        ((EditText) form.findViewById(R.id.et_content)).setText("求一批北欧风格的布艺沙发");
        generate("至少上传一张图片");
        // pictures come in two picks; the grid shows each after the ones before it
        RecyclerView pics = form.findViewById(R.id.pic_recycler);
        // On the empty grid, position 0 is the add cell, and the first pick adds two pictures. The
        // add cell then sits at position 2, which the second pick taps. That leaves 3 pictures
        // plus the add cell, 4 items in all.
        screens.clickItem(pics, 0);
        screens.pickPictures(form, "p1.png", "p2.png");
        Screens.layout(pics);
        screens.clickItem(pics, 2);
        screens.pickPictures(form, "p3.png");
        Screens.layout(pics);
        assertEquals(4, pics.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Positions 0 to 2 show an image and position 3 shows the add button, so each pick's
            // pictures follow the earlier ones.
            assertEquals(View.VISIBLE, pics.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img).getVisibility());
        }
        assertEquals(View.VISIBLE, pics.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_add).getVisibility());
        generate("请选择风格标签");
        // Style tags 0 and 3 are expected to be stored as the label "极简,美式".
        tapTag(form.findViewById(R.id.style_recycler), 0);
        tapTag(form.findViewById(R.id.style_recycler), 3);
        generate("请选择品类标签");
        // Two type tags are tapped, but the stored subject is checked against the single value 家具.
        tapTag(form.findViewById(R.id.type_recycler), 1);
        tapTag(form.findViewById(R.id.type_recycler), 0);
        generate("请选择地区");
        // Province 0, city 0 is expected to show 杭州市.
        chooseCity(form, 0, 0);
        assertEquals("杭州市", ((TextView) form.findViewById(R.id.tv_location)).getText().toString());

        generate(null);
        NeedPreActivity preview = screens.waitFor(NeedPreActivity.class);
        screens.waitUntil(() -> preview.findViewById(R.id.tv_content) != null);
        assertEquals("求一批北欧风格的布艺沙发", ((TextView) preview.findViewById(R.id.tv_content)).getText().toString());
        screens.click(R.id.text_button);
        // Publishing from the preview sends PUT /product/add. The app then shows NeedActivity and
        // the toast 已发布.
        screens.waitForCall("PUT /product/add");
        NeedActivity needs = screens.waitFor(NeedActivity.class);
        assertEquals("已发布", ShadowToast.getTextOfLatestToast());

        // The new need is expected at index 0 of the table.
        JsonObject stored = screens.server.db.table("needs").get(0);
        assertEquals("u1001", Db.str(stored, "_owner"));
        assertEquals(5, Db.num(stored, "type"));
        assertEquals("极简,美式", Db.str(stored, "label"));
        assertEquals("家具", Db.str(stored, "subject"));
        // A designer's need carries no company object.
        assertFalse(stored.has("company"));
        // The stored imgs are comma-joined. Each URL points under the stub server's files path,
        // not at the picked local files.
        String[] imgs = Db.str(stored, "imgs").split(",");
        assertEquals(3, imgs.length);
        for (String img : imgs) {
            assertTrue(img, img.startsWith(screens.server.baseUrl() + "files/"));
        }
        // Tab 4 is 拿货. Its first item must be the new need, shown with the poster's nickname 林设计.
        screens.clickItem(needs.findViewById(R.id.tab_recycler), 4);
        NeedModel first = ((NeedAdapter) NeedListTest.tab(screens, needs, "拿货").getAdapter()).getData().get(0);
        assertEquals(Db.str(stored, "code"), first.getCode());
        assertEquals("林设计", first.getUserSecurity().getUserBasic().getNikename());
    }

    @Test
    public void aCompanysNeedIsPostedForItsCompany() throws IOException {
        // u1002 is a company user, so the send screen shows two named cards instead of a list.
        openForm("u1002");
        SendNeedActivity send = screens.waitFor(SendNeedActivity.class);
        // a company gets the cards 招商 and 出货
        assertEquals("招商", ((TextView) send.findViewById(R.id.name_1)).getText().toString());
        assertEquals("出货", ((TextView) send.findViewById(R.id.name_2)).getText().toString());
        // need_1 is the card labelled 招商 by name_1.
        screens.click(R.id.need_1);
        NeedInfoActivity form = screens.waitFor(NeedInfoActivity.class);
        ((EditText) form.findViewById(R.id.et_content)).setText("诚招华东区经销商");
        screens.clickItem(form.findViewById(R.id.pic_recycler), 0);
        screens.pickPictures(form, "p1.png");
        tapTag(form.findViewById(R.id.style_recycler), 2);
        tapTag(form.findViewById(R.id.type_recycler), 0);
        // Province 1, city 1 is stored as 佛山市.
        chooseCity(form, 1, 1);
        generate(null);
        screens.waitFor(NeedPreActivity.class);
        screens.click(R.id.text_button);
        NeedActivity needs = screens.waitFor(NeedActivity.class);

        JsonObject stored = screens.server.db.table("needs").get(0);
        assertEquals(1, Db.num(stored, "type"));
        assertEquals("佛山市", Db.str(stored, "city"));
        // A company's need nests a company object, here with code shop1001.
        assertEquals("shop1001", Db.str(stored.getAsJsonObject("company"), "code"));
        // the company's recommended tab lists what dealers and designers look for; its 招商 tab shows the new need under the company's name
        assertFalse(NeedListTest.codes(NeedListTest.tab(screens, needs, "推荐")).contains(Db.str(stored, "code")));
        screens.clickItem(needs.findViewById(R.id.tab_recycler), 1);
        RecyclerView list = NeedListTest.tab(screens, needs, "招商");
        assertEquals(Db.str(stored, "code"), NeedListTest.codes(list).get(0));
        Screens.layout(list);
        // The poster's name is a sibling of the head image, reached through its parent. For a
        // company's need it shows the company name 木作家居.
        View poster = (View) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.head).getParent();
        assertEquals("木作家居", ((TextView) poster.findViewById(R.id.name)).getText().toString());
    }
}
