/*
 * Drives the door-access screens through MiscJobsBase's ok, waitFor, shows and server, with
 * WyService replies set before each step that needs them. The members test loads a room list and
 * taps a member, which starts the member screen for a result with the member's id and the room's
 * id. It then deletes that member through the long-press menu and waits for the reload to come
 * back empty. The share test fills the visitor form and shares twice, then checks that the last
 * fkfx_add2 request still carries the purpose with one prefix and that a dialog offers a
 * three-entry list.
 */
package org.linphone.activity.unlocking;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.ltlinphone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.activity.MiscJobsBase;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Door access (service WyService): household members, visitor share links. */
@RunWith(RobolectricTestRunner.class)
public class UnlockingJobsTest extends MiscJobsBase {

    @Test
    public void membersAreListedByRoomAndDeletingOneReloads() throws Exception {
        // One room, id R1 with fh 1-101, holding one cy member Y1 that has a single md entry; the
        // member's lxr and the room's fh are what the list must show.
        ok("WyService", "wy_yz_lst", "[{\"id\":\"R1\",\"fh\":\"1-101\",\"cy\":[{\"lxr\":\"王五\",\"lxdh\":\"13911110000\","
                + "\"yzid\":\"Y1\",\"md\":[{\"mdid\":\"M1\",\"mdm\":\"东门\"}]}]}]");
        ok("WyService", "wy_yz_del", "null");
        UnlockingMembersManageActivity a = Robolectric.buildActivity(UnlockingMembersManageActivity.class).setup().get();
        waitFor(() -> shows(a, "王五") && shows(a, "1-101"));

        ListView list = a.findViewById(R.id.activity_unlocking_members_manage_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The intent is taken from the started-for-result queue, so the member screen is expected
        // to return a result to this list.
        Intent member = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UnlockingMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("Y1", member.getStringExtra("yzid"));
        assertEquals("R1", member.getStringExtra("zyzid"));

        // The reply is replaced before the delete, so the reload that follows returns the room
        // with an empty cy list and the screen falls back to its no-members text.
        ok("WyService", "wy_yz_lst", "[{\"id\":\"R1\",\"fh\":\"1-101\",\"cy\":[]}]");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        // The long press opens a PopupWindow, not a dialog, so it is fetched from the
        // application's shadow; clicking its first child is what sends wy_yz_del.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        waitFor(() -> shows(a, "暂时没有成员数据"));
        assertEquals("Y1", server.lastCall("wy_yz_del").params.get("id"));
    }

    @Test
    public void visitorShareSendsThePurposeOnceAndOffersTheLink() throws Exception {
        ok("WyService", "fkfx_add2", "{\"ms\":\"请于今天来访\",\"url\":\"http://127.0.0.1/v/1\"}");
        WyFkfxInfoActivity a = Robolectric.buildActivity(WyFkfxInfoActivity.class,
                new Intent().putExtra("mdid", 3)).setup().get();
        ((EditText) a.findViewById(R.id.activity_wy_fkfx_info_edit_fkxm)).setText("赵六");
        ((EditText) a.findViewById(R.id.activity_wy_fkfx_info_edit_fksj)).setText("下午三点");
        // With this option chosen and 送文件 typed, the purpose goes out as 私事:送文件, which is the
        // option's prefix, a colon and the typed text.
        a.findViewById(R.id.activity_wy_fkfx_rb_2).performClick();
        ((EditText) a.findViewById(R.id.activity_wy_fkfx_info_edit_fksx)).setText("送文件");
        a.findViewById(R.id.activity_wy_fkfx_info_btn_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A second share after the first reply's dialog appears; the wait needs two fkfx_add2
        // calls, and the last one's fksx must not have gained a second prefix.
        a.findViewById(R.id.activity_wy_fkfx_info_btn_share).performClick();
        waitFor(() -> server.calls().stream().filter(c -> c.method.equals("fkfx_add2")).count() == 2);

        // The int extra mdid 3 reaches the server as the string "3".
        assertEquals("3", server.lastCall("fkfx_add2").params.get("mdid"));
        assertEquals("赵六", server.lastCall("fkfx_add2").params.get("fkxm"));
        assertEquals("下午三点", server.lastCall("fkfx_add2").params.get("fksj"));
        assertEquals("私事:送文件", server.lastCall("fkfx_add2").params.get("fksx"));
        assertEquals("1", server.lastCall("fkfx_add2").params.get("isfk"));
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board.getListView());
        assertEquals(3, board.getListView().getAdapter().getCount());
    }
}
