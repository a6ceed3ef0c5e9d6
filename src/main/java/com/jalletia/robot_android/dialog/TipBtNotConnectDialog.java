/*
 * Builds and shows a modal notice dialog whose one confirm button closes it. The Builder creates
 * the dialog with its theme and layout, looks up the container and button views, then gives them
 * rounded, colored backgrounds and the dismiss handler. After the base show() call, the window is
 * resized to the screen width less 200 dp and centered with no offset.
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

public class TipBtNotConnectDialog extends Dialog {

    /**
     * The constructor is private, so dialogs are made only through the Builder, which applies the
     * layout and wires the views.
     */
    private TipBtNotConnectDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        if (w != null) {
            WindowManager.LayoutParams layoutParams = w.getAttributes();
            // For example, on a 1080 px wide screen where 200 dp is 400 px, the dialog is 680 px
            // wide.
            layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(200);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.x = ScreenUtils.dp2px(0);
            layoutParams.y = ScreenUtils.dp2px(0);
            w.setAttributes(layoutParams);
        }
    }

    /**
     * The view fields are filled by findView and read by initView, so the two must run in that
     * order during create().
     */
    public static class Builder {
        private Context     context;
        private LinearLayout dialogLl;
        private TextView    confirmT;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * setContentView must come before findView, because the lookups search the inflated
         * layout; without it both views stay null and initView skips them.
         */
        public TipBtNotConnectDialog create() {
            TipBtNotConnectDialog dialog = new TipBtNotConnectDialog(context, R.style.ActionSheetDialogStyle);
            dialog.setContentView(R.layout.tip_bt_not_connect_dialog_layout);
            // Touches outside the dialog do not close it.
            dialog.setCanceledOnTouchOutside(false);

            findView(dialog);
            initView(dialog);

            return dialog;
        }


        private void findView(TipBtNotConnectDialog dialog){
            dialogLl = dialog.findViewById(R.id.dialog_ll);
            confirmT = dialog.findViewById(R.id.confirm_t);
        }

        /**
         * Each null check lets a layout that lacks that view build without an error; that view is
         * then left unstyled.
         */
        private void initView(TipBtNotConnectDialog dialog){
            if (dialogLl != null) {
                dialogLl.setBackground(DrawableStyleUtils.getInstance().angleBorderStyle(new DrawableStyleUtils.Bundle()
                        .setAngle(45f)
                        .setFillStringColor("#c1d6d7")
                        .setStoreWidth(2)
                        .setStoreIntColor(R.color.transparent)
                ));
            }

            if (confirmT != null) {
                confirmT.setBackground(DrawableStyleUtils.getInstance().angleBorderStyle(new DrawableStyleUtils.Bundle()
                        .setAngle(20f)
                        .setFillStringColor("#2165ae")
                        .setFrontFillStringColor("#2165ae")
                        .setStoreWidth(2)
                        .setStoreIntColor(R.color.transparent)
                ));
            }

            // The click closes the same dialog instance that create() built.
            if (confirmT != null) {
                confirmT.setOnClickListener(v -> {
                    dialog.dismiss();
                });
            }
        }

    }
}
