/*
 * Inflates the title_bar layout into itself and exposes a title, a left image, a right image and a
 * right text view. All three clickable views go through onClick, which reports them to a single
 * OnTitleBarClickListener and plays a scale animation on the two right-side views. Mode controls
 * only whether the right image is visible. setRightText sets the right text with an optional
 * drawable on its right side.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltetra.mrzjclient.R;
import com.peltetra.mrzjclient.common.utils.AnimUtils;
import com.peltetra.mrzjclient.common.utils.DensityUtils;

/*
 * 标题栏布局
 */

public class TitleBar extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private ImageView leftImageView;
    private ImageView rightImageView;
	private TextView rightTextView;
    private OnTitleBarClickListener clickListener;

    public TextView getRightTextView() {
		return rightTextView;
	}

	/**
	 * Only MODEL_RIGHT_TWO_IMG shows the right image; the other two hide it.
	 */
	public enum Mode {
        MODEL_NORMA, MODEL_RIGHT_ONE_IMG, MODEL_RIGHT_TWO_IMG
    };

    /**
     * This default is not applied in the constructor, so the right image keeps the layout's
     * visibility until setModel or setDefault is called.
     */
    private Mode mode = Mode.MODEL_NORMA;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Passing 0 as the drawable id clears the text but leaves any drawable set earlier on the
     * right text view.
     */
    public void setDefault() {
        mode = Mode.MODEL_NORMA;
        setModel(mode);
        setRightText("",0);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.title_bar, this);
        titleView = (TextView) findViewById(R.id.title);
        leftImageView = (ImageView) findViewById(R.id.left_imgv);
        rightImageView = (ImageView) findViewById(R.id.right_imgv);
		rightTextView = (TextView) findViewById(R.id.right_textview);
        leftImageView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
		rightTextView.setOnClickListener(this);
    }

    public void setOnTitleBarClickCallBack(OnTitleBarClickListener listener) {
        this.clickListener = listener;
    }

    public void setModel(Mode mode) {
        this.mode = mode;
        applyMode(mode);
    }
    
    /*
	 * 根据标题栏模式渲染
	 */
	private void applyMode(Mode currentMode) {
		switch (currentMode) {
		case MODEL_NORMA:
			rightImageView.setVisibility(GONE); 
			break;
		case MODEL_RIGHT_ONE_IMG:
			rightImageView.setVisibility(GONE);
			break;
		case MODEL_RIGHT_TWO_IMG:
			rightImageView.setVisibility(VISIBLE);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Without a listener, taps do nothing, not even the animation. The flags are 0 for the
		// right text, 1 for the right image and 2 for the left image.
		if (clickListener != null) {
	        switch (v.getId()) {
	            case R.id.right_textview:
	                playScaleAnimation(v);
	                clickListener.onTitleBarClick(0, v);
	                break;
	            case R.id.right_imgv:
	                playScaleAnimation(v);
	                clickListener.onTitleBarClick(1, v);
	                break;
	            case R.id.left_imgv:
	                clickListener.onTitleBarClick(2, v);
	                break;
	        }
	    }
	}

	/*
	 * 缩放动画效果
	 */
	private void playScaleAnimation(View view) {
		AnimationSet animSet = (AnimationSet) AnimUtils.loadAnimation(this.getContext(),
				R.anim.my_image_scale_in);
		view.startAnimation(animSet);
	}
	
	/*
	 * 设置标题文本
	 */
	public void setTitleText(String text) {
		titleView.setText(text);
	} 

    public interface OnTitleBarClickListener {
        public void onTitleBarClick(int flag,View view);
    }

    public ImageView getRightView(){
        return rightImageView;
    }
    
    public void setLeftImgResource(int resId){
    	leftImageView.setImageResource(resId);
    }
    
    public void setHideLeftImg(){
    	leftImageView.setVisibility(View.GONE);
    }
    

    /**
     * Sets the right image's background, not its image source.
     */
    public void setRightImgResource(int resId){
    	rightImageView.setBackgroundResource(resId);
    }

	public void setRightText(String text,int resId) {
		// Empty text clears the old text and updates only the drawable; padding is applied only
		// when text is present.
		if (TextUtils.isEmpty(text)) {
			rightTextView.setText(text);
			//textdrawable
			if (resId >0) {
				Drawable rightDrawable = loadDrawable(resId);
				rightTextView.setCompoundDrawables(null, null, rightDrawable, null);
			}
		} else {
			//text
			rightTextView.setText(text);
			//textdrawable
			if (resId >0) {
				Drawable rightDrawable = loadDrawable(resId);
				rightTextView.setCompoundDrawables(null, null, rightDrawable, null);
				rightTextView.setCompoundDrawablePadding(DensityUtils.dp2px(getContext(), 5f));
			}
		}
	}

	@NonNull
	private Drawable loadDrawable(int resId) {
		// setCompoundDrawables draws each drawable within its own bounds, so the bounds are set to
		// the drawable's minimum size here; without bounds the drawable would not appear.
		Drawable drawable = getResources().getDrawable(resId);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}
}
