/*
 * Keeps one goods group's two-level spec picker on GoodsDetailNewPersonActivity consistent with
 * the stock in goodsResult's assemble list. Each spec RadioButton gets its own instance. level 0
 * marks a first-level button and any other value a second-level one. groupIndex selects the row
 * pair in specGroups1 and specGroups2 and the group's slots in the flag and quantity lists.
 * Picking a first-level value greys out and locks second-level buttons, while picking a
 * second-level value recolours first-level ones. Each pick then stores the value, resets the
 * quantity to 1 and passes the views to bindGoodsViews.
 */
package com.shop.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.GoodsAssemble;

class NewPersonSpecCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsDetailNewPersonActivity activity;
    /**
     * Made visible and given the second-level text when a button with a non-zero level is checked.
     */
    final TextView extraView;
    /**
     * Each of specGroups1, specGroups2, selectedSpec1Flags, selectedSpec2Flags and quantities
     * needs an entry at this index.
     */
    final int groupIndex;
    final ImageView iconA;
    final ImageView iconB;
    final ImageView iconC;
    /**
     * Also the slot written in selectedSpecs, so that list needs an entry at every level in use.
     */
    final int level;
    final TextView originPriceView;
    final TextView priceLabel;
    final TextView priceView;
    final TextView quantityView;
    final TextView stockHint;
    final TextView stockValue;
    final TextView selectedText;

    NewPersonSpecCheckedListener(GoodsDetailNewPersonActivity activity, TextView selectedText, int level, int groupIndex, TextView extraView, TextView quantityView, TextView stockHint, TextView stockValue, TextView priceView, TextView priceLabel, TextView originPriceView, ImageView iconA, ImageView iconB, ImageView iconC) {
        this.activity = activity;
        this.selectedText = selectedText;
        this.level = level;
        this.groupIndex = groupIndex;
        this.extraView = extraView;
        this.quantityView = quantityView;
        this.stockHint = stockHint;
        this.stockValue = stockValue;
        this.priceView = priceView;
        this.priceLabel = priceLabel;
        this.originPriceView = originPriceView;
        this.iconA = iconA;
        this.iconB = iconB;
        this.iconC = iconC;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a change to checked acts; an unchecked event leaves all state as it was.
        if (isChecked) {
            if (this.selectedText.getText().toString().equals("请选择")) {
                this.selectedText.setText("");
            }

            if (this.level == 0) {
                // Grey is the colour the second-level branch gives a first-level button whose
                // combination has storage "0". Picking one anyway turns every first-level button
                // black and checks the last second-level button in the group.
                if (buttonView.getCurrentTextColor() == this.activity.getResources().getColor(R.color.grey)) {
                    int specStr;
                    for (specStr = 0; specStr < this.activity.specGroups1.get(this.groupIndex).getChildCount(); ++specStr) {
                        ((RadioButton) this.activity.specGroups1.get(this.groupIndex).getChildAt(specStr)).setTextColor(this.activity.getResources().getColor(R.color.black));
                    }

                    ((RadioButton) this.activity.specGroups2.get(this.groupIndex).getChildAt(this.activity.specGroups2.get(this.groupIndex).getChildCount() - 1)).setChecked(true);
                    // This runs after setChecked, so the flag ends false even if a listener on
                    // that button sets it during the call.
                    this.activity.selectedSpec2Flags.set(this.groupIndex, Boolean.valueOf(false));
                }

                this.activity.selectedSpec1Flags.set(this.groupIndex, Boolean.valueOf(true));
                this.selectedText.setText(buttonView.getText().toString());
                String specStr1 = buttonView.getText().toString();
                boolean isSame = false;
                boolean isSameAndHasStock = false;

                // 根据所选一级规格刷新二级规格的库存状态
                int specIndex;
                // Each second-level button is checked again against the assemble list for the new
                // first-level value. Example: Red is picked, the entries are Red/S storage "3" and
                // Red/M storage "0", and the buttons are S, M and L. S becomes black and
                // clickable, M grey and unclickable, and L grey and unclickable because it has no
                // entry.
                for (specIndex = 0; specIndex < this.activity.specGroups2.get(this.groupIndex).getChildCount(); ++specIndex) {
                    String secondSpecText = ((RadioButton) this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex)).getText().toString();
                    int i = 0;
                    isSame = false;
                    isSameAndHasStock = false;

                    while (i < this.activity.goodsResult.getGoods_info().getGoods_assemble().size()) {
                        // get(0) and get(1) require every assemble entry to carry at least two
                        // spec values, which are matched by exact text.
                        if (this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_spec().get(0).equals(specStr1) && this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_spec().get(1).equals(secondSpecText)) {
                            // Only the exact string "0" counts as out of stock. Any other storage
                            // text leaves the button usable.
                            if (this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_storage().equals("0")) {
                                this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex).setClickable(false);
                                ((RadioButton) this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                                isSame = true;
                                isSameAndHasStock = true;
                            } else {
                                this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex).setClickable(true);
                                ((RadioButton) this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.black));
                                isSame = true;
                                isSameAndHasStock = true;
                            }
                        }

                        // The flags are reset for each button. Entries scanned before the first
                        // match grey it out and later non-matching entries leave it alone. A later
                        // matching entry overrides the earlier result.
                        if (!isSameAndHasStock && !isSame) {
                            this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex).setClickable(false);
                            ((RadioButton) this.activity.specGroups2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                        }

                        ++i;
                    }
                }
            } else {
                this.activity.selectedSpec2Flags.set(this.groupIndex, Boolean.valueOf(true));
                String specIndex1 = buttonView.getText().toString();
                this.extraView.setVisibility(View.VISIBLE);
                this.extraView.setText(buttonView.getText().toString());

                // 根据所选二级规格刷新一级规格的库存颜色
                int j;
                // This branch only recolours first-level buttons and never changes their
                // clickability. A button with no matching entry keeps its current colour.
                for (j = 0; j < this.activity.specGroups1.get(this.groupIndex).getChildCount(); ++j) {
                    String firstSpecText = ((RadioButton) this.activity.specGroups1.get(this.groupIndex).getChildAt(j)).getText().toString();

                    for (int k = 0; k < this.activity.goodsResult.getGoods_info().getGoods_assemble().size(); ++k) {
                        if (this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_spec().get(0).equals(firstSpecText) && this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_spec().get(1).equals(specIndex1)) {
                            if (this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_storage().equals("0")) {
                                ((RadioButton) this.activity.specGroups1.get(this.groupIndex).getChildAt(j)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                            } else {
                                ((RadioButton) this.activity.specGroups1.get(this.groupIndex).getChildAt(j)).setTextColor(this.activity.getResources().getColor(R.color.black));
                            }
                        }
                    }
                }
            }

            this.activity.selectedSpecs.set(this.level, buttonView.getText().toString());
            this.quantityView.setText("1");
            this.activity.quantities.set(this.groupIndex, 1);
            // Built from stockValue's text as it stands before bindGoodsViews runs with the same
            // views.
            this.stockHint.setText("库存:" + this.stockValue.getText() + "件");
            this.activity.bindGoodsViews(this.groupIndex, this.priceView, this.priceLabel, this.originPriceView, this.stockValue, this.quantityView, this.iconA, this.stockHint, this.iconB, this.iconC);
        }

    }
}
