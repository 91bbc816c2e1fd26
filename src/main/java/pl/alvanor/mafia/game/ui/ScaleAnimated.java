/*
 * A FrameLayout wrapping one ImageView that pulses in width about its centre while the view is
 * attached to a window. The animation is built and attached in onAttachedToWindow. stopAnimation
 * ends it by clearing the animation and fading the image to 70% opacity over 500 ms, and
 * setDrawable only swaps the image.
 */
package pl.alvanor.mafia.game.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ScaleAnimated extends FrameLayout {

    private ImageView imageView;
    private AnimationSet scaleAnimation;

    public ScaleAnimated(Context context) {
        super(context);

        initialize(context);
    }

    public ScaleAnimated(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ScaleAnimated(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * Every constructor calls this, so the image child exists before setDrawable or either
     * animation method is used.
     */
    public void initialize(Context context) {

        imageView = new ImageView(context);
        imageView.setPivotX(0.5f);
        imageView.setPivotY(0.5f);
        setForegroundGravity(Gravity.CENTER);
        addView(imageView);


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startAnimation();
    }


    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
    }


    public void setDrawable(int drawable) {
        imageView.setImageResource(drawable);
    }

    public void startAnimation() {


        // Passing false lets each child keep its own interpolator: only the enlarge step
        // decelerates, while the shrink step keeps the default.
        scaleAnimation = new AnimationSet(false);

        // Only X scales, between 1 and 0.9, pivoting on the image's own centre; both steps last
        // 200 ms, repeat without end and run together inside the set.
        Animation animShrink = new ScaleAnimation(1f, 0.9f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);


        Animation animEnlarge = new ScaleAnimation(0.9f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animEnlarge.setRepeatCount(Animation.INFINITE);
        animShrink.setRepeatCount(Animation.INFINITE);

        animShrink.setDuration(200);
        animEnlarge.setDuration(200);

        animEnlarge.setInterpolator(new DecelerateInterpolator());

        scaleAnimation.addAnimation(animShrink);
        scaleAnimation.addAnimation(animEnlarge);

        imageView.setAnimation(scaleAnimation);
    }

    public void stopAnimation() {
        // The scaleX read before clearing is set back afterwards, and then the image fades to 0.7
        // alpha over 500 ms.
        float scale = imageView.getScaleX();
        imageView.clearAnimation();
        imageView.setScaleX(scale);
        imageView.animate().alpha(0.7f).setDuration(500).start();


    }


}
