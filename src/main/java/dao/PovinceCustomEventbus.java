/*
 * Event carrying an int type and a row position, both settable. A new instance holds 0 for each,
 * so an unset type reads as the 0 case.
 */
package dao;

/**
 * 地区多选：type 0 勾选该行，1 进入下一级
 */
public class PovinceCustomEventbus {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
