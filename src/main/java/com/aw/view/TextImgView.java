/*
 * Compound view that inflates its layout into itself and fills its text and image children from
 * XML attributes. A boolean attribute decides whether the top group or the bottom group is
 * visible. setRightNum later fills the right-hand text and shows it.
 */
package com.aw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aw.R;

public class TextImgView extends RelativeLayout {

    private TextView tvRight, tvBottom, tvBottomTwo;
    private ImageView iv_middle, iv_middle_two;
    private View topLayout, bottomLayout;

    public TextImgView(Context context) {
        this(context, null);
    }

    public TextImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as root, the layout is attached here and the call returns this view, so
        // the lookups below search this view's tree.
        View container = inflater.inflate(R.layout.layout_txt_img_view, this);

        tvRight = (TextView) container.findViewById(R.id.tv_right);
        tvBottom = (TextView) container.findViewById(R.id.img_bottom);
        iv_middle = (ImageView) container.findViewById(R.id.img_middle);

        tvBottomTwo = (TextView) container.findViewById(R.id.img_bottom_two);
        iv_middle_two = (ImageView) container.findViewById(R.id.img_middle_two);

        topLayout = container.findViewById(R.id.top_layout);
        bottomLayout = container.findViewById(R.id.bottom_layout);

        // 使用自定义属性，并设置参数
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextImgView);

        // Only attributes that have a value are visited, so an unset index leaves that child as
        // the layout defines it.
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {

            int attr = ta.getIndex(i);
            // The cases are indices into the R.styleable.TextImgView array. Indices 0, 1 and 4 set
            // texts, and indices 2 and 5 set images.
            switch (attr) {

                case 0:
                    tvBottom.setText(ta.getText(attr));
                    break;

                case 1:
                    tvRight.setText(ta.getText(attr));
                    break;

                case 2:
                    Drawable drawable = ta.getDrawable(attr);
                    iv_middle.setImageDrawable(drawable);
                    break;

                case 3:
                    // Either value shows exactly one of the two groups: false shows the top one
                    // and true shows the bottom one.
                    boolean isfbgoods = ta.getBoolean(attr, false);
                    if (!isfbgoods) {
                        topLayout.setVisibility(VISIBLE);
                        bottomLayout.setVisibility(GONE);
                    } else {
                        topLayout.setVisibility(GONE);
                        bottomLayout.setVisibility(VISIBLE);
                    }
                    break;

                case 4:
                    tvBottomTwo.setText(ta.getText(attr));
                    break;

                case 5:
                    Drawable drawabletwo = ta.getDrawable(attr);
                    iv_middle_two.setImageDrawable(drawabletwo);
                    break;

                default:
                    break;
            }
        }

        // Returns the TypedArray to the framework, so it must not be read after this.
        ta.recycle();
    }

    public void setRightNum(String str) {

        // Visibility is forced on with each call.
        tvRight.setText(str);
        tvRight.setVisibility(View.VISIBLE);
    }

}
