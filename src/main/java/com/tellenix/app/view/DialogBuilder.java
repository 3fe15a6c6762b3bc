/*
 * Builds and shows the app's dialogs in two steps: one build method inflates a layout, caches its
 * views in fields and creates the Dialog, then chained setters fill those views and record whether
 * a title, content, confirm or cancel button was set. show() passes those four flags to
 * updateVisibility(), which reveals the matching views, then shows the dialog; showOnly() skips
 * that pass. A build method must run before any setter, and a setter works only when the current
 * layout assigned its view. Every button listener runs the caller's listener and then dismisses
 * the dialog. The four flags are not reset by a build, so they carry over if one instance is built
 * again.
 */
package com.tellenix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellenix.app.R;

/**
 * 描述：自定义公用Dialog，可附加监听事件
 */
public class DialogBuilder {
	/**
	 * Used to inflate every layout, create each Dialog and load string resources.
	 */
	private Context context;
    private Dialog dialog;
    /**
     * Read once in the constructor; its width sizes the alert layout to 70 percent and the bottom,
     * share and bottom-select layouts to the full display width.
     */
    private Display display;

    private RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	private TextView titleView;
	private TextView contentView;
	private Button confirmButton;
	private Button cancelButton;
    private Button inviteButton;
    private Button understandButton;
    private Button buyButton;
    private EditText reasonEdit;
    private RecyclerView recyclerView;
    private WebView webView;
    private ClickableSpan clickSpan;
    private ImageView splitLine;
    private RelativeLayout bgLayout;
    private RelativeLayout shareWxLayout;
    private RelativeLayout copyLinkLayout;
    private RelativeLayout qrLayout;
    private ImageView dividerImage;
    private ImageView extraImage;
    private ImageView closeImage;
    private LinearLayout twoButtonLayout;
    private SpannableString spannable;

	/**
	 * These four flags are set by the title, content and button setters and read only by
	 * updateVisibility() when show() runs; hideTitle() is the only method that clears one.
	 */
	private boolean hasTitle = false;
    private boolean hasContent = false;
	private boolean hasConfirm = false;
	private boolean hasCancel = false;

	public DialogBuilder(Context context) {
		this.context = context;
		// The context must supply WINDOW_SERVICE, which any activity does; the display is captured
		// here and not refreshed after rotation.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	/**
	 * 构建Dialog控件
	 */
    public DialogBuilder buildUnSendDialog() {
        // Inflates the un-send layout and keeps its title, content, cancel and confirm views;
        // unlike buildAlertDialog nothing is hidden in advance.
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_un_send, null);
        rootLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.rl_root);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_tittle);
        contentView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_content);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.bt_cancel);
        confirmButton = (Button) viewAlertDialog.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);
        // The root fills the dialog window in both directions instead of taking a width derived
        // from the display.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * Same layout and views as buildUnSendDialog, plus a key listener that keeps the Back key from
     * closing the dialog.
     */
    public DialogBuilder buildUnSendCancelableDialog() {
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_un_send, null);
        rootLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.rl_root);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_tittle);
        contentView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_content);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.bt_cancel);
        confirmButton = (Button) viewAlertDialog.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Returning true consumes Back for both its down and up events, so Back never
                // cancels this dialog; every other key returns false and gets default handling.
                if (i == KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return  false;
                }
            }
        });

        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

    /**
     * The EditText is looked up with the id the other layouts use for their content text, and
     * contentView is not assigned here, so read the typed text through getInput().
     */
    public DialogBuilder buildCancelReasonDialog() {
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_cancle_reason, null);
        rootLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.rl_root);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_tittle);
        reasonEdit = (EditText) viewAlertDialog.findViewById(R.id.tv_tips_content);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.bt_cancel);
        confirmButton = (Button) viewAlertDialog.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return this;
    }

	/**
	 * Only the confirm button is assigned by this layout; cancelButton keeps whatever an earlier
	 * build stored, or null.
	 */
	public DialogBuilder buildOneButtonDialog() {
		View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_1button, null);
        rootLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.rl_root);
		titleView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_tittle);
		contentView = (TextView) viewAlertDialog.findViewById(R.id.tv_tips_content);
		confirmButton = (Button) viewAlertDialog.findViewById(R.id.bt_confirm);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return this;
	}

    /**
     * Title, content, both buttons and both lines start hidden so that updateVisibility() later
     * reveals only the parts a setter configured.
     */
    public DialogBuilder buildAlertDialog() {
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        contentLayout = (LinearLayout)viewAlertDialog.findViewById(R.id.lLayout_bg);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        contentView = (TextView) viewAlertDialog.findViewById(R.id.txt_msg);
        contentView.setVisibility(View.GONE);

        confirmButton = (Button) viewAlertDialog.findViewById(R.id.btn_ok);
        confirmButton.setVisibility(View.GONE);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.btn_cancle);
        cancelButton.setVisibility(View.GONE);
        splitLine = (ImageView) viewAlertDialog.findViewById(R.id.iv_split_horizontal);
        // The split line is INVISIBLE, keeping its space, while the divider is GONE and takes no
        // space.
        splitLine.setVisibility(View.INVISIBLE);
        dividerImage = (ImageView)viewAlertDialog.findViewById(R.id.img_line);
        dividerImage.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);
        // The card is 70 percent of the display width, truncated to int: a 1080 px wide display
        // gives (int) 756.0 = 756 px; the height wraps its content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Hides the same views as buildAlertDialog, but sizes the background to the full display
     * width.
     */
    public DialogBuilder buildBottomDialog() {
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_bottom, null);
        bgLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.lLayout_bg);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        contentView = (TextView) viewAlertDialog.findViewById(R.id.txt_msg);
        contentView.setVisibility(View.GONE);

        confirmButton = (Button) viewAlertDialog.findViewById(R.id.btn_ok);
        confirmButton.setVisibility(View.GONE);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.btn_cancle);
        cancelButton.setVisibility(View.GONE);
        splitLine = (ImageView) viewAlertDialog.findViewById(R.id.iv_split_horizontal);
        splitLine.setVisibility(View.INVISIBLE);
        dividerImage = (ImageView)viewAlertDialog.findViewById(R.id.img_line);
        dividerImage.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);

        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Marks the cancel button as configured so show() reveals it; an empty string gets the default
     * label.
     */
    public DialogBuilder setCancelButton(String text, final OnClickListener listener) {
        hasCancel = true;
        if ("".equals(text)) {
            cancelButton.setText("取消");
        } else {
            cancelButton.setText(text);
        }

        // The listener is called unconditionally, so it must be non-null.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The clicked view is tagged with the button's current label before the caller's
                // listener runs, so one shared listener can tell the buttons apart.
                arg0.setTag(cancelButton.getText());
                listener.onClick(arg0);
                // Dismissal follows the caller's listener, so that listener still sees an open
                // dialog.
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Assigns only the share rows, the cancel button and the background; show() would run
     * updateVisibility(), which reads splitLine and titleView that this build does not assign,
     * whereas showOnly() does not.
     */
    public DialogBuilder buildShareDialog() {
        View viewShare = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_share, null);
        bgLayout = (RelativeLayout)viewShare.findViewById(R.id.lLayout_bg);
        shareWxLayout = (RelativeLayout)viewShare.findViewById(R.id.rl_share_wx);
        copyLinkLayout = viewShare.findViewById(R.id.rl_copy_connect);
        qrLayout = viewShare.findViewById(R.id.rl_ewm);
        cancelButton = (Button) viewShare.findViewById(R.id.bt_cancel);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewShare);
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        // Clears the window background drawable so nothing is painted behind the sheet's own
        // background.
        dialog.getWindow().setBackgroundDrawable(null);
        return this;
    }

    //居中dialog
    public DialogBuilder buildCenterDialog(int type) {
        // Type 1 shows the single invite button and hides the two-button row; any other value
        // shows the understand and buy pair instead.
        View viewAlert = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_center, null);
        twoButtonLayout = (LinearLayout) viewAlert.findViewById(R.id.ll_2_button);
        understandButton = (Button) viewAlert.findViewById(R.id.bt_understand);
        buyButton = (Button) viewAlert.findViewById(R.id.bt_buy_package);
        contentView = (TextView) viewAlert.findViewById(R.id.tv_content);
        bgLayout = (RelativeLayout)viewAlert.findViewById(R.id.lLayout_bg);
        closeImage = (ImageView) viewAlert.findViewById(R.id.iv_dialog_close);
        inviteButton = (Button) viewAlert.findViewById(R.id.bt_alert_invite_friend);
        // Pass the same type to setButtonListener, since it wires the invite button only for 1 and
        // the buy button otherwise.
        if (type == 1){
            twoButtonLayout.setVisibility(View.GONE);
            inviteButton.setVisibility(View.VISIBLE);
        } else {
            twoButtonLayout.setVisibility(View.VISIBLE);
            inviteButton.setVisibility(View.GONE);
        }
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlert);
        // The background fills the window in both directions rather than taking a width derived
        // from the display.
        bgLayout.setLayoutParams(new FrameLayout.LayoutParams((LinearLayout.LayoutParams.MATCH_PARENT), (LinearLayout.LayoutParams.MATCH_PARENT)));
        return this;
    }

    /**
     * Same view set and hidden defaults as buildBottomDialog, inflated from the bottom-select
     * layout.
     */
    public DialogBuilder buildBottomSelectDialog() {
        View viewAlertDialog = LayoutInflater.from(context).inflate(R.layout.view_alertdialog_bottom_select, null);
        bgLayout = (RelativeLayout)viewAlertDialog.findViewById(R.id.lLayout_bg);
        titleView = (TextView) viewAlertDialog.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        contentView = (TextView) viewAlertDialog.findViewById(R.id.txt_msg);
        contentView.setVisibility(View.GONE);

        confirmButton = (Button) viewAlertDialog.findViewById(R.id.btn_ok);
        confirmButton.setVisibility(View.GONE);
        cancelButton = (Button) viewAlertDialog.findViewById(R.id.btn_cancle);
        cancelButton.setVisibility(View.GONE);
        splitLine = (ImageView) viewAlertDialog.findViewById(R.id.iv_split_horizontal);
        splitLine.setVisibility(View.INVISIBLE);
        dividerImage = (ImageView)viewAlertDialog.findViewById(R.id.img_line);
        dividerImage.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(viewAlertDialog);

        bgLayout.setLayoutParams(new FrameLayout.LayoutParams(display.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    
    /**
     * 设置标题
     */

    public DialogBuilder setTitle(String title) {
        // Setting the flag is what makes show() reveal the title in layouts that built it hidden.
        hasTitle = true;

        // An empty string gives a placeholder title; any other value, including null, goes
        // straight to setText.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Sets a fixed warning heading and, like setTitle, marks the title for display.
     */
    public DialogBuilder setWarningTitle() {
        hasTitle = true;
        titleView.setText("温馨提示");
        return this;
    }

    /**
     * Null leaves the colour unchanged; otherwise the value goes to Color.parseColor, which
     * accepts forms like "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for unknown
     * strings.
     */
    public DialogBuilder setTitleColor(String color) {
        if (color != null) {
            titleView.setTextColor(Color.parseColor(color));
        }
        return this;
    }
    
    /**
     * Zero keeps the layout's size; any other value is applied through TextView.setTextSize, which
     * reads it as scaled pixels (sp).
     */
    public DialogBuilder setTitleSize(int size) {
        if (size != 0) {
            titleView.setTextSize(size);
        }
        return this;
    }

    /**
     * Fake bold is drawn by the paint, so it works with fonts that have no bold face.
     */
    public DialogBuilder setTitleBold(boolean bold) {
        if (bold) {
            titleView.getPaint().setFakeBoldText(true);
        } else {
            titleView.getPaint().setFakeBoldText(false);
        }
        return this;
    }

    /**
     * Delegates to the current Dialog, so a build method must have run first.
     */
    public boolean isShowing(){
        if(dialog.isShowing()){
            return  true;
        }else {
            return false;
        }
    }

    /**
     * An empty string shows a placeholder text; the flag makes show() reveal the content view.
     */
    public DialogBuilder setContent(String msg) {
        hasContent = true;
        if ("".equals(msg)) {
            contentView.setText("内容");
        } else {
            contentView.setText(msg);
        }
        return this;
    }

    /**
     * The template gets exactly one argument and the result is parsed as HTML.
     */
    public DialogBuilder setContentFormatted(String template, String data) {
        hasContent = true;
        // String.valueOf turns a null template into the text "null"; for example "Expires in
        // <b>%s</b> days" with data "3" becomes "Expires in <b>3</b> days".
        String msg = String.format(String.valueOf(template),data);
        // Html.fromHtml renders the tags as styling, so in the example above only "3" appears
        // bold.
        contentView.setText(Html.fromHtml(msg));
        return this;
    }

    /**
     * Fixed session-expired message; marks the content for display like setContent.
     */
    public DialogBuilder setExpiredContent() {
        hasContent = true;
        contentView.setText("登录过期或者在其他设备登录");
        return this;
    }

    /**
     * Does not set hasContent, so in layouts that build the content hidden, show() leaves it
     * hidden unless another content setter also ran.
     */
    public DialogBuilder setContentRes(int resId) {
        // Zero or a negative id is treated as no resource and clears the text.
        if (resId <= 0) {
            contentView.setText("");
        } else {
            contentView.setText(context.getResources().getString(resId));
        }
        return this;
    }

    /**
     * Same rule as setTitleColor: null skips, other values go through Color.parseColor.
     */
    public DialogBuilder setContentColor(String color) {
        if (color != null) {
            contentView.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * Same paint-level fake bold as setTitleBold, applied to the content view.
     */
    public DialogBuilder setContentBold(boolean bold) {
        if (bold) {
            contentView.getPaint().setFakeBoldText(true);
        } else {
            contentView.getPaint().setFakeBoldText(false);
        }
        return this;
    }

    /**
     * Zero keeps the layout's size, otherwise the value is applied in sp.
     */
    public DialogBuilder setContentSize(int size) {
        if (size != 0) {
            contentView.setTextSize(size);
        }
        return this;
    }
    
    /**
     * Applies to the Dialog from the latest build, so call it after building.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

	/**
	 * Same contract as setConfirmButton, with optional text size and colours applied to the button
	 * first.
	 */
	public DialogBuilder setConfirmButtonStyled(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) {

		hasConfirm = true;

		if ("".equals(text)) {
			confirmButton.setText("确定");
		} else {
			confirmButton.setText(text);
		}

		// Zero keeps the button's text size.
		if (textSize != 0) {
			confirmButton.setTextSize(textSize);
		}
		
		// An empty string leaves the colour unchanged; any other value goes through
		// Color.parseColor.
		if (!"".equals(textColor)) {
			confirmButton.setTextColor(Color.parseColor(textColor));
		}
		
		if (!"".equals(backgroundColor)) {
			confirmButton.setBackgroundColor(Color.parseColor(backgroundColor));
		}

		// Tags the view with the label, runs the listener, then dismisses, in the same order as
		// setConfirmButton.
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.setTag(confirmButton.getText());
				listener.onClick(arg0);
				dialog.dismiss();
			}
		});
		
		return this;
	}

    /**
     * Only buildCenterDialog assigns the invite button; an id of zero or below sets an empty
     * label.
     */
    public DialogBuilder setInviteText(int resId) {
        String msg = resId > 0 ? context.getResources().getString(resId) : "";
        inviteButton.setText(msg);
        return this;
    }

    /**
     * Mirror of setConfirmButtonStyled for the cancel button, with the same defaults and the same
     * skip rules for zero size and empty colours.
     */
    public DialogBuilder setCancelButtonStyled(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) {
		hasCancel = true;
		if ("".equals(text)) {
			cancelButton.setText("取消");
		} else {
			cancelButton.setText(text);
		}

		if (textSize != 0) {
			cancelButton.setTextSize(textSize);
		}
		
		if (!"".equals(textColor)) {
			cancelButton.setTextColor(Color.parseColor(textColor));
		}

		if (!"".equals(backgroundColor)) {
			cancelButton.setBackgroundColor(Color.parseColor(backgroundColor));
		}

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.setTag(cancelButton.getText());
				listener.onClick(arg0);
				dialog.dismiss();
			}
		});
		
		return this;
	}

    /**
     * Only buildCenterDialog assigns the close image, so call this after that build.
     */
    public DialogBuilder setCloseListener(final OnClickListener listener) {

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    public DialogBuilder setSpanListener(final OnClickListener listener) {

        clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View arg0) {

            }
        };

        return this;
    }

    /**
     * Wires the understand button of the center dialog's two-button row; clicking it runs the
     * listener and then dismisses.
     */
    public DialogBuilder setUnderstandListener(final OnClickListener listener) {

        understandButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Type 1 wires the invite button and any other value wires the buy button, matching the row
     * that buildCenterDialog made visible for the same type.
     */
    public DialogBuilder setButtonListener(final OnClickListener listener,int type) {

        if (type == 1){
            inviteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    listener.onClick(arg0);
                    dialog.dismiss();
                }
            });

        }else {
            buyButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    listener.onClick(arg0);
                    dialog.dismiss();
                }
            });
        }

        return this;
    }

	/**
	 * Marks confirm as configured so show() reveals it; an empty string gets the default label,
	 * and a click tags the view, runs the listener, then dismisses.
	 */
	public DialogBuilder setConfirmButton(String text, final OnClickListener listener) {
		hasConfirm = true;
		if ("".equals(text)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(text);
        }

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                arg0.setTag(confirmButton.getText());
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * The three share-row setters need buildShareDialog first; each runs its listener and then
     * dismisses the sheet.
     */
    public DialogBuilder setShareWxListener(final OnClickListener listener) {

        shareWxLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    public DialogBuilder setCopyLinkListener(final OnClickListener listener) {

        copyLinkLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    public DialogBuilder setQrListener(final OnClickListener listener) {

        qrLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listener.onClick(arg0);
                dialog.dismiss();
            }
        });

        return this;
    }

    /**
     * Only buildCancelReasonDialog assigns reasonEdit; the result is the field's current text,
     * which is "" when nothing has been typed.
     */
    public String getInput(){
        return reasonEdit.getText().toString();
    }

	/**
	 * Only ever makes views visible or invisible, never GONE except for the title, so views a
	 * layout leaves visible at build time stay that way.
	 */
	private void updateVisibility() {
//	    先处理标题和内容部分的visibility
		if(!hasTitle && !hasContent){
			// With neither title nor content set, the title gets placeholder text but is still
			// hidden.
			titleView.setText("提示");
			titleView.setVisibility(View.GONE);
        }
		// Reveals only what was flagged; content set through setContentRes alone is not flagged
		// and stays hidden.
		if(hasTitle){
			titleView.setVisibility(View.VISIBLE);
		}
		if(hasContent){
			contentView.setVisibility(View.VISIBLE);
			
		}
//		处理分割线和确定取消按钮部分的Visibility以及监听事件
		if (!hasConfirm && !hasCancel) {
			// With no buttons configured, the cancel button is shown with a listener that only
			// dismisses the dialog.
			splitLine.setVisibility(View.INVISIBLE);
			cancelButton.setText("取消");
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		// The four button branches are mutually exclusive, so exactly one runs; this branch is the
		// only one that reveals the divider between two buttons.
		if (hasConfirm && hasCancel) {
			cancelButton.setVisibility(View.VISIBLE);
			splitLine.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			dividerImage.setVisibility(View.VISIBLE);
		}
		
		
		// A lone confirm button shows the split line above it but not the divider.
		if (hasConfirm && !hasCancel) {
			confirmButton.setVisibility(View.VISIBLE);
			splitLine.setVisibility(View.VISIBLE);
		}

		if (!hasConfirm && hasCancel) {
			cancelButton.setVisibility(View.VISIBLE);
			splitLine.setVisibility(View.VISIBLE);
		}
	
	}

	/**
	 * updateVisibility() reads splitLine in every case and the button views in most, so on a fresh
	 * instance show() needs one of the alert, bottom or bottom-select builds; the other layouts
	 * use showOnly().
	 */
	public void show() {
		// Visibility must be settled before the dialog appears, so this runs first.
		updateVisibility();
		dialog.show();
	}

	/**
	 * Skips updateVisibility(), so every view keeps the visibility its layout and build method
	 * gave it.
	 */
	public void showOnly() {
        dialog.show();
    }

	/**
	 * Dismisses the dialog from the latest build; a build method must have run first.
	 */
	public void dismiss(){
        dialog.dismiss();
    }

    // The names the callers use for the builds and setters above.
    public DialogBuilder builder() { return buildAlertDialog(); }
    public DialogBuilder create() { return buildAlertDialog(); }
    public DialogBuilder init() { return buildAlertDialog(); }
    public DialogBuilder singleButtonBuilder() { return buildAlertDialog(); }
    public DialogBuilder builderOneButton() { return buildAlertDialog(); }
    public DialogBuilder initSingleButton() { return buildAlertDialog(); }
    /**
     * Despite its name, this alias builds the un-send layout, not buildCenterDialog's.
     */
    public DialogBuilder buildCenterDialogUnused() { return buildUnSendDialog(); }
    /**
     * build() creates the bottom-select layout, not the alert layout used by the other build
     * aliases above.
     */
    public DialogBuilder build() { return buildBottomSelectDialog(); }
    /**
     * setup() builds nothing; it only sets the warning title, so a build method must come first.
     */
    public DialogBuilder setup() { return setWarningTitle(); }
    /**
     * Clears the title flag so show() does not reveal the title; it does not hide a title that is
     * already visible.
     */
    public DialogBuilder hideTitle() { hasTitle = false; return this; }
    public DialogBuilder setMsg(String msg) { return setContent(msg); }
    public DialogBuilder setMessage(String msg) { return setContent(msg); }
    /**
     * The two-argument overload takes the formatted HTML path, not plain text.
     */
    public DialogBuilder setMessage(String template, String data) { return setContentFormatted(template, data); }
    public DialogBuilder setPositiveButton(String text, final OnClickListener listener) { return setConfirmButton(text, listener); }
    public DialogBuilder setNegativeButton(String text, final OnClickListener listener) { return setCancelButton(text, listener); }
    public DialogBuilder setPositiveButton(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setConfirmButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder setButtons(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setConfirmButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder setSingleButton(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setConfirmButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder setRightButton(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setConfirmButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    /**
     * addTopItem and addItem map to the confirm and cancel buttons, so a sheet built this way has
     * at most these two items.
     */
    public DialogBuilder addTopItem(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setConfirmButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder setNegativeButton(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setCancelButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder setLeftButton(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setCancelButtonStyled(text, textSize, textColor, backgroundColor, listener); }
    public DialogBuilder addItem(String text, int textSize, String textColor, String backgroundColor, final OnClickListener listener) { return setCancelButtonStyled(text, textSize, textColor, backgroundColor, listener); }



}
