/*
 * Shows a popup with up to three saving values next to an anchor view and closes it again after
 * six seconds. The constructor inflates the content view once and keeps the string array. Each
 * showToolTip call configures the shared PopupWindow, fills the rows or hides them, places the
 * popup from the anchor's screen bounds, and queues a delayed message that the handler turns into
 * a dismiss.
 */
package com.solnotor.asi.Bottlecapps.common;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solnotor.spiritsgo.R;

public class TooltipWindow {
    private static final int MSG_DISMISS_TOOLTIP = 100;
    /**
     * Runs on the looper of the thread that built this object; the isShowing check makes a late
     * message do nothing after the popup was closed another way.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS_TOOLTIP) {
                if (tipWindow != null && tipWindow.isShowing()) {
                    tipWindow.dismiss();
                }
            }
        }
    };
    private Context ctx;
    private PopupWindow tipWindow;
    private View contentView;
    private LayoutInflater inflater;
    /**
     * showToolTip reads indexes 0, 1 and 2, so the array needs at least three non-null entries; it
     * is set only in the constructor.
     */
    String[] value;

    /**
     * Inflates the layout once with no parent, and every showToolTip call reuses that view.
     */
    public TooltipWindow(Context ctx, String[] value) {
        this.ctx = ctx;
        tipWindow = new PopupWindow(ctx);
        this.value = value;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.tooltip_layout, null);
    }

    /**
     * Shows the toolTip
     *
     * @param anchor represents the view to which the popup window will be aligned
     */
    public void showToolTip(View anchor) {

        // With outside touches and focus enabled and a background drawable set, a tap outside the
        // popup closes it.
        tipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        tipWindow.setBackgroundDrawable(new BitmapDrawable());
        tipWindow.setContentView(contentView);

        DetailsCustomTextView saleSaving = (DetailsCustomTextView) contentView.findViewById(R.id.sale_saving);
        DetailsCustomTextView saleSavingTitle = (DetailsCustomTextView) contentView.findViewById(R.id.sale_saving_title);
        LinearLayout saleSavingLayout = (LinearLayout) contentView.findViewById(R.id.sale_saving_Layout);
        DetailsCustomTextView caseDiscount = (DetailsCustomTextView) contentView.findViewById(R.id.case_discount);
        DetailsCustomTextView caseDiscountTitle = (DetailsCustomTextView) contentView.findViewById(R.id.case_discount_title);
        LinearLayout caseDiscountLayout = (LinearLayout) contentView.findViewById(R.id.case_discount_Layout);
        DetailsCustomTextView clubSaving = (DetailsCustomTextView) contentView.findViewById(R.id.club_saving);
        DetailsCustomTextView clubSavingTitle = (DetailsCustomTextView) contentView.findViewById(R.id.club_saving_title);
        LinearLayout clubSavingLayout = (LinearLayout) contentView.findViewById(R.id.club_saving_Layout);


        // An empty string hides the whole row: index 0 is the sale row, 1 the case row and 2 the
        // club row.
        if (value[0].length() == 0) {
            saleSavingLayout.setVisibility(View.GONE);
        }
        if (value[1].length() == 0) {
            caseDiscountLayout.setVisibility(View.GONE);
        }
        if (value[2].length() == 0) {
            clubSavingLayout.setVisibility(View.GONE);
        }
        saleSaving.setText(value[0]);
        caseDiscount.setText(value[1]);
        clubSaving.setText(value[2]);

        int[] location = new int[2];
        //get the view's location
        anchor.getLocationOnScreen(location);
        //Rect for the view's bounds on screen
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());

        // Measuring before the popup is shown gives the width used to centre it on the anchor.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // For an anchor from x 100 to 300 and a popup 300 wide, xPos is 200 - 150 = 50.
        int rootHeight = contentView.getMeasuredHeight();
        int rootWidth = contentView.getMeasuredWidth();

        //coordinates for the popup window, centered on the anchor view and shifted by fixed offsets
        int xPos = anchorRect.centerX() - (rootWidth / 2);
        // This is the anchor's vertical centre: for an anchor from y 400 to 500, yPos is 500 - 50
        // = 450.
        int yPos = anchorRect.bottom - (anchorRect.height() / 2);

        // The fixed offsets move the popup 180 pixels left of and 35 pixels above the computed
        // point, so the example opens at x -130, y 415.
        tipWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos - 180, yPos - 35);
        // Each call replaces a still pending dismiss message with its own 6000 ms one.
        handler.removeMessages(MSG_DISMISS_TOOLTIP);
        handler.sendEmptyMessageDelayed(MSG_DISMISS_TOOLTIP, 6000);
    }

    public boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }

    /**
     * Closes the popup at once; any pending dismiss message stays queued and later finds the
     * window already closed.
     */
    public void dismissTooltip() {
        if (tipWindow != null && tipWindow.isShowing()) {
            tipWindow.dismiss();
        }
    }
}
