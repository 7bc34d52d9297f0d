/*
 * Draws a pull-to-refresh header. As the pull library reports the header's offset,
 * onUIPositionChange picks a drawing mode in flag and an image, and onDraw fills a shape whose
 * lower edge is a quadratic curve that bulges down with the drag, with the image placed inside it.
 * When refreshing starts, an Animation drives proportion from 0 to 1, which flattens the curve and
 * lifts the image. After that, onDraw keeps invalidating itself and cycles five frames until
 * completion. The reset and complete callbacks clear the shared flag, proportion and animation
 * state.
 */
package open.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quavifen.xiangui.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;


public class HomeLoadingView extends View implements PtrUIHandler {
    /**
     * Caps how far the curve can bulge: at most 2*dragDistance (400 px) below the baseline. It is
     * public and static, so all instances share it.
     */
    public static int dragDistance = 200;
    /**
     * Offsets below this stay in mode 0. It is only ever 0 here, so every drag counts.
     */
    int turning;
    int padding;
    /**
     * Fixed view height, also the baseline where the curve starts and ends at rest.
     */
    int measureHeight;
    Drawable drawable;
    Paint mPaint;
    int posY;
    int controlY;
    Path mPath;
    private Rect mDrawableRect;
    private long mDurationToClose = 250;
    /**
     * Scales drag distance and the mode-2 threshold. It stays 1 unless initValues copies the
     * layout's ratio.
     */
    private float RATIO_TO_REFRESH = 1f;
    /**
     * Frames cycled while refreshing, in array order.
     */
    private Drawable[] mAnimationDrawables ={
            ResourcesUtils.getDrawable(R.mipmap.home_loading_2),
            ResourcesUtils.getDrawable(R.mipmap.home_loading_3),
            ResourcesUtils.getDrawable(R.mipmap.home_loading_4),
            ResourcesUtils.getDrawable(R.mipmap.home_loading_5),
            ResourcesUtils.getDrawable(R.mipmap.home_loading_6)};
    int curFrame = 0;
    /**
     * Minimum milliseconds between frame changes during refresh.
     */
    private static long DURATION = 100;
    long lastTime;

    /**
     * Drawing mode: 0 resting image at the bottom, 1 and 2 dragging curve, 3 refreshing, 4
     * completed.
     */
    int flag;
    MyAnimation animation;
    Xfermode mModeSrcAtop;
    /**
     * Collapse progress from 0 to 1, written by the animation.
     */
    float proportion;
    boolean isRefresh = false;
    boolean isComplete=false;

    public HomeLoadingView(Context context) {
        this(context,null);
    }

    public HomeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        drawable =  ResourcesUtils.getDrawable(R.mipmap.home_loading_0);
        padding= ResourcesUtils.getDimensionPixelSize(R.dimen.padding_normal);
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(),R.color.whitesmoke));
        mPaint.setAntiAlias(true);
        mPath=new Path();
        mDrawableRect = new Rect();
        turning = 0;
        Drawable mDrawable= ResourcesUtils.getDrawable(R.mipmap.home_loading_2);
        // With a padding of 16 and a frame 60 px tall, the view is 92 px high.
        measureHeight= (int) (padding*2+mDrawable.getIntrinsicHeight());
        animation=new MyAnimation();
        mModeSrcAtop=new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Call this once the view is attached to a layout, so the collapse matches the layout's close
     * duration and ratio. Otherwise it uses 250 ms and 1.
     */
    public void initValues(PtrFrameLayout ptrFrameLayout){
        mDurationToClose= (int) ptrFrameLayout.getDurationToClose();
        RATIO_TO_REFRESH=ptrFrameLayout.getRatioOfHeaderToHeightRefresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, measureHeight);
    }

    /**
     * Returns the lowest point of the curve. A quadratic curve with both ends on the baseline
     * reaches halfway to its control point at mid-width. For example, with baseline 92 and control
     * 292 it returns 192.
     */
    private int getBsrPositionY(int y) {
        return measureHeight+(y-measureHeight)/2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(drawable!=null) {
            switch (flag) {
                case 3:
                    // Collapse phase: the control point slides from controlY back to the baseline
                    // as proportion rises. At 0.5 with controlY 292 and baseline 92, it sits at
                    // 192.
                    if (proportion < 1) {
                        mPath.reset();
                        mPath.moveTo(0, measureHeight);
                        mPath.quadTo(getWidth() / 2, (controlY - measureHeight) * (1 - proportion) + measureHeight,
                                getWidth(), measureHeight);
                        mPath.lineTo(getWidth(), 0);
                        mPath.lineTo(0, 0);
                        mPath.close();
                        canvas.drawPath(mPath, mPaint);

                        // At proportion 0 the image's bottom rests on the curve's lowest point. At
                        // 1 its top sits at padding, the same place the cycling frames use
                        // afterwards.
                        mDrawableRect.set((getWidth() - drawable.getIntrinsicWidth()) / 2,
                                (int) ((getBsrPositionY(controlY) - drawable.getIntrinsicHeight() - padding) * (1 - proportion)) + padding,
                                (getWidth() + drawable.getIntrinsicWidth()) / 2,
                                (int) ((getBsrPositionY(controlY) - (padding + drawable.getIntrinsicHeight())) * (1 - proportion)) + (padding + drawable.getIntrinsicHeight()));
                        if(drawable!=null) {
                            drawable.setBounds(mDrawableRect);
                            drawable.draw(canvas);
                        }
                    } else {
                        mDrawableRect.set((getWidth() - drawable.getIntrinsicWidth()) / 2,
                                padding,
                                (getWidth() + drawable.getIntrinsicWidth()) / 2,
                                padding + drawable.getIntrinsicHeight());
                        if(drawable!=null) {
                            drawable.setBounds(mDrawableRect);
                            drawable.draw(canvas);
                        }

                        // Changes frame only after more than 100 ms has passed, since the
                        // invalidate below redraws continuously.
                        if (SystemClock.elapsedRealtime() - lastTime > DURATION) {
                            changeDrawable();
                            lastTime = SystemClock.elapsedRealtime();
                        }
                    }
                    // Requests another frame, keeping mode 3 animating without any timer.
                    invalidate();
                    break;
                case 1:
                case 2:
                    // Drag depth is (posY - turning) * ratio, capped at 400, then offset by the
                    // baseline. With posY 150 and ratio 1 it gives 242; with posY 500 it gives
                    // 492.
                    controlY = (int) ((posY - turning) * RATIO_TO_REFRESH) > dragDistance*2 ?dragDistance*2+measureHeight:(int) ((posY - turning) * RATIO_TO_REFRESH)+measureHeight;
                    mPath.reset();
                    mPath.moveTo(0, measureHeight);
                    mPath.quadTo(getWidth() / 2, controlY, getWidth(), measureHeight);
                    mPath.lineTo(getWidth(), 0);
                    mPath.lineTo(0, 0);
                    mPath.close();

                    // Places two thirds of the image above the curve's lowest point and one third
                    // below. The clip below hides the part that falls outside the shape.
                    mDrawableRect.set((getWidth() - drawable.getIntrinsicWidth()) / 2,
                           getBsrPositionY(controlY) - drawable.getIntrinsicHeight()*2/3,
                            (canvas.getWidth()+drawable.getIntrinsicWidth()) / 2,
                            getBsrPositionY(controlY) + drawable.getIntrinsicHeight()/3);
                    // Resets the paint to normal drawing before the shape is filled.
                    mPaint.setXfermode(null);

                    canvas.drawPath(mPath,mPaint);
                    // Saves the canvas so the clip applies only to the image and is undone by
                    // restore.
                    canvas.save();
                    canvas.clipPath(mPath);
                    drawable.setBounds(mDrawableRect);
                    drawable.draw(canvas);
                    canvas.restore();

                    break;
                case 4:
                    // Completed: centers the image vertically within the view height.
                    mDrawableRect.set((getWidth()-drawable.getIntrinsicWidth())/2,
                            (measureHeight-drawable.getIntrinsicHeight())/2,
                            (getWidth()+drawable.getIntrinsicWidth())/2,
                            (measureHeight+drawable.getIntrinsicHeight())/2);
                    if(drawable!=null) {
                        drawable.setBounds(mDrawableRect);
                        drawable.draw(canvas);
                    }
                    break;
                case 0:
                default:
                    // Resting: the image's bottom edge sits on the baseline.
                    mDrawableRect.set((getWidth()-drawable.getIntrinsicWidth())/2,
                            (measureHeight-drawable.getIntrinsicHeight()),
                            (getWidth()+drawable.getIntrinsicWidth())/2,measureHeight);
                    if(drawable!=null){
                        drawable.setBounds(mDrawableRect);
                        drawable.draw(canvas);
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the index before reading and after advancing, so it stays in range even if curFrame
     * was changed elsewhere. After the last frame it returns to the first.
     */
    private void changeDrawable() {
        if (curFrame >= mAnimationDrawables.length) {
            curFrame=0;
        }
        drawable = mAnimationDrawables[curFrame];
        curFrame++;
        if (curFrame >= mAnimationDrawables.length) {
            curFrame=0;
        }
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
        // Returns to the resting mode and clears animation state, so the next refresh starts the
        // collapse again from 0.
        isRefresh=false;
        isComplete=false;
        flag=0;
        animation.setHasStart(false);
        clearAnimation();
        proportion=0;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout ptrFrameLayout) {
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Enters mode 3 from frame 0. The collapse animation itself is started by the next
        // position change.
        isRefresh=true;
        flag=3;
        curFrame=0;
        invalidate();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout ptrFrameLayout) {
        isComplete=true;
        isRefresh = false;

        // Shows the finished image and stops the collapse, putting proportion back to 0.
        drawable=ResourcesUtils.getDrawable(R.mipmap.home_loading_1);
        flag=4;
        invalidate();
        clearAnimation();
        animation.setHasStart(false);
        proportion=0;
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean b, byte b1, PtrIndicator ptrIndicator) {
        // While not refreshing, the offset picks the mode. Below measureHeight*ratio (92 with
        // ratio 1) the image is home_loading_0 in mode 1; past it, home_loading_1 in mode 2.
        this.posY=ptrIndicator.getCurrentPosY();
        if(!isRefresh){
            if(isComplete){
                drawable=ResourcesUtils.getDrawable(R.mipmap.home_loading_1);
                flag=4;
            }else if (posY < turning) {
                drawable= ResourcesUtils.getDrawable(R.mipmap.home_loading_0);
                flag=0;
            } else if (posY < measureHeight*RATIO_TO_REFRESH) {
                drawable= ResourcesUtils.getDrawable(R.mipmap.home_loading_0);
                flag=1;
            } else {
                drawable= ResourcesUtils.getDrawable(R.mipmap.home_loading_1);
                flag=2;
            }
        }else{
            flag=3;
            // hasStart keeps the animation from restarting on every position callback within one
            // refresh.
            if(!animation.isHasStart()) {
                startAnimation(animation);
                animation.setHasStart(true);
            }
        }
        invalidate();
    }

    /**
     * Transforms nothing on screen. It only acts as a timer that feeds interpolatedTime into
     * proportion and redraws.
     */
    class MyAnimation extends Animation{
        boolean hasStart;

        public boolean isHasStart() {
            return hasStart;
        }

        public void setHasStart(boolean hasStart) {
            this.hasStart = hasStart;
        }

        public MyAnimation(){

        }
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Reads mDurationToClose when the animation starts, so a later initValues call still
            // takes effect.
            setDuration(mDurationToClose);
            setInterpolator(new AccelerateDecelerateInterpolator());
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            flag=3;
            proportion=interpolatedTime;
            invalidate();
        }
    }
}
