/*
 * Builds Android background drawables in code: rounded GradientDrawables with fill and stroke,
 * StateListDrawables that switch between two variants on the activated, selected, pressed or
 * checked state, LayerDrawables that draw per-side borders by insetting a fill over a
 * stroke-coloured layer, and dashed ShapeDrawable dividers. Callers reach it through getInstance()
 * and pass either colour ints or a Bundle, whose resolvers turn string or resource-id colours into
 * ARGB ints. The Bundle-taking state methods all go through angleBorderStyle and the private
 * activated or selected helpers. The preset getters reuse one shared Bundle held by the instance
 * and rewrite its fields on each call.
 */
package com.jalletia.robot_android.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.R;

/**
 * 获取背景工具
 */

public class DrawableStyleUtils {
    /**
     * Shared Bundle that the preset getters below fill in place. One instance serves every caller
     * of getInstance().
     */
    private Bundle bundle;
    /**
     * Private, so the only instance is the one Holder creates.
     */
    private DrawableStyleUtils() {
        bundle=new Bundle();
    }

    /**
     * Holder class: the instance is built the first time getInstance() touches it. JVM class
     * initialization makes that happen once, even across threads.
     */
    private static class Holder {
        static DrawableStyleUtils instance=new DrawableStyleUtils();
    }

    public static DrawableStyleUtils getInstance() {
        return Holder.instance;
    }

    /**
     * 获取半圆的背景样式
     * @param fillColor  填充颜色
     * @param storeWidth 边框宽度
     * @param storeColor 边框颜色
     * @return
     */
    public Drawable sicircle(int fillColor,int storeWidth,String storeColor) {
        // Radius 180 px. GradientDrawable caps a corner radius at half the shorter side when it
        // draws, so on a view up to 360 px tall the short ends become half circles.
        return angleBorderStyle(180,fillColor,storeWidth,storeColor);
    }

    /**
     * Same shape, with storeColor given as an ARGB int instead of a string.
     */
    public Drawable sicircle(int fillColor,int storeWidth,int storeColor) {
        return angleBorderStyle(180,fillColor,storeWidth,storeColor);
    }
    public Drawable sicircle(String fillColor,int storeWidth,int storeColor) {
        // Color.parseColor throws IllegalArgumentException for a fill string it cannot parse.
        return angleBorderStyle(180,Color.parseColor(fillColor),storeWidth,storeColor);
    }

    public Drawable sicircle(Bundle bundle) {
        // Fill and stroke colours come from the Bundle's resolvers; the Bundle's angle is ignored
        // and the radius is fixed at 180.
        return angleBorderStyle(180,bundle.getFillColor(),bundle.storeWidth,bundle.getStoreColor());
    }

    /**
     * 获取圆形的背景样式
     * @param fillColor  填充颜色
     * @param storeWidth 边框宽度
     * @param storeColor 边框颜色
     * @return
     */
    public Drawable circle(int fillColor,int storeWidth,String storeColor) {
        // Radius 360 px. On a square view up to 720 px wide the capped corners meet, so the shape
        // draws as a circle.
        return angleBorderStyle(360,fillColor,storeWidth,storeColor);
    }

    public Drawable circle(int fillColor,int storeWidth,int storeColor) {
        return angleBorderStyle(360,fillColor,storeWidth,storeColor);
    }

    public Drawable circle(Bundle bundle) {
        return angleBorderStyle(360,bundle.getFillColor(),bundle.storeWidth,bundle.getStoreColor());
    }

    /**
     * @param angle         角度
     * @param fillColor     未激活填充颜色
     * @param lastFillColor 激活填充颜色
     * @param storeWidth    边框宽度
     * @param storeColor    未激活边框颜色
     * @param lastStoreColor    激活边框颜色
     * @return
     */
    public Drawable activated(int angle, int fillColor,int lastFillColor, int storeWidth, int storeColor,int lastStoreColor) {
        // Both variants share radius and stroke width and differ only in colours; the first shows
        // when the view is not activated.
        Drawable drawable=angleBorderStyle(angle,fillColor,storeWidth,storeColor);
        Drawable drawables=angleBorderStyle(angle,lastFillColor,storeWidth,lastStoreColor);
        return activated(drawable,drawables);
    }

    public Drawable activated(int angle, String fillColor,String lastFillColor, int storeWidth, String storeColor,String lastStoreColor) {
        // The fill strings are parsed here; the stroke strings are parsed inside the String
        // overload of angleBorderStyle.
        Drawable drawable=angleBorderStyle(angle,Color.parseColor(fillColor),storeWidth,storeColor);
        Drawable drawables=angleBorderStyle(angle,Color.parseColor(lastFillColor),storeWidth,lastStoreColor);
        return activated(drawable,drawables);
    }

    /**
     * 被激活的样式
     * @param bundle
     * @return
     */
    public Drawable activated(Bundle bundle) {
        // front colours give the not-activated look and last colours the activated one; the stroke
        // width goes through dp2px inside angleBorderStyle.
        Drawable drawable=angleBorderStyle(bundle.angle,bundle.getFrontFillColor(),bundle.storeWidth,bundle.getFrontStoreColor());
        Drawable drawables=angleBorderStyle(bundle.angle,bundle.getLastFillColor(),bundle.storeWidth,bundle.getLastStoreColor());
        return activated(drawable,drawables);
    }

    /**
     * 被激活的状态
     * @param drawable
     * @param drawables
     */
    private Drawable activated(Drawable drawable,Drawable drawables) {
        // A StateListDrawable shows the first entry whose states match the view. These two entries
        // exclude each other, so a view with setActivated(true) shows drawables and any other view
        // shows drawable.
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_activated},drawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_activated},drawables);
        return stateListDrawable;
    }

    /**
     * 获取被选择的状态
     * @param angle
     * @param fillColor
     * @param lastFillColor
     * @param storeWidth
     * @param storeColor
     * @param lastStoreColor
     * @return
     */
    public Drawable selected(int angle, int fillColor,int lastFillColor, int storeWidth, int storeColor,int lastStoreColor) {
        // Same construction as activated, keyed on state_selected instead.
        Drawable drawable=angleBorderStyle(angle,fillColor,storeWidth,storeColor);
        Drawable drawables=angleBorderStyle(angle,lastFillColor,storeWidth,lastStoreColor);
        return selected(drawable,drawables);
    }

    /**
     * 获取被选择的状态
     * @param bundle
     * @return
     */
    public Drawable selected(Bundle bundle) {
        Drawable drawable=angleBorderStyle(bundle.angle,bundle.getFrontFillColor(),bundle.storeWidth,bundle.getFrontStoreColor());
        Drawable drawables=angleBorderStyle(bundle.angle,bundle.getLastFillColor(),bundle.storeWidth,bundle.getLastStoreColor());
        return selected(drawable,drawables);
    }

    /**
     * 被选择的状态
     * @param drawable
     * @param drawables
     */
    private Drawable selected(Drawable drawable,Drawable drawables) {
        // Same pattern as the private activated helper: unselected views show drawable, selected
        // views show drawables.
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected},drawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},drawables);
        return stateListDrawable;
    }

    /**
     * 获取按下的样式
     * @param bundle
     * @return
     */
    public Drawable pressed(Bundle bundle) {
        Drawable drawable=angleBorderStyle(bundle.angle,bundle.getFrontFillColor(),bundle.storeWidth,bundle.getFrontStoreColor());
        Drawable drawables=angleBorderStyle(bundle.angle,bundle.getLastFillColor(),bundle.storeWidth,bundle.getLastStoreColor());
        // last colours show only while the view is pressed; at all other times the front variant
        // is drawn.
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed},drawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed},drawables);
        return stateListDrawable;
    }

    /**
     * 设置圆角样式
     * @param angle
     * @param fillColor
     * @param storeColor
     * @return
     */
    public Drawable angleBorderStyle(float angle,int fillColor,int storeWidth,int storeColor) {
        // angle is a corner radius in pixels. storeWidth passes through ScreenUtils.dp2px before
        // setStroke, while both colours are used as given.
        GradientDrawable drawable=new GradientDrawable();
        drawable.setCornerRadius(angle);
        drawable.setColor(fillColor);
        drawable.setStroke(ScreenUtils.dp2px(storeWidth),storeColor);
        return drawable;
    }

    public Drawable angleBorderStyle(float angle,int fillColor,int storeWidth,String storeColor) {
        GradientDrawable drawable=new GradientDrawable();
        drawable.setCornerRadius(angle);
        drawable.setColor(fillColor);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        drawable.setStroke(ScreenUtils.dp2px(storeWidth),Color.parseColor(storeColor));
        return drawable;
    }

    /**
     * 按Bundle设置圆角样式，边框只在有颜色和宽度时绘制
     * @param bundle
     * @return
     */
    public Drawable angleBorderStyle(Bundle bundle) {
        // Unlike the other angleBorderStyle overloads, storeWidth reaches setStroke without dp2px.
        // Example: StartActivity's skip button sets width 2, so its stroke is 2 px whenever the
        // resolved stroke colour is not 0.
        GradientDrawable drawable=new GradientDrawable();
        drawable.setCornerRadius(bundle.angle);
        drawable.setColor(bundle.getFillColor());
        // The stroke is skipped when the resolved stroke colour int is 0 or the width is 0 or
        // less.
        if(bundle.getStoreColor()!=0&&bundle.storeWidth>0) {
            drawable.setStroke(bundle.storeWidth,bundle.getStoreColor());
        }
        return drawable;
    }

    /**
     * 获取分段管理Item的背景状态
     * @return
     */
    public Drawable getSectionManageItemDrawable() {
        // The preset getter overwrites fields of the shared bundle and returns it. All three
        // presets set the same six fields, so the result does not depend on which preset ran
        // before.
        return activated(bundle.getSectionManageItemDrawable());
    }

    /**
     * 获取分段管理Item成员的样式
     * @return
     */
    public Drawable getSectionManageItemAddDrawable() {
        // Same shared bundle with another preset; the stroke is R.color.main_b_color when not
        // activated and R.color.green when activated.
        return activated(bundle.getSectionManageItemAddDrawable());
    }

    /**
     * 获取产品表格多选框样式
     * @return
     */
    public Drawable getProductTableCheckStyle(@DrawableRes int uncheckedRes,@DrawableRes int checkedRes) {
        // Both drawables are loaded from application resources; the unchecked one shows unless the
        // view reports state_checked.
        Drawable unChecked=MyApplication.getInstance().getResources().getDrawable(uncheckedRes);

        Drawable checked=MyApplication.getInstance().getResources().getDrawable(checkedRes);
        StateListDrawable stateListDrawable=new StateListDrawable();
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked},unChecked);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},checked);
        return stateListDrawable;
    }

    /**
     * 获取分段管理菜单操作的样式
     * @return
     */
    public Drawable getSectionManageOperationDrawable() {
        // Same flow as getSectionManageItemDrawable, with the operation preset written into the
        // shared bundle.
        return activated(bundle.getSectionManageOperationDrawable());
    }

    /**
     * 获取RecyclerView分割线样式
     * @param width
     * @param height
     * @param color
     * @return
     */
    public Drawable getRecyclerViewDecorationStyle(int width,int height,int color) {
        GradientDrawable decoration=new GradientDrawable();
        decoration.setColor(color);
        // The size is set only when both sides are non-zero; otherwise no intrinsic size is given
        // and the drawable takes the bounds it is drawn into.
        if(width!=0&&height!=0) {
            decoration.setSize(ScreenUtils.dp2px(width),ScreenUtils.dp2px(height));
        }
        return decoration;
    }

    /**
     * 获取带边框的样式
     * @param topColor
     * @param bottomColor
     * @param leftExcess
     * @param rightExcess
     * @param topExcess
     * @param bottomExcess
     * @return
     */
    public Drawable getTextBorderStyle(int topColor,int bottomColor,int leftExcess,int rightExcess,int topExcess,int bottomExcess) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // The ShapeDrawable keeps its default paint; the SRC_IN filter replaces that paint's
        // colour with bottomColor, so layer 0 draws as a solid area of that colour.
        shapeDrawable.setColorFilter(new PorterDuffColorFilter(bottomColor, PorterDuff.Mode.SRC_IN));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(topColor);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, gradientDrawable});
        // Insets are in pixels and apply to layer 1 only; layer 0 fills the full bounds, so the
        // bottom colour shows as a border of those widths around the top colour.
        layerDrawable.setLayerInset(1, leftExcess, topExcess, rightExcess, bottomExcess);
        return layerDrawable;
    }

    /**
     * 获取TextView 的分割线
     * @param width  线段的宽度
     * @param height    线段的高度
     * @param color 线段的颜色
     * @param colorWidth 线段颜色的宽度
     * @param interval 间隔的宽度
     * @return
     */
    public Drawable getTextDotStyle(int width,int height,int color,int colorWidth,int interval) {
        ShapeDrawable dividerDrawable = new ShapeDrawable();
        // Intrinsic sizes are set only for positive values; zero or negative arguments leave them
        // unset.
        if(height>0) {
            dividerDrawable.setIntrinsicHeight(height);
        }
        if(width>0) {
            dividerDrawable.setIntrinsicWidth(width);
        }
        dividerDrawable.getPaint().setColor(color);
        // The dash pattern alternates colorWidth pixels of colour with interval pixels of gap,
        // starting at phase 0. Example: colorWidth 4 and interval 2 repeat every 6 px.
        dividerDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{colorWidth, interval}, 0));
        return dividerDrawable;
    }

    /**
     * 获取渐变颜色样式
     * @param colors
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Drawable getChangeStyle(int radius,int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A negative radius is clamped to 0; the colours become a gradient in GradientDrawable's
        // default top-to-bottom orientation.
        gradientDrawable.setCornerRadius(radius<0?0:radius);
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }
    /**
     * 设置菜单角度
     *
     * @param bundle
     * @return
     */
    public Drawable getAngleAactivated(Bundle bundle) {

        final GradientDrawable front_gradientDrawable_st = new GradientDrawable();
        front_gradientDrawable_st.setColor(bundle.getFrontStoreColor());
        // Each corner value appears twice because setCornerRadii takes an x and a y radius per
        // corner, in the order top-left, top-right, bottom-right, bottom-left.
        front_gradientDrawable_st.setCornerRadii(new float[]{bundle.leftTopAngle, bundle.leftTopAngle, bundle.rightTopAngle, bundle.rightTopAngle, bundle.rightBottomAngle, bundle.rightBottomAngle, bundle.leftBottomAngle, bundle.leftBottomAngle});

        GradientDrawable front_gradientDrawable = new GradientDrawable();
        front_gradientDrawable.setCornerRadii(new float[]{bundle.leftTopAngle, bundle.leftTopAngle, bundle.rightTopAngle, bundle.rightTopAngle, bundle.rightBottomAngle, bundle.rightBottomAngle, bundle.leftBottomAngle, bundle.leftBottomAngle});
        front_gradientDrawable.setColor(bundle.getFrontFillColor());

        // Layer 0 is filled with the stroke colour and layer 1 carries the fill. Insetting layer 1
        // lets the stroke colour show as a border of those pixel widths; the front pair uses the
        // lastLeft, lastTop, lastRight and lastBottom widths.
        LayerDrawable front_layerDrawable = new LayerDrawable(new Drawable[]{front_gradientDrawable_st, front_gradientDrawable});

        front_layerDrawable.setLayerInset(1, bundle.lastLeftStoreWidth, bundle.lastTopStoreWidth, bundle.lastRightStoreWidth, bundle.lastBottomStoreWidth);

        final GradientDrawable last_gradientDrawable_st = new GradientDrawable();
        last_gradientDrawable_st.setColor(bundle.getLastStoreColor());
        last_gradientDrawable_st.setCornerRadii(new float[]{bundle.leftTopAngle, bundle.leftTopAngle, bundle.rightTopAngle, bundle.rightTopAngle, bundle.rightBottomAngle, bundle.rightBottomAngle, bundle.leftBottomAngle, bundle.leftBottomAngle});

        GradientDrawable last_gradientDrawable = new GradientDrawable();
        last_gradientDrawable.setCornerRadii(new float[]{bundle.leftTopAngle, bundle.leftTopAngle, bundle.rightTopAngle, bundle.rightTopAngle, bundle.rightBottomAngle, bundle.rightBottomAngle, bundle.leftBottomAngle, bundle.leftBottomAngle});
        last_gradientDrawable.setColor(bundle.getLastFillColor());

        LayerDrawable last_layerDrawable = new LayerDrawable(new Drawable[]{last_gradientDrawable_st, last_gradientDrawable});

        // The last pair is inset by leftStoreWidth, topStoreWidth, rightStoreWidth and
        // bottomStoreWidth.
        last_layerDrawable.setLayerInset(1, bundle.leftStoreWidth, bundle.topStoreWidth, bundle.rightStoreWidth, bundle.bottomStoreWidth);

        // isSetStoreWidth is true when those four last-pair insets are all 0. In that case the
        // plain fill drawables are used without a border layer, even if the lastLeft-style widths
        // are set.
        if (bundle.isSetStoreWidth()) {
            Drawable drawable = activated(front_gradientDrawable, last_gradientDrawable);
            return drawable;
        }

        // front_layerDrawable shows when the view is not activated, last_layerDrawable when it is.
        Drawable drawable = activated(front_layerDrawable, last_layerDrawable);
        return drawable;
    }

    public Drawable getAngleAactivateds(Bundle bundle) {

        float[] arr={bundle.leftTopAngle,bundle.leftTopAngle,bundle.rightTopAngle,bundle.rightTopAngle,bundle.rightBottomAngle,bundle.rightBottomAngle,bundle.leftBottomAngle,bundle.leftBottomAngle};

        // fronStoreWidth and lastStoreWidth reach setStroke as raw pixels, without dp2px.
        Drawable frontDrawable=getNeedDrawable(arr,bundle.getFrontFillColor(),bundle.fronStoreWidth,bundle.getFrontStoreColor());

        Drawable lastDrawable=getNeedDrawable(arr,bundle.getLastFillColor(),bundle.lastStoreWidth,bundle.getLastStoreColor());

        // the "last" style is the normal state, the "front" style the activated one
        Drawable drawable=activated(lastDrawable,frontDrawable);

        return drawable;
    }

    public Drawable getDiverStyle(int width,int height,int color) {
        ShapeDrawable dividerDrawable = new ShapeDrawable();
        if(height>0) {
            dividerDrawable.setIntrinsicHeight(height);
        }
        if(width>0) {
            dividerDrawable.setIntrinsicWidth(width);
        }
        dividerDrawable.getPaint().setColor(color);
        // Fixed pattern of a 2 px dash and a 2 px gap; otherwise the same as getTextDotStyle.
        dividerDrawable.getPaint().setPathEffect(new DashPathEffect(new float[]{2, 2}, 0));
        return dividerDrawable;
    }

    public GradientDrawable getNeedDrawable(float[] arr, int color, int width, int storeColor) {

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(arr);
        // width is passed to setStroke in pixels and the stroke is set unconditionally, unlike
        // angleBorderStyle(Bundle).
        gradientDrawable.setStroke(width, storeColor);
        gradientDrawable.setColor(color);

        return gradientDrawable;
    }


    /**
     * Mutable settings read by the Bundle overloads; each setter returns this so calls can be
     * chained. Each colour comes as a pair of a string and an int resource id, and a non-empty
     * string wins. The front and last pairs feed the two states of the state-list methods, while
     * the plain fill and store pairs feed the single-state shapes.
     */
    public static class Bundle {
        private float angle;
        private int storeWidth;
        private int fillIntColor;
        private String fillStringColor;
        private int fronFillIntColor;
        private String frontFillStringColor;
        private int lastFillIntColor;
        private String lastFillStringColor;
        private int storeIntColor;
        private String storeStringColor;
        private int fronStoreIntColor;
        private String frontStoreStringColor;
        private int lastStoreIntColor;
        private String lastStoreStringColor;
        /**
         * Used only to resolve colour resource ids; the no-argument constructor takes
         * MyApplication.getInstance().
         */
        private Context context;
        /**
         * Per-corner radii, 0 by default, read only by getAngleAactivated and getAngleAactivateds;
         * the other methods use angle.
         */
        private float rightTopAngle=0f;
        private float leftTopAngle=0f;
        private float rightBottomAngle=0f;
        private float leftBottomAngle=0f;
        /**
         * Per-side widths in pixels, used as LayerDrawable insets by getAngleAactivated and
         * checked by isSetStoreWidth.
         */
        private int leftStoreWidth,rightStoreWidth,topStoreWidth,bottomStoreWidth;
        private int lastLeftStoreWidth,lastRightStoreWidth,lastTopStoreWidth,lastBottomStoreWidth;
        private int fronStoreWidth,lastStoreWidth;

        public Bundle setAngle(float angle) {
            this.angle=angle;
            return this;
        }

        public Bundle() {
            context=MyApplication.getInstance();
        }

        public Bundle(Context context) {
            this.context=context;
        }
        public Bundle setFillIntColor(int fillIntColor) {
            this.fillIntColor=fillIntColor;
            return this;
        }

        public Bundle setFillStringColor(String fillStringColor) {
            this.fillStringColor=fillStringColor;
            return this;
        }

        private int getFillColor() {
            // A non-empty fillStringColor is parsed with Color.parseColor and overrides
            // fillIntColor. Otherwise fillIntColor is treated as a colour resource id, with 0
            // standing for R.color.transparent. Example: setFillStringColor("#666666") gives that
            // colour whatever int was set.
            if(TextUtils.isEmpty(fillStringColor)) {
                return context.getResources().getColor(fillIntColor==0?R.color.transparent:fillIntColor);
            } else {
                return Color.parseColor(fillStringColor);
            }
        }

        public Bundle setFronFillIntColor(int fronFillIntColor) {
            this.fronFillIntColor=fronFillIntColor;
            return this;
        }

        public Bundle setFrontFillStringColor(String frontFillStringColor) {
            this.frontFillStringColor=frontFillStringColor;
            return this;
        }

        private int getFrontFillColor() {
            // Same resolution rule as getFillColor, applied to the front fill pair.
            if(TextUtils.isEmpty(frontFillStringColor)) {
                return context.getResources().getColor(fronFillIntColor==0?R.color.transparent:fronFillIntColor);
            } else {
                return Color.parseColor(frontFillStringColor);
            }
        }

        public Bundle setLastFillIntColor(int lastFillIntColor) {
            this.lastFillIntColor=lastFillIntColor;
            return this;
        }

        public Bundle setLastFillStringColor(String lastFillStringColor) {
            this.lastFillStringColor=lastFillStringColor;
            return this;
        }

        private int getLastFillColor() {
            // Same resolution rule as getFillColor, applied to the last fill pair.
            if(TextUtils.isEmpty(lastFillStringColor)) {
                return context.getResources().getColor(lastFillIntColor==0?R.color.transparent:lastFillIntColor);
            } else {
                return Color.parseColor(lastFillStringColor);
            }
        }

        public Bundle setStoreWidth(int storeWidth) {
            this.storeWidth=storeWidth;
            return this;
        }

        public Bundle setFronStoreWidth(int fronStoreWidth) {
            this.fronStoreWidth=fronStoreWidth;
            return this;
        }
        public Bundle setLastStoreWidth (int lastStoreWidth) {
            this.lastStoreWidth=lastStoreWidth;
            return this;
        }

        public Bundle setLeftStoreWidth (int leftStoreWidth) {
            this.leftStoreWidth=leftStoreWidth;
            return this;
        }

        public Bundle setRightStoreWidth (int rightStoreWidth) {
            this.rightStoreWidth=rightStoreWidth;
            return this;
        }

        public Bundle setTopStoreWidth (int topStoreWidth) {
            this.topStoreWidth=topStoreWidth;
            return this;
        }

        public Bundle setBottomStoreWidth (int bottomStoreWidth) {
            this.bottomStoreWidth=bottomStoreWidth;
            return this;
        }

        public Bundle setLastLeftStoreWidth (int lastLeftStoreWidth) {
            this.lastLeftStoreWidth=lastLeftStoreWidth;
            return this;
        }
        public Bundle setLastRightStoreWidth (int lastRightStoreWidth) {
            this.lastRightStoreWidth=lastRightStoreWidth;
            return this;
        }

        public Bundle setLastTopStoreWidth (int lastTopStoreWidth) {
            this.lastTopStoreWidth=lastTopStoreWidth;
            return this;
        }

        public Bundle setLastBottomStoreWidth (int lastBottomStoreWidth) {
            this.lastBottomStoreWidth=lastBottomStoreWidth;
            return this;
        }

        public boolean isSetStoreWidth() {
            // Returns true only when left, right, top and bottom widths are all 0; the
            // lastLeft-style widths and storeWidth are not checked.
            if(leftStoreWidth==0&&rightStoreWidth==0&&topStoreWidth==0&&bottomStoreWidth==0) {
                return true;
            }
            return false;
        }

        public Bundle setStoreIntColor(int storeIntColor) {
            this.storeIntColor=storeIntColor;
            return this;
        }

        public Bundle setStoreStringColor(String storeStringColor) {
            this.storeStringColor=storeStringColor;
            return this;
        }

        private int getStoreColor() {
            // Same resolution rule as getFillColor; angleBorderStyle(Bundle) skips the stroke when
            // this returns 0.
            if(TextUtils.isEmpty(storeStringColor)) {
                return context.getResources().getColor(storeIntColor==0?R.color.transparent:storeIntColor);
            } else {
                return Color.parseColor(storeStringColor);
            }
        }

        public Bundle setFronStoreIntColor(int fronStoreIntColor) {
            this.fronStoreIntColor=fronStoreIntColor;
            return this;
        }

        public Bundle setFrontStoreStringColor(String frontStoreStringColor) {
            this.frontStoreStringColor=frontStoreStringColor;
            return this;
        }

        private int getFrontStoreColor() {
            // Same resolution rule as getFillColor, applied to the front stroke pair.
            if(TextUtils.isEmpty(frontStoreStringColor)) {
                return context.getResources().getColor(fronStoreIntColor==0?R.color.transparent:fronStoreIntColor);
            } else {
                return Color.parseColor(frontStoreStringColor);
            }
        }

        public Bundle setLastStoreIntColor(int lastStoreIntColor) {
            this.lastStoreIntColor=lastStoreIntColor;
            return this;
        }

        public Bundle setLastStoreStringColor(String lastStoreStringColor) {
            this.lastStoreStringColor=lastStoreStringColor;
            return this;
        }

        private int getLastStoreColor() {
            // Same resolution rule as getFillColor, applied to the last stroke pair.
            if(TextUtils.isEmpty(lastStoreStringColor)) {
                return context.getResources().getColor(lastStoreIntColor==0?R.color.transparent:lastStoreIntColor);
            } else {
                return Color.parseColor(lastStoreStringColor);
            }
        }

        public Bundle setRightTopAngle(float rightTopAngle) {
            this.rightTopAngle=rightTopAngle;
            return this;
        }

        public Bundle setLeftTopAngle(float leftTopAngle) {
            this.leftTopAngle=leftTopAngle;
            return this;
        }

        public Bundle setRightBottomAngle(float rightBottomAngle) {
            this.rightBottomAngle=rightBottomAngle;
            return this;
        }

        public Bundle setLeftBottomAngle(float leftBottomAngle) {
            this.leftBottomAngle=leftBottomAngle;
            return this;
        }
        /**
         * 获取分段管理菜单的Item样式
         * @return
         */
        private Bundle getSectionManageItemDrawable() {
            // Writes straight into this Bundle's fields and returns this. Both fill strings are
            // equal, so only the stroke colour changes between states, from R.color.transparent to
            // R.color.green.
            angle=10;
            frontFillStringColor="#66999A";
            lastFillStringColor="#66999A";
            fronStoreIntColor=R.color.transparent;
            lastStoreIntColor=R.color.green;
            storeWidth=2;
            return this;
        }
        /**
         * 获取分段管理菜单添加样式
         * @return
         */
        private Bundle getSectionManageItemAddDrawable() {
            angle=10;
            // Same fill string for both states; the stroke colour changes from
            // R.color.main_b_color to R.color.green when activated.
            frontFillStringColor="#00edeaea";
            lastFillStringColor="#00edeaea";
            fronStoreIntColor=R.color.main_b_color;
            lastStoreIntColor=R.color.green;
            storeWidth=2;
            return this;
        }
        /**
         * 获取分段管理菜单操作的样式
         * @return
         */
        private Bundle getSectionManageOperationDrawable() {
            // Smaller 5 px radius with the same stroke colours as getSectionManageItemDrawable.
            angle=5f;
            frontFillStringColor="#3C7677";
            lastFillStringColor="#3C7677";
            fronStoreIntColor=R.color.transparent;
            lastStoreIntColor=R.color.green;
            storeWidth=2;
            return this;
        }
    }

}
