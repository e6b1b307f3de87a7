package com.welbevik.india.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevik.india.R;
import com.welbevik.india.StoreTest;
import com.welbevik.india.ui.address.AddressFragment;
import com.welbevik.india.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * My addresses: an address deleted from the list is gone from the store too.
 */
public class AddressTest extends StoreTest {

    @Test
    public void aDeletedAddressIsGone() {
        HomeActivity home = logIn();
        home.findViewById(R.id.activity_home_btn_my_address).performClick();
        idleUntil("the addresses", () -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AddressFragment);
        RecyclerView list = home.findViewById(R.id.address_list);
        idleUntil("the address", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.address_btn_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dBtnOk).performClick();
        idleUntil("the empty list", () -> list.getAdapter().getItemCount() == 0);

        home.findViewById(R.id.activity_home_btn_my_address).performClick();
        idle();
        idleUntil("the addresses again", () -> list.getAdapter().getItemCount() == 0);
    }
}
