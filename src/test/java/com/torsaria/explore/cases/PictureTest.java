/*
 * Follows one user from the home screen through the gallery, an inspiration's picture list, a
 * single picture, the crop screen and a new community post, asserting what each screen received. A
 * single Screens rule logs the user in, launches the app and lets each step wait for the next
 * activity, server call or toast before asserting. Each screen is reached from the one before, so
 * the steps must stay in the written order.
 */
package com.torsaria.explore.cases;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.cases.GalleryActivity;
import com.torsaria.explore.activity.cases.InspirationActivity;
import com.torsaria.explore.activity.cases.InspirationCropActivity;
import com.torsaria.explore.activity.cases.InspirationPictureActivity;
import com.torsaria.explore.activity.community.SendCommunityActivity;
import com.torsaria.explore.activity.other.LookPicActivity;
import com.torsaria.explore.view.crop.CropImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** An inspiration of the gallery, and its picture - shown large, saved to the phone's gallery, cropped, the crop looked at and sent on. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void aPictureIsSavedCroppedAndTheCropSentOn() {
        screens.loginAs("u1001");
        screens.launch();
        screens.click(R.id.image_5);
        RecyclerView list = screens.waitFor(GalleryActivity.class).findViewById(R.id.recycler);
        // Clicking position 0 needs the adapter to have rows, so the wait holds until more than
        // one item is loaded.
        screens.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        screens.clickItem(list, 0);
        InspirationActivity inspiration = screens.waitFor(InspirationActivity.class);
        RecyclerView pictures = inspiration.findViewById(R.id.recycler);
        screens.waitForCall("GET /nativecontent/newsByCode");
        // The newsByCode reply fills the list with five items while the tip reports four pictures,
        // so the item count and the picture count differ by one.
        screens.waitUntil(() -> pictures.getAdapter().getItemCount() == 5);
        assertEquals("共4张图片", ((TextView) inspiration.findViewById(R.id.tip)).getText().toString());
        screens.clickItem(pictures, 2);
        InspirationPictureActivity picture = screens.waitFor(InspirationPictureActivity.class);
        // The picked picture reaches the next screen as the send_obj extra, which ties adapter
        // position 2 to nc1001_2.png under the test server's base URL.
        assertEquals(screens.server.baseUrl() + "img/nc1001_2.png", picture.getIntent().getStringExtra("send_obj"));

        screens.click(R.id.tv_down);
        // The save is seen only through the latest toast, so the wait polls it until the success
        // text appears.
        screens.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        screens.click(R.id.tv_crop);
        InspirationCropActivity crop = screens.waitFor(InspirationCropActivity.class);
        CropImageView image = crop.findViewById(R.id.cropImageView);
        screens.waitUntil(() -> image.getDrawable() != null);
        // The crop view must have its drawable and be given a size by a layout pass before the
        // second tv_crop tap, now on the crop screen, can make a crop.
        Screens.layout(image);
        screens.click(R.id.tv_crop);
        RecyclerView crops = crop.findViewById(R.id.recycler);
        assertEquals(1, crops.getAdapter().getItemCount());

        // the crop, looked at
        screens.clickItem(crops, 0);
        LookPicActivity look = screens.waitFor(LookPicActivity.class);
        // 1/1 means the viewer opened the first of exactly one image, the crop just made.
        assertEquals("1/1", ((TextView) look.findViewById(R.id.tv_index)).getText().toString());
        screens.click(R.id.tv_back);

        // sent on to a new post
        screens.click(R.id.toSend);
        // The toSend tap shows a choice dialog; tv_right confirms it, and idle lets the resulting
        // activity start before it is waited for.
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.tv_right).performClick();
        screens.idle();
        SendCommunityActivity send = screens.waitFor(SendCommunityActivity.class);
        ArrayList<String> paths = send.getIntent().getStringArrayListExtra("send_obj_other");
        // The single crop arrives as one path in send_obj_other.
        assertEquals(1, paths.size());
    }
}
