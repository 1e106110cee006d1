/*
 * Reuses ShopTypeActivity's paged goods list. It makes the shared layout's search bar visible and
 * turns each search tap into a fresh page-1 load for the typed name.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.ltlinphone.R;

/**
 * Goods search by name: the goods list of ShopTypeActivity, for the typed name (spxx_Lst's mc).
 */
public class ShopSearchActivity extends ShopTypeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate already asks for page 1 with mc empty, before the search button is
        // wired.
        super.onCreate(savedInstanceState);
        setTitle("搜索");
        final EditText edit = (EditText) findViewById(R.id.activity_shop_type_edit_search);
        findViewById(R.id.activity_shop_type_layout_search).setVisibility(View.VISIBLE);
        findViewById(R.id.activity_shop_type_btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text goes into the inherited mc, and onRefresh reloads from page 1,
                // so the new results replace the old ones.
                mc = edit.getText().toString().trim();
                onRefresh();
            }
        });
    }
}
