/*
 * Binds two KdTaskAdapter orders to one view holder in turn, as a RecyclerView does when it reuses
 * a card, and checks that the setter text is replaced each time instead of kept.
 */
package org.linphone.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.beans.kd.KdOrderBean;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KdTaskAdapterTest {

    /**
     * Builds an order that differs only in azl and azg; zt, gdlx and tv are the same for every
     * order.
     */
    private static KdOrderBean order(String azl, String azg) {
        return new Gson().fromJson("{\"zt\":\"派单中\",\"gdlx\":\"安装\",\"tv\":\"0\",\"azl\":\"" + azl + "\",\"azg\":\"" + azg + "\"}", KdOrderBean.class);
    }

    @Test
    public void aRecycledCardWithoutInstallersShowsNoOtherOrdersInstaller() {
        KdTaskAdapter adapter = new KdTaskAdapter(Arrays.asList(order("李", "王"), order(" ", "")));
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        BaseViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        TextView setter = holder.itemView.findViewById(R.id.kd_task_recycler_item_text_setter);

        adapter.bindViewHolder(holder, 0);
        // First card: azl and azg, one character each, are shown joined by three spaces.
        assertEquals("李   王", setter.getText().toString());
        adapter.bindViewHolder(holder, 1);
        // Second card: azl is a single space and azg is empty, so the field must read "" rather
        // than keep the first card's text.
        assertEquals("", setter.getText().toString());
    }
}
