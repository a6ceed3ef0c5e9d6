package com.jalletia.robot_android.bean;

/**
 * One action offered in the editor's action list: its GIF and the action number sent to the
 * robot.
 */
public class DirectiveBean {
    private int res;
    private int action;

    public DirectiveBean(int res, int action) {
        this.res = res;
        this.action = action;
    }

    public int getRes() {
        return res;
    }

    public int getAction() {
        return action;
    }
}
