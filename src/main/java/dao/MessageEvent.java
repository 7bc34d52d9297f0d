/*
 * Event carrying a text msg and an int type, both set through setters and defaulting to null and
 * 0.
 */
package dao;

/**
 * 返回首页、圈子时是否刷新（3001 刷新，3002 不刷新）
 */
public class MessageEvent {
    private String msg;
    private int type;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
