/*
 * Tests the face enrolment screens for one door device. The device is named by the "facesb" extra,
 * which is sent with each request. The list test loads FaceList and deletes a face through the
 * long-press menu. It then expects the reloaded list to show the empty-state text. The add test
 * first checks the form's validation toast, then picks and crops a photo and fills in name and
 * phone. It expects FaceAdd to carry the device, name, phone and a non-empty image before
 * FaceResultActivity opens. The signed-in user and server come from MiscJobsBase.
 */
package org.linphone.activity.face;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.ltlinphone.R;


import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.AppDriver;
import org.linphone.activity.MiscJobsBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face enrolment of a door device (service WyService): the list, deleting, adding. */
@RunWith(RobolectricTestRunner.class)
public class FaceJobsTest extends MiscJobsBase {

    @Test
    public void listShowsTheDevicesFacesAndDeleteReloadsIt() throws Exception {
        // ok wraps this array as "data" in a code 500 reply, and the empty url gives the face no
        // picture.
        ok("WyService", "FaceList", "[{\"id\":\"7\",\"realname\":\"张三\",\"phone\":\"13900000001\",\"url\":\"\"}]");
        // FaceDel answers with null data, since only the call itself is checked.
        ok("WyService", "FaceDel", "null");
        Intent intent = new Intent().putExtra("facesb", "SB01");
        FaceMainActivity a = Robolectric.buildActivity(FaceMainActivity.class, intent).setup().get();
        waitFor(() -> shows(a, "张三"));
        assertEquals("SB01", server.lastCall("FaceList").params.get("facesb"));
        assertTrue(shows(a, "13900000001"));

        // The FaceList reply is swapped before the delete, so the reload that follows gets the
        // empty list.
        ok("WyService", "FaceList", "[]");
        // The long-click belongs to the list row, so row walks up from the name's TextView to the
        // RecyclerView child.
        row(a, "张三").performLongClick();
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The menu's items may not be laid out at once, so the test waits for the item text before
        // clicking its parent.
        waitFor(() -> find(menu.getWindow().getDecorView(), "删除") != null);
        ((android.view.View) find(menu.getWindow().getDecorView(), "删除").getParent()).performClick();
        waitFor(() -> !shows(a, "张三"));
        // The id sent for deletion is the face's id from FaceList, "7".
        assertEquals("7", server.lastCall("FaceDel").params.get("id"));
        assertTrue(shows(a, "暂无人脸数据"));
    }

    /**
     * The test runs with Robolectric's native graphics, so bitmap work in the pick-and-crop step
     * acts on real pixel data.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addSendsTheCroppedPhotoNameAndPhoneThenShowsTheResult() throws Exception {
        ok("WyService", "FaceAdd", "null");
        Intent intent = new Intent().putExtra("facesb", "SB01");
        FaceAddActivity a = Robolectric.buildActivity(FaceAddActivity.class, intent).setup().get();
        find(a.getWindow().getDecorView(), "提交").performClick();
        // Submitting the empty form puts all three missing-field messages in one toast, one per
        // line, and sends no request.
        assertEquals("未添加人脸图片\n姓名不能为空\n手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCall("FaceAdd"));

        a.findViewById(R.id.activity_face_add_icon).performClick();
        // The photo icon starts the multi-image selector for a result, and peeking leaves that
        // request in place.
        assertEquals(MultiImageSelectorActivity.class.getName(),
                shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        AppDriver.pickAndCrop(a);

        ((EditText) a.findViewById(R.id.activity_face_add_edit_name)).setText("李四");
        ((EditText) a.findViewById(R.id.activity_face_add_edit_phone)).setText("13900000002");
        find(a.getWindow().getDecorView(), "提交").performClick();
        // A successful FaceAdd finishes the add screen.
        waitFor(a::isFinishing);
        assertEquals("SB01", server.lastCall("FaceAdd").params.get("facesb"));
        assertEquals("李四", server.lastCall("FaceAdd").params.get("name"));
        assertEquals("13900000002", server.lastCall("FaceAdd").params.get("phone"));
        // The cropped photo is sent as a non-empty string in the "img" param.
        assertFalse(server.lastCall("FaceAdd").params.get("img").isEmpty());
        assertEquals(FaceResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
