/*
 * The chat screen: hosts ImFragment with the ChatInfo passed as extra "chatInfo" (IMfuction.tochat).
 */
package com.torsaria.explore.tim.view;

import android.os.Bundle;

import com.torsaria.explore.R;
import com.torsaria.explore.tim.IMBaseActivity;

/**
 * Opens the chat screen. It copies the "chatInfo" extra from the Intent into the arguments of a
 * new ImFragment and places that fragment in the layout's container.
 */
public class ChatActivity extends IMBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        Bundle bundle = new Bundle();
        // Copies the extra under the same key, so the fragment reads its arguments as "chatInfo".
        // A missing extra is stored as null.
        bundle.putSerializable("chatInfo", getIntent().getSerializableExtra("chatInfo"));
        ImFragment fragment = new ImFragment();
        fragment.setArguments(bundle);
        // replace swaps out whatever fragment is already in R.id.empty_view.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commit();
    }
}
