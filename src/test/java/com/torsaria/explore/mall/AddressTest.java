/*
 * Walks the address book reached from the redeem screen: it creates an address, picking the area
 * through SelectAreaDialog's province, city and district lists, then edits one address and deletes
 * another. After each step it checks both the list on screen and the rows in the stub server's
 * addresses table. Each finished CreateAddressActivity's result is handed to AddressManageActivity
 * with PointMallTest.returnResult, and only then is the list expected to change.
 */
package com.torsaria.explore.mall;

import static com.torsaria.explore.Screens.count;
import static com.torsaria.explore.Screens.text;
import static com.torsaria.explore.mall.PointMallTest.returnResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.mall.AddressManageActivity;
import com.torsaria.explore.activity.mall.CreateAddressActivity;
import com.torsaria.explore.stub.Db;
import com.torsaria.explore.view.dialog.SelectAreaDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The addresses, from the redeem screen: create (area from SelectAreaDialog), edit, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class AddressTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * Sets the field's text directly rather than typing it key by key.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Picks a row in one of the area dialog's lists once the server's areas are in. */
    private void pickArea(SelectAreaDialog dialog, int listId, int position) {
        RecyclerView list = dialog.getView().findViewById(listId);
        // Waits for visibility and for enough rows, because each level's list fills only once the
        // server's areas for the previous pick come in; clicking earlier would miss the position.
        screens.waitUntil(() -> list.getVisibility() == View.VISIBLE && count(list) > position);
        screens.clickItem(list, position);
    }

    /**
     * Filters the stub server's addresses table by the owning user stored in the _user field.
     */
    private List<JsonObject> addresses(String user) {
        return screens.server.db.where("addresses", a -> user.equals(Db.str(a, "_user")));
    }

    @Test
    public void createEditAndDeleteAnAddressAndTheListFollows() {
        // u1006 starts with two addresses, and the first one is the default.
        PointMallTest.openConvert(screens, "u1006", 1);
        screens.click(R.id.ll_address);
        AddressManageActivity manage = screens.waitFor(AddressManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.recycler);
        screens.waitUntil(() -> count(list) == 2);
        assertEquals("文三路100号", text(list, 0, R.id.address));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.isDef).getVisibility());

        // create: the area is refused until picked, then picked province -> city -> district
        screens.click(R.id.toCreate);
        CreateAddressActivity create = screens.waitFor(CreateAddressActivity.class);
        type(create, R.id.name, "周小设");
        type(create, R.id.phone, "13800000006");
        type(create, R.id.addressDetail, "江南大道3号");
        screens.click(R.id.btn_title_bar_right);
        // Name, phone and detail are already filled, so the missing area alone refuses the save,
        // with a toast, and the screen stays open.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        screens.click(R.id.selectAddress);
        // The dialog is taken as the create screen's first fragment, which holds only while no
        // other fragment is attached.
        SelectAreaDialog dialog = (SelectAreaDialog) create.getSupportFragmentManager().getFragments().get(0);
        pickArea(dialog, R.id.province_recycler, 0);
        pickArea(dialog, R.id.city_recycler, 0);
        // Position 2 among the districts of the first city gives the district asserted below.
        pickArea(dialog, R.id.area_recycler, 2);
        assertEquals("浙江省杭州市滨江区", text(create, R.id.selectAddress));
        screens.click(R.id.btn_title_bar_right);
        screens.waitUntil(create::isFinishing);
        // Feeds the create screen's result to the manager, which should then show three rows with
        // the new one first.
        returnResult(screens, manage, create);
        screens.waitUntil(() -> count(list) == 3);
        // a new address is the default unless switched off; the old default gives way
        assertEquals("江南大道3号", text(list, 0, R.id.address));
        JsonObject made = screens.server.db.find("addresses", "address", "江南大道3号");
        // The area field stores only the district, while the selectAddress label joins province,
        // city and district.
        assertEquals("滨江区", Db.str(made, "area"));
        assertTrue(Db.flag(made, "isdef"));
        assertFalse(Db.flag(screens.server.db.find("addresses", "code", "addr9001"), "isdef"));

        // edit the second row (the newest of the others)
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.to_edit).performClick();
        screens.idle();
        // The form is opened with the row's edit button, not a row click, since a row click on the
        // redeem path selects the address instead.
        CreateAddressActivity edit = screens.waitFor(CreateAddressActivity.class);
        assertEquals("浙江省宁波市鄞州区", text(edit, R.id.selectAddress));
        type(edit, R.id.addressDetail, "天童南路9号");
        screens.click(R.id.btn_title_bar_right);
        screens.waitUntil(edit::isFinishing);
        returnResult(screens, manage, edit);
        screens.waitUntil(() -> "天童南路9号".equals(text(list, 1, R.id.address)));
        // Still three rows: an edit updates the stored address instead of adding one.
        assertEquals(3, addresses("u1006").size());

        // delete it
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.to_edit).performClick();
        screens.idle();
        // Deleting starts from the same form, and its delete button asks for confirmation first.
        CreateAddressActivity delete = screens.waitFor(CreateAddressActivity.class);
        PointMallTest.confirm(screens, R.id.delete);
        screens.waitUntil(delete::isFinishing);
        returnResult(screens, manage, delete);
        screens.waitUntil(() -> count(list) == 2);
        // The edited row was addr9002; after deletion the table has no row with that code.
        assertEquals(null, screens.server.db.find("addresses", "code", "addr9002"));
    }
}
