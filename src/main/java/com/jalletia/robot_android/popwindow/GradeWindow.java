/*
 * Shows a full-screen popup with a numeric grade, picking a background image and a suffix string
 * by score band: 95 and up, 80 up to 95, and below 80. The constructor stores the grade and calls
 * initView, which inflates the layout, finds the two views through findView and applies the band.
 * setGrade applies the same banding to a new score on the views already found, and show anchors
 * the popup under a view.
 */
package com.jalletia.robot_android.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalletia.robot_android.R;

public class GradeWindow extends PopupWindow {

    private Context context;
    private ImageView bgImg;
    private TextView gradeT;
    private float grade;

    public GradeWindow(Context context, float grade) {
        super(context);
        this.context = context;
        this.grade = grade;
        initView();
    }

    /**
     * Runs from the constructor and must run before setGrade, because findView is what sets the
     * two view fields that setGrade writes to.
     */
    public void initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.grade_popwindow,null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.GradePopupWindowAnimation);
        // A transparent ColorDrawable; PopupWindow needs a non-null background for outside touches
        // and the back key to dismiss it on older Android releases.
        setBackgroundDrawable(new ColorDrawable(0));
        findView(view);
        // The float is concatenated as text, so 95 shows "95.0" followed by the best-band string,
        // 80 lands in the middle band and 79.9 in the last band.
        if (grade>=95) {
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg5));
            String g = grade+context.getResources().getString(R.string.grade_best);
            gradeT.setText(g);
        }else if (grade>=80){
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg4));
            String g = grade+context.getResources().getString(R.string.grade_good);
            gradeT.setText(g);
        }else{
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg3));
            String g = grade+context.getResources().getString(R.string.grade_go_for_it);
            gradeT.setText(g);
        }
    }

    private void findView(View view) {
        if (view!=null){
            bgImg = view.findViewById(R.id.bg_img);
            gradeT = view.findViewById(R.id.grade_tv);
        }
    }

    /**
     * Same banding as initView; for example 88.5 shows grade_bg4 and "88.5" followed by the
     * good-band string.
     */
    public void setGrade(float grade){
        this.grade = grade;
        if (grade>=95) {
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg5));
            String g = grade+context.getResources().getString(R.string.grade_best);
            gradeT.setText(g);
        }else if (grade>=80){
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg4));
            String g = grade+context.getResources().getString(R.string.grade_good);
            gradeT.setText(g);
        }else{
            bgImg.setBackground(context.getResources().getDrawable(R.mipmap.grade_bg3));
            String g = grade+context.getResources().getString(R.string.grade_go_for_it);
            gradeT.setText(g);
        }
    }

    /**
     * Zero offsets place the popup directly below parent.
     */
    public void show(View parent) {
        showAsDropDown(parent, 0, 0);
    }
}
