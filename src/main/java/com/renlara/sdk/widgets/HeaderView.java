/*
 * Title bar built in code from two TextViews: an empty left view that takes the spare width, and a
 * right view reading "关闭". The set*Type methods make their view visible, and the close action is
 * supplied through setOnRightViewClick.
 */
package com.renlara.sdk.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * @Description: 弹窗标题栏：左边返回，右边关闭
 */
public class HeaderView extends LinearLayout {
    public enum LeftType {
        DEFAULT
    }

    public enum RightType {
        CLOSE
    }

    private final TextView leftView;
    private final TextView rightView;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightView.setText("关闭");
        // Width 0 with weight 1 makes the left view fill the row and pushes the right view to the
        // end.
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView);
    }

    public void setLeftType(LeftType type) {
        leftView.setVisibility(View.VISIBLE);
    }

    public void setRightType(RightType type) {
        rightView.setVisibility(View.VISIBLE);
    }

    public void setOnRightViewClick(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
