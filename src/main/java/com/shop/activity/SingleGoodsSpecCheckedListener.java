/*
 * Keeps a two-level spec picker on GoodsDetailActivity matched to the stock listed in
 * goodsResult's assemble entries. One instance is attached to each spec RadioButton. level 0 marks
 * the first-level row and any other value the second. groupIndex picks the row pair in
 * filterLayouts1 and filterLayouts2 and the group's slots in checkedList1, checkedList2 and
 * selectedQuantities. A first-level pick greys out and disables second-level buttons, and a
 * second-level pick recolours first-level buttons. Every pick then stores the value, resets the
 * quantity to 1 and calls bindGoodsAssemble.
 */
package com.shop.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aw.R;
import com.aw.bean.GoodsAssemble;
import com.aw.view.RadioGroupFlowLayout;

class SingleGoodsSpecCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final GoodsDetailActivity activity;
   /**
    * Shown and filled with the second-level text when a button with a non-zero level is checked.
    */
   final TextView extraView;
   /**
    * Each of filterLayouts1, filterLayouts2, checkedList1, checkedList2 and selectedQuantities
    * needs an entry at this index.
    */
   final int groupIndex;
   final ImageView iconA;
   final ImageView iconB;
   final ImageView iconC;
   /**
    * Also the index written in specValues, which must hold an entry for it.
    */
   final int level;
   final TextView originPriceView;
   final TextView priceLabel;
   final TextView priceView;
   final TextView quantityView;
   final TextView stockHint;
   final TextView stockValue;
   final TextView selectedText;


   SingleGoodsSpecCheckedListener(GoodsDetailActivity activity, TextView selectedText, int level, int groupIndex, TextView extraView, TextView quantityView, TextView stockHint, TextView stockValue, TextView priceView, TextView priceLabel, TextView originPriceView, ImageView iconA, ImageView iconB, ImageView iconC) {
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
      // Events that report a button becoming unchecked change nothing.
      if(isChecked) {
         if(this.selectedText.getText().toString().equals("请选择")) {
            this.selectedText.setText("");
         }

         if(this.level == 0) {
            // A first-level button is grey when the current second-level pick has storage "0" for
            // it. Choosing it resets all first-level buttons to black and moves the second-level
            // selection to the last button in the group.
            if(buttonView.getCurrentTextColor() == this.activity.getResources().getColor(R.color.grey)) {
               int specStr;
               for(specStr = 0; specStr < this.activity.filterLayouts1.get(this.groupIndex).getChildCount(); ++specStr) {
                  ((RadioButton)this.activity.filterLayouts1.get(this.groupIndex).getChildAt(specStr)).setTextColor(this.activity.getResources().getColor(R.color.black));
               }

               ((RadioButton)this.activity.filterLayouts2.get(this.groupIndex).getChildAt(this.activity.filterLayouts2.get(this.groupIndex).getChildCount() - 1)).setChecked(true);
               // This runs after setChecked, so the flag ends false even if a listener on that
               // button sets it during the call.
               this.activity.checkedList2.set(this.groupIndex, Boolean.valueOf(false));
            }

            this.activity.checkedList1.set(this.groupIndex, Boolean.valueOf(true));
            this.selectedText.setText(buttonView.getText().toString());
            String specStr1 = buttonView.getText().toString();
            boolean isSame = false;
            boolean isSameAndHasStock = false;

            // 根据所选一级规格刷新二级规格的库存状态
            int specIndex;
            // Each second-level button's colour and clickability are recomputed for the new
            // first-level value. Example: with Blue picked, the entries Blue/M storage "2" and
            // Blue/L storage "0", and the buttons M, L and XL, M ends black and clickable. L and
            // XL end grey and unclickable, because L has storage "0" and XL has no entry.
            for(specIndex = 0; specIndex < this.activity.filterLayouts2.get(this.groupIndex).getChildCount(); ++specIndex) {
               String secondSpecText = ((RadioButton)this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex)).getText().toString();
               int i = 0;
               isSame = false;
               isSameAndHasStock = false;

               while(i < this.activity.goodsResult.getGoods_info().getGoods_assemble().size()) {
                  // Every assemble entry must hold at least two spec values for get(0) and get(1),
                  // and texts must match exactly.
                  if(this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_spec().get(0).equals(specStr1) && this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_spec().get(1).equals(secondSpecText)) {
                     // Storage is compared as text, and only exactly "0" disables the button.
                     if(this.activity.goodsResult.getGoods_info().getGoods_assemble().get(i).getGoods_storage().equals("0")) {
                        this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex).setClickable(false);
                        ((RadioButton)this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                        isSame = true;
                        isSameAndHasStock = true;
                     } else {
                        this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex).setClickable(true);
                        ((RadioButton)this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.black));
                        isSame = true;
                        isSameAndHasStock = true;
                     }
                  }

                  // The flags are reset for each button. Entries scanned before the first match
                  // grey it out, entries after a match leave it, and a later matching entry
                  // decides the final state.
                  if(!isSameAndHasStock && !isSame) {
                     this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex).setClickable(false);
                     ((RadioButton)this.activity.filterLayouts2.get(this.groupIndex).getChildAt(specIndex)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                  }

                  ++i;
               }
            }
         } else {
            this.activity.checkedList2.set(this.groupIndex, Boolean.valueOf(true));
            String specIndex1 = buttonView.getText().toString();
            this.extraView.setVisibility(View.VISIBLE);
            this.extraView.setText(buttonView.getText().toString());

            // 根据所选二级规格刷新一级规格的库存颜色
            int j;
            // Only the colour of first-level buttons changes here, never their clickability. A
            // button without a matching entry keeps its colour.
            for(j = 0; j < this.activity.filterLayouts1.get(this.groupIndex).getChildCount(); ++j) {
               String firstSpecText = ((RadioButton)this.activity.filterLayouts1.get(this.groupIndex).getChildAt(j)).getText().toString();

               for(int k = 0; k < this.activity.goodsResult.getGoods_info().getGoods_assemble().size(); ++k) {
                  if(this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_spec().get(0).equals(firstSpecText) && this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_spec().get(1).equals(specIndex1)) {
                     if(this.activity.goodsResult.getGoods_info().getGoods_assemble().get(k).getGoods_storage().equals("0")) {
                        ((RadioButton)this.activity.filterLayouts1.get(this.groupIndex).getChildAt(j)).setTextColor(this.activity.getResources().getColor(R.color.grey));
                     } else {
                        ((RadioButton)this.activity.filterLayouts1.get(this.groupIndex).getChildAt(j)).setTextColor(this.activity.getResources().getColor(R.color.black));
                     }
                  }
               }
            }
         }

         this.activity.specValues.set(this.level, buttonView.getText().toString());
         this.quantityView.setText("1");
         this.activity.selectedQuantities.set(this.groupIndex, 1);
         // Uses stockValue's text as it is before bindGoodsAssemble receives the same views.
         this.stockHint.setText("库存:" + this.stockValue.getText() + "件");
         this.activity.bindGoodsAssemble(this.groupIndex, this.priceView, this.priceLabel, this.originPriceView, this.stockValue, this.quantityView, this.iconA, this.stockHint, this.iconB, this.iconC);
      }

   }
}
