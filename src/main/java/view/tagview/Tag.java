/*
 * Serializable data holder for one tag: a numeric id, a title, resource ids for a background and
 * left and right drawables, and a checked flag, each exposed through a getter and setter.
 */
package view.tagview;

import java.io.Serializable;

public class Tag implements Serializable{
    /**
     * A fixed serialVersionUID keeps earlier serialized Tags readable after compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 2684657309332033242L;
    private int id;
    private String title;
    private int backgroundResId;
    private int leftDrawableResId;
    private int rightDrawableResId;
    private boolean isChecked;

    /**
     * Leaves every int field at 0, the title null and the tag unchecked.
     */
    public Tag() {}

    /**
     * Sets only id and title; the resource ids stay 0 and the tag starts unchecked.
     */
    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
