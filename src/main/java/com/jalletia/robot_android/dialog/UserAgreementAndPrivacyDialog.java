/*
 * Builds and shows a modal consent dialog with disagree, agree-and-continue and privacy-policy
 * actions, each forwarded to a listener the caller supplies. The Builder stores the listener.
 * create() then applies the theme and layout, finds the container and the three text views, gives
 * the container a rounded background and wires each click to the listener. Clicks read the
 * listener when they happen, so with none set they do nothing. After the base show() call, the
 * window is resized to the screen width less 100 dp and centered.
 */
package com.jalletia.robot_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalletia.robot_android.R;
import com.jalletia.robot_android.utils.DrawableStyleUtils;
import com.jalletia.robot_android.utils.ScreenUtils;

public class UserAgreementAndPrivacyDialog extends Dialog {

    /**
     * The constructor is private, so instances come only from the Builder.
     */
    private UserAgreementAndPrivacyDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            // For example, on a 1080 px wide screen where 100 dp is 200 px, the dialog is 880 px
            // wide.
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(100);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.x = ScreenUtils.dp2px(0);
            layoutParams.y = ScreenUtils.dp2px(0);
            w.setAttributes(layoutParams);
        }
    }

    /**
     * View fields are set in findView and used in initView; the listener field is read at click
     * time rather than at build time.
     */
    public static class Builder {
        private Context     context;
        private LinearLayout dialogLl;
        private OptionResultListener listener;
        private TextView    notAgreeT;
        private TextView    agreeContinueT;
        private TextView    privacyT;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Sets the one listener that receives all three actions; because clicks read this field
         * when they happen, setting it after create() still takes effect.
         */
        public Builder setPositiveButton(OptionResultListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The content view must be set before findView; otherwise every lookup returns null and no
         * click is wired.
         */
        public UserAgreementAndPrivacyDialog create() {
            UserAgreementAndPrivacyDialog dialog = new UserAgreementAndPrivacyDialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(R.layout.user_agreement_and_privacy_dialog_layout);
            dialog.setCanceledOnTouchOutside(false);

            findView(dialog);
            initView(dialog);

            return dialog;
        }


        private void findView(UserAgreementAndPrivacyDialog dialog){
            dialogLl = dialog.findViewById(R.id.dialog_ll);
            notAgreeT = dialog.findViewById(R.id.not_agree_t);
            agreeContinueT = dialog.findViewById(R.id.agree_continue_t);
            privacyT = dialog.findViewById(R.id.privacy_polices_t);
        }

        /**
         * Each null check lets a layout that lacks that view build without an error.
         */
        private void initView(UserAgreementAndPrivacyDialog dialog){
            
            if(dialogLl != null){
                dialogLl.setBackground(DrawableStyleUtils.getInstance().angleBorderStyle(new DrawableStyleUtils.Bundle()
                        .setAngle(45f)
                        .setFillStringColor("#c1d6d7")
                        .setStoreWidth(2)
                        .setStoreIntColor(R.color.transparent)
                ));
            }

            // The dialog is handed to the listener and not dismissed here; closing it is up to the
            // listener.
            if(notAgreeT != null){
                notAgreeT.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onNotAgree(dialog);
                    }
                });
            }

            if(agreeContinueT != null){
                agreeContinueT.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onAgree(dialog);
                    }
                });
            }

            // The privacy action passes no dialog and does not dismiss it, so the dialog stays
            // open behind whatever the listener does.
            if(privacyT != null){
                privacyT.setOnClickListener(v -> {
                    if(listener != null){
                        listener.onPrivacy();
                    }
                });
            }
        }

    }

    /**
     * The agree and disagree callbacks receive the dialog so the caller can dismiss it; the
     * privacy callback takes no arguments.
     */
    public interface OptionResultListener {
        void onAgree(UserAgreementAndPrivacyDialog dialog);
        void onNotAgree(UserAgreementAndPrivacyDialog dialog);
        void onPrivacy();
    }
}
