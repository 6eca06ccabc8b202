/*
 * Reacts when a spec radio button of one suit item is checked. It records the choice, then looks
 * up each button of the item's other spec group among that item's goods_assemble combinations, and
 * enables or disables the button by whether that combination has stock. Finally it stores the
 * chosen text, resets the quantity to 1 and redraws the item's views through bindGoodsViews.
 */
package com.shop.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aw.bean.SuitDetailBean;
import com.aw.view.RadioGroupFlowLayout;

class NewPersonSuitSpecCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsDetailNewPersonActivity activity;
    final TextView selectedSpecView;
    /**
     * 0 means the first spec group and any other value the second. The value is also used as the
     * slot in selectedSpecs.
     */
    final int specType;
    /**
     * Index of the suit item. It picks the entry in relation_goods_list, specGroups1/2, the
     * selected-flag lists and quantities.
     */
    final int specIndex;
    final TextView specValueView;
    final TextView quantityView;
    final TextView stockLabelView;
    final TextView stockCountView;
    final TextView priceView;
    final TextView originalPriceView;
    final TextView shippingView;
    final ImageView imageView1;
    final ImageView imageView2;
    final ImageView imageView3;

    NewPersonSuitSpecCheckedListener(GoodsDetailNewPersonActivity activity, TextView selectedSpecView, int specType, int specIndex, TextView specValueView, TextView quantityView, TextView stockLabelView, TextView stockCountView, TextView priceView, TextView originalPriceView, TextView shippingView, ImageView imageView1, ImageView imageView2, ImageView imageView3) {
        this.activity = activity;
        this.selectedSpecView = selectedSpecView;
        this.specType = specType;
        this.specIndex = specIndex;
        this.specValueView = specValueView;
        this.quantityView = quantityView;
        this.stockLabelView = stockLabelView;
        this.stockCountView = stockCountView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.shippingView = shippingView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only a check does anything; an uncheck call returns without changes.
        if (checked) {
            // 请选择 ("please select") is the placeholder. It is cleared so it never stays beside a
            // chosen value.
            if (this.selectedSpecView.getText().toString().equals("请选择")) {
                this.selectedSpecView.setText("");
            }
            if (this.specType == 0) {
                this.activity.selectedSpec1Flags.set(this.specIndex, true);
                this.selectedSpecView.setText(button.getText().toString());
                String selectedText = button.getText().toString();
                // For each button in the second group, every combination of this item is scanned
                // for the pair (selected, button). A button with no matching pair keeps its
                // current enabled state.
                for (int childIndex = 0; childIndex < this.activity.specGroups2.get(this.specIndex).getChildCount(); childIndex++) {
                    String otherText = ((RadioButton) this.activity.specGroups2.get(this.specIndex).getChildAt(childIndex)).getText().toString();
                    for (int assembleIndex = 0; assembleIndex < GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().size(); assembleIndex++) {
                        // goods_spec holds the first-group value at index 0 and the second-group
                        // value at index 1. A combination with fewer than two values throws
                        // IndexOutOfBoundsException.
                        if (GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_spec().get(0).equals(selectedText) && GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_spec().get(1).equals(otherText)) {
                            // Example: choosing Red with combinations (Red, S, storage "0") and
                            // (Red, M, storage "5") disables S and enables M.
                            if (GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_storage().equals("0")) {
                                this.activity.specGroups2.get(this.specIndex).getChildAt(childIndex).setEnabled(false);
                            } else {
                                this.activity.specGroups2.get(this.specIndex).getChildAt(childIndex).setEnabled(true);
                            }
                        }
                    }
                }
            } else {
                this.activity.selectedSpec2Flags.set(this.specIndex, true);
                this.specValueView.setText(button.getText().toString());
                String selectedText = button.getText().toString();
                // Mirror of the branch above: the chosen second-group value is matched at
                // goods_spec index 1, and each first-group button is tested at index 0.
                for (int childIndex = 0; childIndex < this.activity.specGroups1.get(this.specIndex).getChildCount(); childIndex++) {
                    String otherText = ((RadioButton) this.activity.specGroups1.get(this.specIndex).getChildAt(childIndex)).getText().toString();
                    for (int assembleIndex = 0; assembleIndex < GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().size(); assembleIndex++) {
                        if (GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_spec().get(0).equals(otherText) && GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_spec().get(1).equals(selectedText)) {
                            if (GoodsDetailNewPersonActivity.suitDetailResult.getRelation_goods_list().get(this.specIndex).getGoods_assemble().get(assembleIndex).getGoods_storage().equals("0")) {
                                ((RadioButton) this.activity.specGroups1.get(this.specIndex).getChildAt(childIndex)).setEnabled(false);
                            } else {
                                ((RadioButton) this.activity.specGroups1.get(this.specIndex).getChildAt(childIndex)).setEnabled(true);
                            }
                        }
                    }
                }
            }
            this.activity.selectedSpecs.set(this.specType, button.getText().toString());
            // Every new spec restarts the quantity at 1, in both the view and quantities.
            this.quantityView.setText("1");
            // The label takes stockCountView as it reads before bindGoodsViews below refreshes the
            // views.
            this.stockLabelView.setText("库存:" + this.stockCountView.getText() + "件");
            this.activity.quantities.set(this.specIndex, Integer.valueOf(1));
            // Runs last, so item specIndex is redrawn after the selection and quantity above are
            // stored.
            this.activity.bindGoodsViews(this.specIndex, this.priceView, this.originalPriceView, this.shippingView, this.stockCountView, this.quantityView, this.imageView1, this.stockLabelView, this.imageView2, this.imageView3);
        }
    }
}
