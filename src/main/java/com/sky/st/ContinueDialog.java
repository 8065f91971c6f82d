/*
 * Purchase dialog built entirely in code. A transparent full-screen root centers a fixed-size
 * popup holding a description and two tappable rows, with a close icon below it. Background images
 * are read from the app assets under data/, and the click handlers forward to a Listener set by
 * the owner. The view tree is built in the constructor, so setListener can come afterwards, and
 * every click checks for a null listener. If any asset fails to open, the exception is caught and
 * no content view is set.
 */
package com.sky.st;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContinueDialog extends Dialog {

    private Context mContext;
    /**
     * Asset folder prefix that each image name below is appended to, e.g. data/award_close.png.
     */
    private String path = "data/";

    /**
     * Callbacks for the three controls: close runs after the close icon has dismissed the dialog,
     * buyM is for the first row and buyY is for the second.
     */
    public interface Listener {
        void close();
        void buyM();
        void buyY();
    }

    Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
    public ContinueDialog(Context context){
        // Theme_Dialog gives the window its dialog styling, and initViewDialog then supplies all
        // of its content.
        super(context, android.R.style.Theme_Dialog);
        mContext =  context;
        initViewDialog(mContext);

    }



    private LinearLayout rootView;
    private LinearLayout popupBuy;
    private TextView txtDes;
    /**
     * Shown exactly as written, so the commas stay in the text and the embedded newline splits it
     * onto two lines.
     */
    private String des = "LooneyDash,Unlock full 63 map \nUnlock full item,Remove ADS";
    private LinearLayout ln_btn1;
    private LinearLayout ln_btn2;

    private ImageView btnClose;

    private void initViewDialog(Context context) {
        try {
            rootView = new LinearLayout(context);
            // MATCH_PARENT together with CENTER gravity stacks the popup and the close icon
            // vertically in the middle of the window.
            LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(paramsRoot);
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.setGravity(Gravity.CENTER);

                //add Popup Buy
                popupBuy = new LinearLayout(context);
                // Every size in this method is a dp value passed through Utils.dpToPx, here 334 by
                // 454 for the popup.
                LinearLayout.LayoutParams params_popupBuy = new LinearLayout.LayoutParams(Utils.dpToPx(context,334),Utils.dpToPx(context,454));
                popupBuy.setLayoutParams(params_popupBuy);
                popupBuy.setOrientation(LinearLayout.VERTICAL);
                // AssetManager.open throws IOException when the file is missing, and the outer
                // catch then stops the build before setContentView is reached.
                Drawable bg_popupBuy = Drawable.createFromStream(context.getAssets().open(path+"popupwindow_buy_ad_bg.png"), null);
                popupBuy.setBackground(bg_popupBuy);


                rootView.addView(popupBuy);

                    //add des
                    txtDes = new TextView(context);
                    LinearLayout.LayoutParams params_txtDes = new LinearLayout.LayoutParams(Utils.dpToPx(context, 297), Utils.dpToPx(context, 90));
                    // The 215 top margin pushes the description, and the two rows that follow it
                    // in the vertical popup, into the lower part of the 454-high popup.
                    params_txtDes.setMargins(0, Utils.dpToPx(context, 215),0, 0);
                    params_txtDes.gravity = Gravity.CENTER_HORIZONTAL;
                    txtDes.setLayoutParams(params_txtDes);
                    txtDes.setGravity(Gravity.CENTER);
                    txtDes.setText(des);
                    txtDes.setTextColor(Color.parseColor("#ff000000"));
                    txtDes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    popupBuy.addView(txtDes);
                    //end des

                    //add button1
                    ln_btn1 = new LinearLayout(context);
                    LinearLayout.LayoutParams params_ln_btn1 = new LinearLayout.LayoutParams(Utils.dpToPx(context,246), Utils.dpToPx(context,60));
                    params_ln_btn1.gravity = Gravity.CENTER_HORIZONTAL;
                    ln_btn1.setLayoutParams(params_ln_btn1);
                    ln_btn1.setOrientation(LinearLayout.VERTICAL);
                    Drawable bg_ln_btn1 = Drawable.createFromStream(context.getAssets().open(path+"popupwindow_buy_ad_free_day_bg.png"), null);
                    ln_btn1.setBackground(bg_ln_btn1);
                    // Tapping the first row only notifies buyM, so the dialog stays open.
                    ln_btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.buyM();
                            }
                        }
                    });
                        //add txt1
                        TextView txtTryForFree = new TextView(context);
                        LinearLayout.LayoutParams params_txtTryForFree = new LinearLayout.LayoutParams(Utils.dpToPx(context, 146), Utils.dpToPx(context, 28));
                        params_txtTryForFree.gravity = Gravity.CENTER_HORIZONTAL;
                        params_txtTryForFree.setMargins(0, Utils.dpToPx(context, 5),0, 0);
                        txtTryForFree.setLayoutParams(params_txtTryForFree);
                        txtTryForFree.setGravity(Gravity.CENTER);
                        txtTryForFree.setText("TRY FOR FREE");
                        txtTryForFree.setTextColor(Color.parseColor("#ffffffff"));
                        txtTryForFree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        ln_btn1.addView(txtTryForFree);
                        //end txt1
                        //add txt2
                        TextView txt3dayfree = new TextView(context);
                        LinearLayout.LayoutParams params_txt3dayfree = new LinearLayout.LayoutParams(Utils.dpToPx(context, 53), Utils.dpToPx(context, 14));
                        params_txt3dayfree.gravity = Gravity.CENTER_HORIZONTAL;
                        txt3dayfree.setLayoutParams(params_txt3dayfree);
                        txt3dayfree.setGravity(Gravity.CENTER);
                        txt3dayfree.setText("3 days free");
                        txt3dayfree.setTextColor(Color.parseColor("#ffffffff"));
                        txt3dayfree.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                        ln_btn1.addView(txt3dayfree);
                        //end txt2
                    popupBuy.addView(ln_btn1);
                    //end button1

                    //add button 2
                    ln_btn2 = new LinearLayout(context);
                    LinearLayout.LayoutParams params_ln_btn2 = new LinearLayout.LayoutParams(Utils.dpToPx(context,246), Utils.dpToPx(context,60));
                    params_ln_btn2.gravity = Gravity.CENTER_HORIZONTAL;
                    ln_btn2.setLayoutParams(params_ln_btn2);
                    ln_btn2.setOrientation(LinearLayout.VERTICAL);
                    Drawable bg_ln_btn2 = Drawable.createFromStream(context.getAssets().open(path+"popupwindow_buy_ad_month.png"), null);
                    ln_btn2.setBackground(bg_ln_btn2);
                    // Tapping the second row notifies buyY and likewise leaves the dialog showing.
                    ln_btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.buyY();
                            }
                        }
                    });
                        //add txt1
                        TextView txtTryFor1Year = new TextView(context);
                        LinearLayout.LayoutParams params_txtTryFor1Year = new LinearLayout.LayoutParams(Utils.dpToPx(context, 165), Utils.dpToPx(context, 28));
                        params_txtTryFor1Year.gravity = Gravity.CENTER_HORIZONTAL;
                        params_txtTryFor1Year.setMargins(0, Utils.dpToPx(context, 8),0, 0);
                        txtTryFor1Year.setLayoutParams(params_txtTryFor1Year);
                        txtTryFor1Year.setGravity(Gravity.CENTER);
                        txtTryFor1Year.setText("1 MONTH $14.99");
                        txtTryFor1Year.setTextColor(Color.parseColor("#ffffffff"));
                        txtTryFor1Year.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                        ln_btn2.addView(txtTryFor1Year);
                        //end txt1
                    popupBuy.addView(ln_btn2);
                    //end button2


                    //add button close
                    btnClose = new ImageView(context);
                    LinearLayout.LayoutParams params_btnClose = new LinearLayout.LayoutParams(Utils.dpToPx(context,30), Utils.dpToPx(context,30));
                    params_btnClose.setMargins(0, Utils.dpToPx(context,11),0, 0);
                    btnClose.setLayoutParams(params_btnClose);
                    Drawable bg_btnClose = Drawable.createFromStream(context.getAssets().open(path+"award_close.png"), null);
                    btnClose.setBackground(bg_btnClose);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog is dismissed before close is called, so the listener runs
                            // after the dialog is already gone.
                            ContinueDialog.this.dismiss();
                            if(listener!=null) listener.close();
                        }
                    });

                    // Added to rootView rather than popupBuy, so the icon sits below the popup
                    // with an 11 dp gap.
                    rootView.addView(btnClose);

                this.setContentView(rootView);
        } catch (Exception e) {
        }
    }

    /**
     * Overriding without calling super makes the back key do nothing, so the dialog closes only
     * through the close icon or an explicit dismiss.
     */
    @Override
    public void onBackPressed() {
    }

}
