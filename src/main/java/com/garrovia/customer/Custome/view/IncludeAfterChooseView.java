/*
 * Shows up to three images for an after-sales form in a row of three frames. The images can be
 * network images (URLs in imgUrls, names in imgNames, counted by imageCount) or local picks held
 * in selImageList. Callers fill those stores through the setters, react to taps on the add area
 * and the frames through OnItemClickListener, and call showPicture to redraw. showPicture fills
 * the frames from the right, placing network images before local ones. showDeleteDialog asks for
 * confirmation, removes the tapped image from the store showPicture drew it from, lowers
 * imageCount when a network image goes, and redraws.
 */
package com.garrovia.customer.Custome.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrovia.customer.R;
import com.garrovia.customer.utils.GlideImageLoader;
import com.garrovia.sdk.Network.MKImage;
import com.garrovia.sdk.Utils.UIUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

/**
 * Describe : 售后图片选择布局
 * 布局文件：include_after_sales_choose_image
 */
public class IncludeAfterChooseView extends RelativeLayout {

    public static final int REQUEST_CODE_SELECT = 110;
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Caps both the ImagePicker selection limit and the combined count of network and local images
     * checked before onItemClick fires.
     */
    public static final int maxImgCount = 3;               //允许选择图片最大数
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; while it is null, taps on the add area and the
     * frames do nothing, not even the too-many-images toast.
     */
    private OnItemClickListener onItemClickListener;

    private RelativeLayout rl_after_choose;
    /**
     * after_fl1, after_fl2 and after_fl3 are the left, center and right frames around after_iv1 to
     * after_iv3; showPicture fills them from the right, so a single image lands in after_fl3.
     */
    private FrameLayout after_fl1;
    private FrameLayout after_fl2;
    private FrameLayout after_fl3;
    private ImageView after_iv1;
    private ImageView after_iv2;
    private ImageView after_iv3;
    /**
     * Prompt text, visible only when showPicture finds neither network nor local images.
     */
    private TextView tv_after_choose;
    /**
     * Network image URLs by slot; an empty string marks an empty slot. Deletions shift later
     * entries down so filled slots stay at the front, and showPicture reads slot 0 first.
     */
    private String[] imgUrls={"","",""};
    /**
     * Kept parallel to imgUrls: every deletion in the dialog moves or clears the same index in
     * both arrays.
     */
    private String[] imgNames={"","",""};
    /**
     * Number of network images. It is not computed from imgUrls: callers set it through
     * setImageCount, the delete dialog lowers it by one per removed network image, and showPicture
     * trusts it to choose a layout.
     */
    private int imageCount=0;

    /**
     * Local picks, drawn from their path after any network images; the delete dialog removes
     * entries from this list in place.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    public static final int REQUEST_CODE_PREVIEW = 101;


    public IncludeAfterChooseView(Context context) {
        this(context, null);
    }

    public IncludeAfterChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initListener, because the listeners attach to views found after
     * inflation; in the other order those fields would still be null.
     */
    public IncludeAfterChooseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext=context;
        initImagePicker();      //初始化相册
        initView();
        initListener();
    }

    /** 配置ImagePicker */
    private void initImagePicker() {
        // getInstance returns the picker's shared instance, so each IncludeAfterChooseView built
        // reconfigures it, and these settings hold for later picker use until something changes
        // them.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        // The limit stays at maxImgCount however many images are already shown; only the add-area
        // click check accounts for existing images.
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    /** 初始化 */
    private void initView() {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can find them.
        LayoutInflater.from(mContext).inflate(R.layout.include_after_sales_choose_image, this, true);
        rl_after_choose=findViewById(R.id.rl_after_choose);
        tv_after_choose=findViewById(R.id.tv_after_choose);
        after_fl1=findViewById(R.id.after_fl1);
        after_fl2=findViewById(R.id.after_fl2);
        after_fl3=findViewById(R.id.after_fl3);
        after_iv1=findViewById(R.id.after_iv1);
        after_iv2=findViewById(R.id.after_iv2);
        after_iv3=findViewById(R.id.after_iv3);
    }

    /** 监听 */
    private void initListener() {
        rl_after_choose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    // Network and local images are counted together; for example, imageCount 1
                    // plus two local picks gives 3, which is not below maxImgCount, so the toast
                    // shows instead of onItemClick.
                    if ((imageCount+selImageList.size())<maxImgCount) {
                        onItemClickListener.onItemClick();
                    } else {
                        UIUtil.toast(mContext,"最多只能选择三张图片");
                    }
                }
            }
        });

        // Each frame reports only its position, with no index or image, so the listener must work
        // out from imageCount and selImageList which image sits in that frame.
        after_fl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onPictureLeftClick();
                }
            }
        });

        after_fl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onPictureCenterClick();
                }
            }
        });

        after_fl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null) {
                    onItemClickListener.onPictureRightClick();
                }
            }
        });
    }

    /** 显示图片 */
    public void showPicture() {
        // Network images come first and local images after them, right-aligned in the three
        // frames. Example: imageCount 1 with one local pick shows imgUrls[0] in after_fl2 and the
        // local path in after_fl3.
        if (selImageList!=null&&selImageList.size()>0) {
            switch (selImageList.size()){
                case 0:
                    if (imageCount==0) {
                        tv_after_choose.setVisibility(VISIBLE);
                        after_fl1.setVisibility(GONE);
                        after_fl2.setVisibility(GONE);
                        after_fl3.setVisibility(GONE);
                    } else if (imageCount==1) {
                        tv_after_choose.setVisibility(GONE);
                        tv_after_choose.setVisibility(GONE);
                        after_fl3.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[0], after_iv3);
                        after_fl2.setVisibility(GONE);
                        after_fl1.setVisibility(GONE);
                    } else if (imageCount==2) {
                        tv_after_choose.setVisibility(GONE);
                        after_fl2.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[0], after_iv2);
                        after_fl3.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[1], after_iv3);
                        after_fl1.setVisibility(GONE);
                    } else if (imageCount==3) {
                        tv_after_choose.setVisibility(GONE);
                        after_fl1.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[0], after_iv1);
                        after_fl2.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[1], after_iv2);
                        after_fl3.setVisibility(VISIBLE);
                        MKImage.getInstance().displayImage(imgUrls[2], after_iv3);
                    }
                    break;
                // The single local pick goes into after_fl3, and the network images fill the
                // frames to its left.
                case 1:
                    tv_after_choose.setVisibility(GONE);
                    // With two network images the code takes the first two non-empty slots, so a
                    // gap in imgUrls is tolerated; for example, slots a, empty, c put a in
                    // after_fl1 and c in after_fl2.
                    if (imageCount==2) {
                        if (this.imgUrls[0]!=null&&this.imgUrls[0].length()>0) {
                            after_fl1.setVisibility(VISIBLE);
                            MKImage.getInstance().displayImage(this.imgUrls[0], after_iv1);
                            if (this.imgUrls[1]!=null&&this.imgUrls[1].length()>0) {
                                after_fl2.setVisibility(VISIBLE);
                                MKImage.getInstance().displayImage(this.imgUrls[1], after_iv2);
                            } else if (this.imgUrls[2]!=null&&this.imgUrls[2].length()>0) {
                                after_fl2.setVisibility(VISIBLE);
                                MKImage.getInstance().displayImage(this.imgUrls[2], after_iv2);
                            }
                            after_fl3.setVisibility(VISIBLE);
                            // Local images load through the picker's loader, which takes an
                            // Activity, so mContext must be an Activity whenever local images are
                            // shown; any other Context makes this cast throw ClassCastException.
                            ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv3, 0, 0);
                        } else {
                            if (this.imgUrls[1]!=null&&this.imgUrls[1].length()>0) {
                                after_fl1.setVisibility(VISIBLE);
                                MKImage.getInstance().displayImage(this.imgUrls[1], after_iv1);
                                if (this.imgUrls[2]!=null&&this.imgUrls[2].length()>0) {
                                    after_fl2.setVisibility(VISIBLE);
                                    MKImage.getInstance().displayImage(this.imgUrls[2], after_iv2);
                                    after_fl3.setVisibility(VISIBLE);
                                    ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv3, 0, 0);
                                }
                            }
                        }
                    } else if (imageCount==1) {
                        // after_fl1 is hidden explicitly because an earlier layout may have shown
                        // it; frames not set in a branch keep their previous visibility.
                        after_fl1.setVisibility(GONE);
                        if (this.imgUrls[0]!=null&&this.imgUrls[0].length()>0) {
                            after_fl2.setVisibility(VISIBLE);
                            MKImage.getInstance().displayImage(this.imgUrls[0], after_iv2);
                        }
                        after_fl3.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv3, 0, 0);
                    } else if (imageCount==0) {
                        after_fl1.setVisibility(GONE);
                        after_fl2.setVisibility(GONE);
                        after_fl3.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv3, 0, 0);
                    }
                    break;
                // Two local picks take after_fl2 and after_fl3 in list order; a single network
                // image sits in after_fl1, and with none, after_fl1 is hidden.
                case 2:
                    tv_after_choose.setVisibility(GONE);
                    if (imageCount==1) {
                        if (this.imgUrls[0]!=null&&this.imgUrls[0].length()>0) {
                            after_fl1.setVisibility(VISIBLE);
                            MKImage.getInstance().displayImage(this.imgUrls[0], after_iv1);
                        }
                        after_fl2.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv2, 0, 0);
                        after_fl3.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(1).path, after_iv3, 0, 0);
                    } else if (imageCount==0) {
                        after_fl2.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv2, 0, 0);
                        after_fl3.setVisibility(VISIBLE);
                        ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(1).path, after_iv3, 0, 0);
                        after_fl1.setVisibility(GONE);
                    }
                    break;
                // Three local picks fill every frame left to right in list order, and imgUrls is
                // not drawn at all.
                case 3:
                    tv_after_choose.setVisibility(GONE);
                    after_fl1.setVisibility(VISIBLE);
                    after_fl2.setVisibility(VISIBLE);
                    after_fl3.setVisibility(VISIBLE);
                    ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(0).path, after_iv1, 0, 0);
                    ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(1).path, after_iv2, 0, 0);
                    ImagePicker.getInstance().getImageLoader().displayImage(((Activity) mContext), selImageList.get(2).path, after_iv3, 0, 0);
                    break;
            }
        } else {
            // Network-only layout: imageCount slots are drawn from slot 0 into the rightmost
            // frames. For example, imageCount 2 puts imgUrls[0] in after_fl2 and imgUrls[1] in
            // after_fl3 and hides after_fl1. Values outside 0 to 3 change no view.
            if (imageCount==0) {
                tv_after_choose.setVisibility(VISIBLE);
                after_fl1.setVisibility(GONE);
                after_fl2.setVisibility(GONE);
                after_fl3.setVisibility(GONE);
            } else if (imageCount==1) {
                tv_after_choose.setVisibility(GONE);
                after_fl3.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[0], after_iv3);
                after_fl2.setVisibility(GONE);
                after_fl1.setVisibility(GONE);
            } else if (imageCount==2) {
                tv_after_choose.setVisibility(GONE);
                after_fl2.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[0], after_iv2);
                after_fl3.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[1], after_iv3);
                after_fl1.setVisibility(GONE);
            } else if (imageCount==3) {
                tv_after_choose.setVisibility(GONE);
                after_fl1.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[0], after_iv1);
                after_fl2.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[1], after_iv2);
                after_fl3.setVisibility(VISIBLE);
                MKImage.getInstance().displayImage(imgUrls[2], after_iv3);
            }
        }
    }

    /** 图片删除弹窗 */
    public void showDeleteDialog(final int mClickIndex,final int mClickPosition,final int mNetWorkLength) {
        // The branches treat mClickPosition as the tapped frame (0 left, 1 center, 2 right) and
        // mNetWorkLength as the number of network images, and map the frame back to the image
        // showPicture drew there. The arguments must therefore describe the layout currently on
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("要删除这张照片吗？");
        // A null listener means the cancel button only dismisses the dialog, and nothing is
        // removed.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set only when a network slot is cleared, so imageCount drops just for network
                // deletions; removing a local pick shrinks selImageList, which showPicture reads
                // directly.
                boolean tagChanges=false;
                // mClickIndex is read only on this path; it must be a valid index into
                // selImageList, or remove throws IndexOutOfBoundsException.
                if (mNetWorkLength==0) {         //说明都是本地的图片
                    IncludeAfterChooseView.this.selImageList.remove(mClickIndex);
                    showPicture();
                } else {        //至少有一个网络图片
                    switch (mClickPosition) {
                        // In these layouts a visible after_fl1 shows imgUrls[0], so a tap there
                        // drops slot 0 and shifts the later slots down; for example, a, b, c
                        // becomes b, c, empty.
                        case 0:
                            if (mNetWorkLength==0) {
                                IncludeAfterChooseView.this.selImageList.remove(mClickIndex);
                            } else if (mNetWorkLength==1) {
                                IncludeAfterChooseView.this.imgUrls[0] ="";
                                IncludeAfterChooseView.this.imgNames[0] ="";
                                tagChanges=true;
                            } else if (mNetWorkLength==2) {
                                IncludeAfterChooseView.this.imgUrls[0] = IncludeAfterChooseView.this.imgUrls[1];
                                IncludeAfterChooseView.this.imgNames[0] = IncludeAfterChooseView.this.imgNames[1];
                                IncludeAfterChooseView.this.imgUrls[1] ="";
                                IncludeAfterChooseView.this.imgNames[1] ="";
                                tagChanges=true;
                            } else if (mNetWorkLength==3) {
                                IncludeAfterChooseView.this.imgUrls[0] = IncludeAfterChooseView.this.imgUrls[1];
                                IncludeAfterChooseView.this.imgNames[0] = IncludeAfterChooseView.this.imgNames[1];
                                IncludeAfterChooseView.this.imgUrls[1] = IncludeAfterChooseView.this.imgUrls[2];
                                IncludeAfterChooseView.this.imgNames[1] = IncludeAfterChooseView.this.imgNames[2];
                                IncludeAfterChooseView.this.imgUrls[2] ="";
                                IncludeAfterChooseView.this.imgNames[2] ="";
                                tagChanges=true;
                            }
                            break;
                        // What the center frame holds depends on the mix. With one network image
                        // and two local picks it shows the first pick, hence remove(0). With two
                        // network images and one pick it shows imgUrls[1]. With two network images
                        // only it shows imgUrls[0], hence the shift.
                        case 1:
                            if (mNetWorkLength==0) {
                                IncludeAfterChooseView.this.selImageList.remove(1);
                            } else if (mNetWorkLength==1) {
                                // The center shows imgUrls[0] here; copying the blank slot 1 over
                                // it empties slot 0.
                                if (IncludeAfterChooseView.this.selImageList.size()==1){
                                    IncludeAfterChooseView.this.imgUrls[0] = IncludeAfterChooseView.this.imgUrls[1];
                                    IncludeAfterChooseView.this.imgNames[0] = IncludeAfterChooseView.this.imgNames[1];
                                    IncludeAfterChooseView.this.imgUrls[1] ="";
                                    IncludeAfterChooseView.this.imgNames[1] ="";
                                    tagChanges=true;
                                } else if (IncludeAfterChooseView.this.selImageList.size()==2) {
                                    IncludeAfterChooseView.this.selImageList.remove(0);
                                }
                            } else if (mNetWorkLength==2) {
                                if (IncludeAfterChooseView.this.selImageList.size()==1){
                                    IncludeAfterChooseView.this.imgUrls[1] ="";
                                    IncludeAfterChooseView.this.imgNames[1] ="";
                                    tagChanges=true;
                                } else if (IncludeAfterChooseView.this.selImageList.size()==0) {
                                    //中间和右边全是网络的，删除中间
                                    IncludeAfterChooseView.this.imgUrls[0] = IncludeAfterChooseView.this.imgUrls[1];
                                    IncludeAfterChooseView.this.imgNames[0] = IncludeAfterChooseView.this.imgNames[1];
                                    IncludeAfterChooseView.this.imgUrls[1] ="";
                                    IncludeAfterChooseView.this.imgNames[1] ="";
                                    tagChanges=true;
                                }
                            } else if (mNetWorkLength==3) {
                                //右边是网络的
                                IncludeAfterChooseView.this.setImageUrl2(IncludeAfterChooseView.this.imgUrls[2]);
                                IncludeAfterChooseView.this.setImageName2(IncludeAfterChooseView.this.imgNames[2]);
                                IncludeAfterChooseView.this.setImageUrl3("");
                                IncludeAfterChooseView.this.setImageName3("");
                                tagChanges=true;
                            }
                            break;
                        // The right frame holds the last image drawn: the last local pick if there
                        // is any, otherwise the last filled network slot, which is why the
                        // all-network branches clear slot mNetWorkLength minus one.
                        case 2:
                            if (mNetWorkLength==0) {
                                IncludeAfterChooseView.this.selImageList.remove(2);
                            } else if (mNetWorkLength==1) {
                                if (IncludeAfterChooseView.this.selImageList.size()==2) {
                                    IncludeAfterChooseView.this.selImageList.remove(1);   //删除第二张
                                } else if (IncludeAfterChooseView.this.selImageList.size()==1) {
                                    IncludeAfterChooseView.this.selImageList.remove(0);   //删除第一张
                                } else if (IncludeAfterChooseView.this.selImageList.size()==0){
                                    //说明图片都是网络的
                                    IncludeAfterChooseView.this.setImageUrl1("");
                                    IncludeAfterChooseView.this.setImageName1("");
                                    tagChanges=true;
                                }
                            } else if (mNetWorkLength==2) {
                                if (IncludeAfterChooseView.this.selImageList.size()==1) {
                                    IncludeAfterChooseView.this.selImageList.remove(0);   //删除第一张
                                } else if (IncludeAfterChooseView.this.selImageList.size()==0){
                                    //说明图片都是网络的
                                    IncludeAfterChooseView.this.setImageUrl2("");   //删除第二张网络图片
                                    IncludeAfterChooseView.this.setImageName2("");   //删除第二张网络图片
                                    tagChanges=true;
                                }
                            } else if (mNetWorkLength==3) {
                                IncludeAfterChooseView.this.setImageUrl3("");   //删除第三张网络图片
                                IncludeAfterChooseView.this.setImageName3("");   //删除第三张网络图片
                                tagChanges=true;
                            }
                            break;
                    }
                    // Example: two network images, no local picks, center tapped: imgUrls a, b,
                    // empty becomes b, empty, empty, imageCount goes from 2 to 1, and showPicture
                    // draws b alone in after_fl3.
                    if (tagChanges) {
                        IncludeAfterChooseView.this.setImageCount(IncludeAfterChooseView.this.imageCount-1);
                    }
                    // Redraws after every confirmed deletion so the frames match the changed
                    // stores.
                    showPicture();
                }
            }
        });
        builder.show();
    }

    /** 设置右侧的文字 */
    public void setRightText(String text) {
        // The prompt is visible only while showPicture finds no image, so the text is seen only in
        // that state.
        tv_after_choose.setText(text);
    }

    /** 获取点击事件接口 */
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** 设置点击事件接口 */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null silences all four callbacks and the add-area
        // toast.
        this.onItemClickListener=onItemClickListener;
    }

    /**
     * onItemClick fires from the add area only while fewer than maxImgCount images exist; the
     * other three fire on taps of after_fl1, after_fl2 and after_fl3.
     */
    public interface OnItemClickListener{
        void onItemClick();
        void onPictureLeftClick();
        void onPictureCenterClick();
        void onPictureRightClick();
    }

    /** 获取选中的图片列表 */
    public ArrayList<ImageItem> getSelImageList() {
        // Returns the live list, not a copy, so adding picks to it and then calling showPicture is
        // enough to show them.
        return selImageList;
    }

    public void setSelImageList(ArrayList<ImageItem> selImageList) {
        // Replaces the list reference; later deletions from the dialog remove entries from the
        // passed list itself.
        this.selImageList = selImageList;
    }

    public FrameLayout getAfter_fl1() {
        return after_fl1;
    }

    /**
     * Swapping a frame here does not move the click listener set in initListener, which stays on
     * the inflated frame.
     */
    public void setAfter_fl1(FrameLayout after_fl1) {
        this.after_fl1 = after_fl1;
    }

    public FrameLayout getAfter_fl2() {
        return after_fl2;
    }

    public void setAfter_fl2(FrameLayout after_fl2) {
        this.after_fl2 = after_fl2;
    }

    public FrameLayout getAfter_fl3() {
        return after_fl3;
    }

    public void setAfter_fl3(FrameLayout after_fl3) {
        this.after_fl3 = after_fl3;
    }

    public ImageView getAfter_iv1() {
        return after_iv1;
    }

    /**
     * showPicture draws into whatever ImageView these fields hold when it is called.
     */
    public void setAfter_iv1(ImageView after_iv1) {
        this.after_iv1 = after_iv1;
    }

    public ImageView getAfter_iv2() {
        return after_iv2;
    }

    public void setAfter_iv2(ImageView after_iv2) {
        this.after_iv2 = after_iv2;
    }

    public ImageView getAfter_iv3() {
        return after_iv3;
    }

    public void setAfter_iv3(ImageView after_iv3) {
        this.after_iv3 = after_iv3;
    }

    public TextView getTv_after_choose() {
        return tv_after_choose;
    }

    public void setTv_after_choose(TextView tv_after_choose) {
        this.tv_after_choose = tv_after_choose;
    }

    /** 获取图片地址集合 */
    public String[] getImgUrls() {
        // Returns the internal array, so writes by the caller change what showPicture draws and
        // what the dialog shifts.
        return imgUrls;
    }

    public void setImgUrls(String[] imgUrls) {
        // The new array must have at least three elements, because slots 0 to 2 are indexed
        // directly; imageCount is not updated and must be set separately.
        this.imgUrls = imgUrls;
    }

    public void setImageUrl1(String imgUrl1) {
        // Filling a slot does not change imageCount; showPicture draws only as many slots as
        // imageCount says.
        this.imgUrls[0]=imgUrl1;
    }

    public void setImageUrl2(String imgUrl2) {
        this.imgUrls[1]=imgUrl2;
    }

    public void setImageUrl3(String imgUrl3) {
        this.imgUrls[2]=imgUrl3;
    }

    /** 获取图片名称地址集合 */
    public String[] getImgNames() {
        return imgNames;
    }

    public void setImgNames(String[] imgNames) {
        // Like setImgUrls, the array needs at least three elements, and it stays index-aligned
        // with imgUrls only if the caller keeps it so.
        this.imgNames = imgNames;
    }

    public void setImageName1(String imgName1) {
        this.imgNames[0]=imgName1;
    }

    public void setImageName2(String imgName2) {
        this.imgNames[1]=imgName2;
    }

    public void setImageName3(String imgName3) {
        this.imgNames[2]=imgName3;
    }

    /** 获取一共有几张图片 */
    public int getImageCount() {
        // Counts network images only; add selImageList.size() to get the total on screen.
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        // Not checked against imgUrls; showPicture draws something only for values 0 to 3, and the
        // add area compares this value plus the local count with maxImgCount.
        this.imageCount=imageCount;
    }
}
