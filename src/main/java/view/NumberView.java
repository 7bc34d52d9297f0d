/*
 * A counter widget: each constructor inflates a layout holding plus and minus images and a number
 * text, then attaches click handlers. The TextView itself stores the count; every click and getNum
 * parse its current text, change it and write it back. Minus stops at 1.
 */
package view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavifen.xiangui.R;

public class NumberView extends FrameLayout{

    private View view_2;
    private ImageView add,minus;
    private TextView num;

    public NumberView(Context context) {
        super(context);
        initView(context);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context){

        // Inflated without a parent and then added explicitly, so the layout becomes the only
        // child of this FrameLayout.
        view_2 = View.inflate(context, R.layout.number_view_layout, null);
        addView(view_2);

         add = (ImageView)view_2.findViewById(R.id.number_add);
         minus = (ImageView)view_2.findViewById(R.id.number_minus);
         num = (TextView)view_2.findViewById(R.id.number_num);


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sting = num.getText().toString();
                // The displayed text must be a plain integer, or this parse throws
                // NumberFormatException.
                int num1 = Integer.valueOf(sting);
                num1++;
                num.setText(num1+"");
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sting = num.getText().toString();
                int num1 = Integer.valueOf(sting);
                // Keeps the count at 1 or more: 3 becomes 2, but 1 stays 1.
                if ((num1>1)){
                    num1--;
                    num.setText(num1+"");
                }


            }
        });

    }

    /**
     * Reads the value back from the displayed text, so it reflects every click made so far.
     */
    public int getNum(){
        String sting = num.getText().toString();
        int num1 = Integer.valueOf(sting);
        return num1;
    }
}
