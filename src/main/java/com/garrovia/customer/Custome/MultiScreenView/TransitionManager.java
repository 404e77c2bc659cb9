/*
 * Creates and tracks the active transition effect for a TransitionSource. getTransitionEffect
 * builds one effect of the requested type from the stored screen dimensions and makes it the only
 * entry in a static array, which the static setAll methods then update with size and scroll
 * values. Since the array is static, those setters reach the latest effect made by any manager.
 * Set the dimensions before requesting an effect, because each effect copies them when
 * constructed.
 */
package com.garrovia.customer.Custome.MultiScreenView;

/**
 * 动画管理器
 */
public class TransitionManager {

    /**
     * 标准效果，平铺形式，无遮盖效果
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 旋转效果
     */
    public static final int TYPE_ROTATE = 1;
    /**
     * 书页翻转效果
     */
    public static final int TYPE_CASCADE = 2;
    /**
     * Static, so every manager shares it. getTransitionEffect replaces it with the new effect.
     */
    private static ITransitionEffect[] sTransitions = new ITransitionEffect[0];
    // 转场效果种类
    private int mCurrentType = TYPE_DEFAULT;
    private TransitionSource source;
    /**
     * Types whose animation needs the whole view redrawn; only the rotate type is listed.
     */
    private static final int[] INVALIDATE_FULLSCREEN = {
            TYPE_ROTATE,
    };
    private TransitionManager instance;
    private int mWidth;
    private int mHeight;

    public TransitionManager(TransitionSource source) {
        attachTransitionSource(source);
    }

    /**
     * Lazily creates a second manager held by this instance; the source argument is used only on
     * the first call, and later calls return that same object.
     */
    public TransitionManager get(TransitionSource source) {
        if (instance == null) {
            instance = new TransitionManager(source);
        }

        return instance;
    }

    public static void setAllTransitionWidth(int w) {

        // Before any effect is requested the array is empty, so these loops do nothing.
        for (int i = 0; i < sTransitions.length; i++) {
            sTransitions[i].setWidth(w);
        }
    }

    public static void setAllTransitionHeight(int h) {
        for (int i = 0; i < sTransitions.length; i++) {
            sTransitions[i].setHeight(h);
        }

    }

    public static void setAllTransitionScroll(int x, int y) {
        for (int i = 0; i < sTransitions.length; i++) {
            sTransitions[i].scrollTo(x, y);
        }

    }

    //通过设置此值进行绑定
    public void attachTransitionSource(TransitionSource source) {
        this.source = source;
    }

    public TransitionSource getTransitionSource() {
        return source;
    }

    /**
     * 得到当前的 TransitionEffect 类型，是全屏还是局部
     *
     * @return 返回 true 是全屏绘制，表示视图整体都进行转场动画；false 则表示仅仅子视图进行转场动画
     */
    public boolean needInvalidateFullScreen() {
        boolean isFull = false;
        int currentType = mCurrentType;
        for (int i = 0; i < INVALIDATE_FULLSCREEN.length; i++) {
            if (INVALIDATE_FULLSCREEN[i] == currentType) {
                isFull = true;
                break;
            }
        }
        return isFull;
    }

    /**
     * 设置屏幕宽高
     *
     * @param width
     * @param height
     */
    public void setScreenDimension(int width, int height) {
        // Only stored here; an effect already created keeps its old size until the static setAll
        // setters update it.
        mWidth = width;
        mHeight = height;
    }

    public int getCurrentType() {
        return mCurrentType;
    }

    public ITransitionEffect getTransitionEffect(int type) {
        // The array is cleared and then replaced with a one-element array, so only the newest
        // effect receives the static updates.
        clearTransitionCache();
        mCurrentType = type;
        ITransitionEffect effect = createTransitionEffect(type);
        sTransitions = new ITransitionEffect[]{effect};
        return effect;
    }

    /**
     * 获取转场动画效果
     *
     * @param type 效果类型
     * @return 效果
     */
    private ITransitionEffect createTransitionEffect(int type) {
        ITransitionEffect effect = null;
        switch (type) {
            case TYPE_ROTATE:
                effect = new TransitionRotate(this, mWidth, mHeight);
                break;
            case TYPE_CASCADE:
                effect = new TransitionDrawer(this, mWidth, mHeight);
                break;
            // TYPE_DEFAULT and any unknown type fall through to the flat default effect.
            case TYPE_DEFAULT:

            default:
                effect = new TransitionDefault(this, mWidth, mHeight);
        }
        return effect;
    }

    private void clearTransitionCache() {
        sTransitions = null;
    }
}
