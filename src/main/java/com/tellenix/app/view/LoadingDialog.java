/*
 * Shows one app-wide loading dialog, kept in a static field. Each show inflates the loading layout
 * with the given text, dismisses the previous dialog when its owning activity is not destroyed,
 * then creates and shows a new dialog owned by the given activity. dismissLoading cancels
 * whichever dialog was shown last.
 */
package com.tellenix.app.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellenix.app.R;

public class LoadingDialog  {


    /**
     * Holds only the most recent dialog. Showing a second one closes the first before
     * replacing the reference, unless the first one's screen is already destroyed.
     */
    private static Dialog loadingDialog;



    public static Dialog showLoading(Activity activity, String content, boolean isCanCel){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        TextView tvLoading = (TextView)view.findViewById(R.id.id_tv_loading_dialog_text);
        tvLoading.setText(content);
        // Every dialog made here gets an owner activity, so getOwnerActivity() is set for the
        // stored one; a destroyed owner is skipped, since its window is already gone.
        if(loadingDialog != null && !loadingDialog.getOwnerActivity().isDestroyed()){
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(activity, R.style.CustomProgressDialog);
        loadingDialog.setOwnerActivity(activity);
        loadingDialog.setCancelable(isCanCel);
        // Outside touches never close the dialog; the Back key does only when isCanCel is true.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(view, new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Default text and cancelable by Back.
     */
    public static Dialog showDefaultLoading(Activity activity){
        return showLoading(activity, "加载中...", true);
    }


    /**
     * cancel() also fires any cancel listener set on the returned dialog; the static reference is
     * kept, so the next show still checks it.
     */
    public static void dismissLoading(){
        if(loadingDialog != null){
            loadingDialog.cancel();
        }
    }




}
