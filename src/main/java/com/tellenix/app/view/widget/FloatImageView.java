/*
 * Image view that the user can drag vertically inside a RelativeLayout by changing its top margin,
 * and that still counts a tap as a click. The constructor derives its margins from the screen
 * height and dp constants. Becoming visible resets the view to the bottom, and each move applies
 * the finger's vertical delta within fixed bounds. Its layout params must be
 * RelativeLayout.LayoutParams.
 */
package com.tellenix.app.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FloatImageView extends ImageView {

    /**
     * Full display height in pixels, read once at construction.
     */
    private int screenHeight;

    private float lastRawX;

    private float lastRawY;

    private float downRawX;

    private float downRawY;

    private boolean isClick;

    private Context context;
    /**
     * The top must stay above 30dp and below screenHeight - 260dp, and a reset puts the top 280dp
     * above the screen bottom.
     */
    private int minTopMargin;
    private int bottomMargin;
    private int imageHeight;

    public FloatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        screenHeight=getScreenHeight(context);
        minTopMargin=dpToPx(context,30);
        bottomMargin=dpToPx(context,260);
        imageHeight=dpToPx(context,280);
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility==VISIBLE){
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) getLayoutParams();
            // E.g. at density 2 on a 1920px screen the top becomes 1920 - 560 = 1360.
            params.topMargin=screenHeight-imageHeight;
            setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isClick=true;
                lastRawX=event.getRawX();
                lastRawY=event.getRawY();
                downRawX=lastRawX;
                downRawY=lastRawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float currentRawX = event.getRawX();
                float currentRawY = event.getRawY();
                // Vertical delta since the previous event, truncated to int; horizontal motion
                // never moves the view.
                int dy = (int) (currentRawY - lastRawY);
                // Moving over 2 pixels away from the down point cancels the click for this gesture.
                if (Math.abs(currentRawY - downRawY) > 2 || Math.abs(currentRawX - downRawX) > 2) {
                    isClick = false;
                }

                int top = getTop()+dy;

                // The bounds are strict; in the same example the top must lie in 61..1399. A move
                // that would leave them is dropped entirely, not clamped, though lastRawY still
                // advances.
                if (top > minTopMargin && top < (screenHeight - bottomMargin)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                    params.topMargin = top;
                    setLayoutParams(params);
                }

                lastRawX = currentRawX;
                lastRawY = currentRawY;
                break;
            case MotionEvent.ACTION_UP:
                if (isClick) {
                    performClick();
                }
                break;
        }
        // Returns true for every action, so this view consumes the whole gesture, including
        // actions not handled above.
        return true;
    }

    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(Context context,float dp){
        // Adding 0.5 before truncating rounds to nearest for positive values: 30dp at density 1.75
        // is 52.5, which gives 53.
        return (int) (dp*context.getResources().getDisplayMetrics().density+0.5f);
    }

    public static float dpToPxFloat(Context context,float dp){
        // Unrounded variant of dpToPx.
        return dp*context.getResources().getDisplayMetrics().density;
    }
}
