/*
 * Builds a two-button zoom control from layout_zoom_view and the ZoomView style attributes: a plus
 * image pinned to the top and a minus image pinned to the bottom of a shared background. Each
 * button's touch handler shows its pressed bitmap and passes ACTION_DOWN to the
 * OnZoomClickListener, then on ACTION_UP or ACTION_CANCEL restores the normal bitmap and calls
 * onFinish. While forbidden(true) is set, touches are consumed without reaching the listener, and
 * a toast appears on release. The listener must be set before the first touch, since the touch
 * handlers call it directly.
 */
package com.galtedex.core.ui.ptzview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrevel.common.R;
import com.galtedex.core.utils.ToastUtils;

public class ZoomView extends FrameLayout {

    /** 正在使用的上下文  */
    public Context mContext;

    /** 放大按钮  */
    ImageView img_add ;

    /** 缩小按钮  */
    ImageView img_sub ;

    /** 背景资源  */
    Drawable zoomBigBackground ,
             zoomSmallBackground;

    /** 用户事件监听器 */
    public OnZoomClickListener onZoomClickListener;
    /**
     * When true, both buttons swallow every touch; only the release shows the disabled toast.
     */
    boolean isForbidden = false;

    public void setOnZoomClickListener(OnZoomClickListener onZoomClickListener) {
        this.onZoomClickListener = onZoomClickListener;
    }

    /**
     * The drawable must be a BitmapDrawable, and img_add exists only after construction, so this
     * can only be called on a built view.
     */
    public void setZoomBigBackGround(Drawable drawable){
        zoomBigBackground = drawable;
        Bitmap zoomBitmap = ((BitmapDrawable)zoomBigBackground).getBitmap();
        img_add.setImageBitmap(zoomBitmap);
        postInvalidate();
    }

    /**
     * Same as setZoomBigBackGround, for the minus button and img_sub.
     */
    public void setZoomSmallBackGround(Drawable drawable){
        zoomSmallBackground = drawable;
        Bitmap zoomBitmap = ((BitmapDrawable)zoomSmallBackground).getBitmap();
        img_sub.setImageBitmap(zoomBitmap);
        postInvalidate();
    }




    public ZoomView(Context context) {
        this(context , null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        Bitmap zoomBigBitmap ,zoomSmallBitmap,zoomBigPressBitmap , zoomSmallPressBitmap;
        float zoomButtonSize ;
        int margin ;

        // All four image attributes must be set and be BitmapDrawables, since each is cast to read
        // its bitmap; the size defaults to 30 px and the margin to 5 px.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZoomView);
        Drawable zoomBackground = typedArray.getDrawable(R.styleable.ZoomView_zoomBackground);
        zoomBigBackground = typedArray.getDrawable(R.styleable.ZoomView_zoomBigBackground);
        zoomSmallBackground = typedArray.getDrawable(R.styleable.ZoomView_zoomSmallBackground);
        Drawable bigPressDrawable = typedArray.getDrawable(R.styleable.ZoomView_zoomBigPressBackground);
        Drawable smallPressDrawable = typedArray.getDrawable(R.styleable.ZoomView_zoomSmallPressBackground);
        zoomButtonSize = typedArray.getDimension(R.styleable.ZoomView_zoomBackgroundSize, 30);
        margin = typedArray.getInteger(R.styleable.ZoomView_zoomBackgroundMargin , 5);

        zoomBigBitmap = ((BitmapDrawable)zoomBigBackground).getBitmap();
        zoomSmallBitmap = ((BitmapDrawable)zoomSmallBackground).getBitmap();
        zoomBigPressBitmap = ((BitmapDrawable)bigPressDrawable).getBitmap();
        zoomSmallPressBitmap = ((BitmapDrawable)smallPressDrawable).getBitmap();

        // Inflating with this view as the root attaches the layout's views directly to this
        // FrameLayout, so the lookups below find them among its children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_zoom_view, this);


        RelativeLayout layout_background = (RelativeLayout) root.findViewById(R.id.layout_zoom_background);
        layout_background.setBackground(zoomBackground);


        img_add = (ImageView) root.findViewById(R.id.img_add);
        img_sub = (ImageView) root.findViewById(R.id.img_sub);
        RelativeLayout.LayoutParams layoutParams_add = new RelativeLayout.LayoutParams((int)zoomButtonSize, (int) zoomButtonSize);
        RelativeLayout.LayoutParams layoutParams_sub = new RelativeLayout.LayoutParams((int)zoomButtonSize, (int) zoomButtonSize);

        // Both buttons are squares of zoomButtonSize, centred horizontally; plus sits margin px
        // below the top and minus margin px above the bottom.
        layoutParams_add.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);//顶部居中
        layoutParams_add.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        layoutParams_sub.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);//底部居中
        layoutParams_sub.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        layoutParams_add.topMargin = margin;
        layoutParams_sub.bottomMargin = margin;

        img_add.setLayoutParams(layoutParams_add);
        img_sub.setLayoutParams(layoutParams_sub);

        img_add.setImageBitmap(zoomBigBitmap);
        img_sub.setImageBitmap(zoomSmallBitmap);

        img_add.setOnClickListener(v -> onZoomClickListener.onZoomBigClick());

        img_sub.setOnClickListener(v -> onZoomClickListener.onZoomSmallClick());

        // Returning true consumes every event, so this handler alone drives the pressed image and
        // the listener calls.
        img_add.setOnTouchListener((v, event) -> {
            if (isForbidden) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtils.showShortText(context, R.string.Video_PTZ_Disabled);
                }
                return true;
            }
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN : {
                    onZoomClickListener.onZoomBigTouch(event);
                    img_add.setImageBitmap(zoomBigPressBitmap);
                } break;
                // Cancel is handled like release, so the image resets and onFinish still fires
                // when the system takes the gesture away.
                case MotionEvent.ACTION_UP :
                case MotionEvent.ACTION_CANCEL:{
                    callBackFinish();
                    img_add.setImageBitmap(zoomBigBitmap);
                }
                break ;
            }
            return true;
        });

        // Mirrors the plus handler, using onZoomSmallTouch and the minus bitmaps.
        img_sub.setOnTouchListener((v, event) -> {
            if (isForbidden) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ToastUtils.showShortText(context, R.string.Video_PTZ_Disabled);
                }
                return true;
            }

            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN : {
                    onZoomClickListener.onZoomSmallTouch(event);
                    img_sub.setImageBitmap(zoomSmallPressBitmap);
                
                } break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP :{
                    callBackFinish();
                    img_sub.setImageBitmap(zoomSmallBitmap);
                }
                break ;
            }
            return true;
        });
        
        
        // Recycled only after every attribute has been read, because the typed array cannot be
        // used afterwards.
        typedArray.recycle();
        initDisplayMetrics();
    }

    public void forbidden(boolean isForbidden) {
        this.isForbidden = isForbidden;
    }


    private void initDisplayMetrics() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
    }

    /**
     * 抬起手指时通知结束
     * */
    private void callBackFinish(){
        if (onZoomClickListener!=null){
            onZoomClickListener.onFinish();
        }
    }

    /**
     * Callbacks from the two buttons: the Touch methods receive the ACTION_DOWN event, and
     * onFinish marks the release or cancel of either button.
     */
    public interface OnZoomClickListener {
        void onZoomBigClick();
        void onZoomSmallClick();
        void onFinish();
        void onZoomBigTouch(MotionEvent event);
        void onZoomSmallTouch(MotionEvent event);
    }
}
