package com.jalletia.robot_android.view_holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * RecyclerView的Adapter抽象类（基类）*
 *
 */

public abstract class BaseViewHolder<T>extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //上下文
    protected Context context;
    //需要使用的集合
    protected List<T> list;
    /**
     * When true, a clicked item always stays activated. The flag is also passed to the listener.
     */
    protected boolean isAll;
    //布局加载器
    private LayoutInflater lf;

    /**
     * Set only by the three-argument constructor; null otherwise.
     */
    private RecyclerView targetRecyclerView;

    public RecyclerView getTargetRecyclerView() {
        return targetRecyclerView;
    }

    //点击事件实现接口类
    protected ItemClickListener<T> itemClickListener;

    //是否 加载 点击事件
    protected boolean isItemClick;

    //存储 最后一次点击的 item View
    protected View view;

    //存储 最后一次点击的 item 位置对应的目标
    protected T optionTarget;

    /**
     * 点击事件实例接口*
     *
     * @param <T>
     */
    public interface ItemClickListener<T> {
        abstract public void itemClick(View itemView, T target, boolean isAll, int pos);
    }

    /**
     * 构造方法 *
     *
     * @param list：集合
     * @param context：上下文
     */
    public BaseViewHolder(List<T> list, Context context,RecyclerView targetRecyclerView) {
        super();
        this.list = list;
        this.context = context;
        this.lf = LayoutInflater.from(context);
        this.targetRecyclerView = targetRecyclerView;
    }

    /**
     * This constructor leaves targetRecyclerView null.
     */
    public BaseViewHolder(List<T> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        this.lf = LayoutInflater.from(context);
    }


    public Context getContext() {
        return this.context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 更新内容*
     * list
     */
    public void update(List<T> list) {
        // A null argument is ignored. The held list is refilled in place and the RecyclerView is
        // not notified here. Do not pass the held list itself: clear runs before addAll and would
        // empty it.
        if (list == null) return;
        if (this.list == null)
            this.list = new ArrayList<>();
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * 往所有数据后面加数据
     *
     * @param list
     */
    public void overlay(List<T> list) {
        // Appends without notifying the RecyclerView. The held list must already be non-null.
        this.list.addAll(list);
    }

    /**
     * 设置单选模式
     */
    public void option_radio(int pos) {
        this.isAll = false;
    }

    /**
     * 查询 目标 位置*
     *
     * @param target 要寻找的目标
     * @return
     */
    public int queryPosition(T target) {
        for (int i = 0; i < list.size(); i++) {
            // Matches by reference, so an equal but distinct object gives -1.
            if (list.get(i) == target) return i;
        }
        return -1;
    }

    /**
     * 获取当前选中目标的位置*
     *
     * @return
     */
    public int optionPosition() {
        // Returns -1 before any click and after option_all.
        if (optionTarget == null) return -1;
        return queryPosition(this.optionTarget);
    }

    /***
     * 设置位全选模式*
     */
    public void option_all() {
        // Forgetting the last view means the next click will not deactivate the previously clicked
        // one.
        this.isAll = true;
        this.view = null;
        this.optionTarget = null;
    }

    /**
     * 清空所有选中状态*
     */
    public void clera() {
        this.isAll = false;
    }

    
    /*********封装方法**************************************************************************************************/

    /**
     * 获取颜色资源封装*
     *
     * @param id:颜色资源id
     * @return
     */
    protected int getColor(@ColorRes int id) {
        return this.context.getResources().getColor(id);
    }

    /**
     * 获取资源图封装*
     *
     * @param id
     * @return
     */
    protected Drawable getDrawable(@DrawableRes int id) {
        return this.context.getResources().getDrawable(id);
    }

    /**
     * 获取字符串资源封装*
     *
     * @param id
     * @return
     */
    protected String getString(@StringRes int id) {
        return this.context.getString(id);
    }

    /**
     * 获取当前选中目标*
     *
     * @return
     */
    public T getOptionTarget() {
        return this.optionTarget;
    }

    /************抽象方法***********************************************************************************************/

    /**
     * 设置布局*
     *
     * @return 返回布局ID
     */
    protected abstract int setLayout();

    /**
     * 设置自定义事件Holder*
     *
     * @param v
     * @return
     */
    protected abstract RecyclerView.ViewHolder setViewHolder(View v);

    /**
     * 设置布局*
     *
     * @param pos 根据位置 告诉 给予怎样的布局
     */
    protected int setLayout(int pos) {
        return 0;
    }

    /**
     * 设置自定义事件Holder*
     *
     * @param v
     * @param pos： 根据位置 告诉 给予怎样的布局
     * @return
     */
    protected RecyclerView.ViewHolder setViewHolder(View v, int pos) {
        return null;
    }

    /**
     * 对屏幕设置的优化*
     */
    public void setH(int h) {

    }

    /**
     * 设置Item内容*
     *
     * @param holder：自定义holder
     * @param pos：位置*
     */
    protected abstract void set(RecyclerView.ViewHolder holder, int pos);

    /**
     * 设置Item 中View的尺寸或间隔，可由子类重写*
     *
     * @param recyclerView
     * @param itemView
     */
    protected void setItemView(RecyclerView recyclerView, View itemView, int first, int second, int third) {
    }

    /**
     * 设置指定Item 中View 的Margin 不建议 子类调用，效率低下*
     *
     * @param recyclerView
     * @param itemView
     * @param margin
     */
    protected void setItemView(RecyclerView recyclerView, View itemView, int margin,int height) {
    }


    /**
     * 刷新*
     */
    public void refresh(Object ...values) {
    }

    /*############基类### 系统方法重写 ###############################################################################*/

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 uses the no-argument setLayout and setViewHolder. The position overloads
        // return 0 and null unless a subclass overrides them together with getItemViewType.
        View view = this.lf.inflate((viewType == 0) ? setLayout() : setLayout(viewType), parent, false);
        return (viewType == 0) ? setViewHolder(view) : setViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        set(holder, pos);
        // Click handling is attached only when isItemClick is true.
        if (this.isItemClick) {
            holder.itemView.setOnClickListener(view -> {
                // Single selection: the previous view is deactivated and the clicked one toggled.
                // In isAll mode it is forced back on.
                if (this.view != null && this.view != view)
                    this.view.setActivated(false);
                view.setActivated(!view.isActivated());
                if (this.isAll) view.setActivated(true);
                this.view = holder.itemView;

                // The position is read at click time, since items inserted or removed before this
                // row move it without a rebind. A row whose item is gone (NO_POSITION) or lies past
                // the list changes activation only; no target or callback follows.
                int at = holder.getBindingAdapterPosition();
                if(at<0||this.list.size()<=at){return;}
                this.optionTarget = this.list.get(at);
                if (this.itemClickListener == null) return;
                this.itemClickListener.itemClick(view, this.optionTarget, this.isAll, at);
            });
        }
    }

    /**
     * 设置点击事件*
     *
     * @param itemClickListener
     */
    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * end is in epoch milliseconds. Days are dropped and parts are not zero-padded: a difference
     * of 90061000 ms gives "1:1:1". Only an end at least a full day ahead returns null. A smaller
     * future offset yields negative parts, because division truncates toward zero.
     */
    protected String dateDiffs(long end){
        Date date = new Date();
        long start=date.getTime();
        //相差毫秒数
        long diff = start-end;
        //计算差多少天
        long day= diff / (24 * 60 * 60 * 1000);
        //计算差多少小时
        long hour= (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        //计算差多少分钟
        long min= ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        //计算差多少秒//输出结果
        long s=(((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
        if(day<0)
            return null;
        return String.format("%s:%s:%s",hour,min,s);
    }

    /**
     * Same split applied to a duration: 3725000 ms gives "1:2:5". Days are dropped, and null is
     * returned only for m at or below minus one day.
     */
    protected String hms(long m){
        //相差毫秒数
        long diff = m;
        //计算差多少天
        long day= diff / (24 * 60 * 60 * 1000);
        //计算差多少小时
        long hour= (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        //计算差多少分钟
        long min= ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        //计算差多少秒//输出结果
        long s=(((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;
        if(day<0)
            return null;
        return String.format("%s:%s:%s",hour,min,s);
    }
}
