/*
 * Asks a yes-or-no question in a centered, content-sized dialog and reports the answer to a
 * listener, together with the isFinish flag it was built with. The flag is only stored and passed
 * back unchanged, so one listener can tell apart the cases that opened the dialog.
 */
package com.jalletia.robot_android.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalletia.robot_android.R;

public class SaveActionTipsDialog extends Dialog {
    private OnItemClickListener listener;
    private boolean isFinish;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_no)
    TextView tv_no;

    public SaveActionTipsDialog(@NonNull Context context,boolean isFinish) {
        // isFinish stays false when the theme constructor is used directly.
        this(context,0);
        this.isFinish=isFinish;
    }
    public SaveActionTipsDialog(@NonNull Context context,int theme) {
        super(context,theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature is requested before setContentView, and binding runs after it, so
        // tv_yes and tv_no can be found.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_p_save);
        ButterKnife.bind(this);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();//得到属性
        layoutParams.height= ViewGroup.LayoutParams.WRAP_CONTENT; //高度设置
        layoutParams.width= ViewGroup.LayoutParams.WRAP_CONTENT; //宽度设置
        layoutParams.gravity= Gravity.CENTER;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); //消除边距
        getWindow().getDecorView().setBackgroundResource(R.mipmap.ic_p_dialog_bg);
        getWindow().setAttributes(layoutParams);     //设置生效
        // Tapping outside cancels the dialog without calling either callback.
        setCanceledOnTouchOutside(true);//外部点击取消
        initView();

    }

    @SuppressLint("WrongConstant")
    private void initView() {
        tv_yes.setOnClickListener(view -> {
            // Each button closes the dialog first, so it closes even when no listener is set, and
            // then passes isFinish to the matching callback.
            dismiss();
            if (listener!=null){
                listener.clickYes(isFinish);
            }
        });
        tv_no.setOnClickListener(view -> {
            dismiss();
            if (listener!=null){
                listener.clickNo(isFinish);
            }
        });
    }


    public interface OnItemClickListener {
        void clickYes(boolean isFinish);
        void clickNo(boolean isFinish);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
