/*
 * Handles a collect tap on the new-person goods page, checking the stored login flag before the
 * goods is added to or removed from the wishlist.
 */
package com.aw.fragment;

import android.content.Intent;
import android.view.View;

import com.aw.activity.login.LoginActivity;
import com.aw.constants.SessionKeys;
import com.aw.util.SharedPrefs;

class GoodsNewPersonLoginClickListener implements View.OnClickListener {
    final GoodsNewPersonFragment fragment;

    GoodsNewPersonLoginClickListener(GoodsNewPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A user who is not logged in is sent to LoginActivity and the checkbox is forced
        // unchecked, so no collect request goes out.
        if (!SharedPrefs.getBoolean(fragment.context,
                SessionKeys.isLoginKey)) {
            fragment.startActivity(new Intent(fragment.context, LoginActivity.class));
            fragment.collectCheckBox.setChecked(false);
        } else if (fragment.collectCheckBox.isChecked()) {
            fragment.uncollectGoods(fragment.commonId);
        } else {
            fragment.collectGoods(fragment.commonId);
        }
    }
}
