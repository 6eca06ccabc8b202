/*
 * Reacts when a spec option of one suit entry is checked. It records the choice and then enables
 * or disables each option in the other spec row by looking up that combination's stock in the
 * static suitDetailResult. It then resets the entry's quantity to 1 and asks the activity to bind
 * the matching goods assemble to the entry's views. specIndex picks the spec row and groupIndex
 * picks the suit entry, so both must be valid indexes into the activity's lists and the relation
 * goods list.
 */
package com.shop.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Each instance is tied to one option button and carries the views of its suit entry, so the
 * update needs no view lookups.
 */
class SuitSpecCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsDetailActivity activity;
    final TextView statusView;
    /**
     * 0 selects the first spec row; any other value is handled as the second row.
     */
    final int specIndex;
    /**
     * Index of the suit entry, shared by filterLayouts1/2, checkedList1/2, selectedQuantities and
     * the relation goods list.
     */
    final int groupIndex;
    final TextView priceView;
    final TextView quantityView;
    final TextView stockView;
    final TextView stockCountView;
    final TextView priceLabel;
    final TextView oldPriceView;
    final TextView originalPriceView;
    final ImageView imageView1;
    final ImageView imageView2;
    final ImageView imageView3;

    SuitSpecCheckedListener(GoodsDetailActivity activity, TextView statusView, int specIndex, int groupIndex, TextView priceView,
            TextView quantityView, TextView stockView, TextView stockCountView, TextView priceLabel, TextView oldPriceView, TextView originalPriceView,
            ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        this.activity = activity;
        this.statusView = statusView;
        this.specIndex = specIndex;
        this.groupIndex = groupIndex;
        this.priceView = priceView;
        this.quantityView = quantityView;
        this.stockView = stockView;
        this.stockCountView = stockCountView;
        this.priceLabel = priceLabel;
        this.oldPriceView = oldPriceView;
        this.originalPriceView = originalPriceView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored; only the newly checked option triggers any work.
        if (isChecked) {
            // The placeholder is cleared whichever row was checked.
            if (statusView.getText().toString().equals("请选择")) statusView.setText("");
            // Disable options of the other spec that are out of stock in combination with the chosen one
            if (specIndex == 0) {
                // Marks the first spec of this entry as chosen.
                activity.checkedList1.set(groupIndex, true);
                statusView.setText(buttonView.getText().toString());
                String spec = buttonView.getText().toString();
                // For each option in the second row, every goods assemble of the entry is scanned
                // for the pair (chosen, option). A stock of "0" disables the option and any other
                // stock enables it; options with no matching assemble keep their current state.
                // For example, with "Red" chosen, ("Red","M") at "0" disables M and ("Red","S") at
                // "5" enables S.
                for (int i = 0; i < activity.filterLayouts2.get(groupIndex).getChildCount(); i++) {
                    String theOtherSpec = ((RadioButton) activity.filterLayouts2.get(groupIndex).getChildAt(i)).getText().toString();
                    for (int j = 0; j < GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().size(); j++) {
                        // Every assemble must carry at least two spec values, or get(1) throws.
                        if (GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_spec().get(0).equals
                                (spec) && GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_spec().get
                                (1).equals(theOtherSpec)) {
                            if (GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_storage().equals
                                    ("0")) {
                                activity.filterLayouts2.get(groupIndex).getChildAt(i).setEnabled(false);
                            } else {
                                activity.filterLayouts2.get(groupIndex).getChildAt(i).setEnabled(true);
                            }
                        }
                    }
                }
            } else {
                // Mirror of the first branch: it marks the second spec as chosen and checks the
                // first row's options, with the chosen value now in spec position 1 and each
                // option in position 0.
                activity.checkedList2.set(groupIndex, true);
                priceView.setText(buttonView.getText().toString());
                String spec = buttonView.getText().toString();
                for (int i = 0; i < activity.filterLayouts1.get(groupIndex).getChildCount(); i++) {
                    String theOtherSpec = ((RadioButton) activity.filterLayouts1.get(groupIndex).getChildAt(i)).getText().toString();
                    for (int j = 0; j < GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().size(); j++) {
                        if (GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_spec().get(0).equals
                                (theOtherSpec) && GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_spec
                                ().get(1).equals(spec)) {
                            if (GoodsDetailActivity.suitDetailResult.getRelation_goods_list().get(groupIndex).getGoods_assemble().get(j).getGoods_storage().equals
                                    ("0")) {
                                ((RadioButton) activity.filterLayouts1.get(groupIndex).getChildAt(i)).setEnabled(false);
                            } else {
                                ((RadioButton) activity.filterLayouts1.get(groupIndex).getChildAt(i)).setEnabled(true);
                            }
                        }
                    }
                }
            }
            // Stores the chosen text in the slot for this spec row.
            activity.specValues.set(specIndex, buttonView.getText().toString());
            // Any spec change resets the entry to quantity 1, both on screen and in
            // selectedQuantities, so a count picked for the old combination is not carried over.
            quantityView.setText("1");
            // The stock label is rebuilt from stockCountView's current text, before
            // bindGoodsAssemble runs.
            stockView.setText("库存:" + stockCountView.getText() + "件");
            activity.selectedQuantities.set(groupIndex, 1);
            // Called last, after the checked flags, spec values and quantity have been updated for
            // this entry.
            activity.bindGoodsAssemble(groupIndex, priceLabel, oldPriceView, originalPriceView, stockCountView, quantityView, imageView1, stockView, imageView2,
                    imageView3);
        }
    }
}
