/*
 * Acts when a brand category tab becomes checked. It plays a click sound, broadcasts the menu
 * type, shows the title bar's right control, unlocks the filter drawer, stores the tab's category
 * id and posts a delayed task. Unchecking does nothing.
 */
package com.shop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.aw.bean.BrandDetailBean;

class BrandTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BrandDetailsActivity activity;
    final RadioButton button;
    final int position;
    final BrandDetailBean.Class3 classBean;

    BrandTabCheckListener(BrandDetailsActivity activity, RadioButton button, int position, BrandDetailBean.Class3 classBean) {
        this.activity = activity;
        this.button = button;
        this.position = position;
        this.classBean = classBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Sound effect 0 is SoundEffectConstants.CLICK.
            button.playSoundEffect(0);
            Intent intent = new Intent("com.aw.broadcast.menu_type");
            // shoes is true only for the tab at position 3.
            intent.putExtra("shoes", position == 3);
            activity.sendBroadcast(intent);
            activity.titleBar.setRightVisibility(View.VISIBLE);
            // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the filter drawer can be opened
            // by swipe.
            activity.drawerLayout.setDrawerLockMode(0);
            activity.categoryId = classBean.getGc_id();
            activity.refreshLayout.postDelayed(new BrandTabDelayedTask(this), 150L);
        }
    }
}
