/*
 * Shows one evaluation row for each ordered goods item from the "models" intent extra, and
 * collects each comment the adapter reports as a CommentParamtersModel. The title bar's back
 * button asks for confirmation through a dialog once any comment has been collected, and otherwise
 * closes the screen at once. The "完成" button converts each collected comment to a JSON string when
 * there are any, and otherwise shows a toast asking for input. The dialog is created before the
 * title bar listeners that show it.
 */
package com.garrovia.customer.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garrovia.customer.Adapter.EvaluationAdapter;
import com.garrovia.customer.Model.CommentParamtersModel;
import com.garrovia.customer.Model.EvalutionModel;
import com.garrovia.customer.Model.OrderGoodsModel;
import com.garrovia.customer.R;
import com.garrovia.sdk.Base.BaseFragmentActivity;
import com.garrovia.sdk.Utils.JSONUtil;
import com.garrovia.sdk.Utils.UIUtil;
import com.garrovia.sdk.View.TitleBar;

import java.util.ArrayList;

/**
 * EvaluateActivity
 * <p>
 * 订单评论到此完成
 */
public class EvaluateActivity extends BaseFragmentActivity {
    /**
     * Filled from the intent's goods array in the same order and handed to EvaluationAdapter as
     * its rows.
     */
    ArrayList<OrderGoodsModel> orderGoodsModels = new ArrayList<>();

    /**
     * Each adapter callback appends one entry. A second comment on the same item is appended as
     * well, so duplicates are kept.
     */
    ArrayList<CommentParamtersModel> commentParamtersModels = new ArrayList<>();
    private TitleBar titleBar;
    private ListView evalListView;
    private EvaluationAdapter adapter;
    private Dialog deleteOrderDialog;
    /**
     * Holds only the order id from the most recent comment callback.
     */
    private String order_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);

        // The null check builds the exit-confirmation dialog only once. method_one keeps the user
        // on the screen, and method_two closes it.
        if (deleteOrderDialog == null) {
            deleteOrderDialog = new Dialog(this, R.style.dialog_loaing);
            View viewToLoad = LayoutInflater.from(this).inflate(R.layout.dialog_choose, null);
            ((TextView) viewToLoad.findViewById(R.id.pay_type_label)).setText("确定要删除吗？");
            deleteOrderDialog.setContentView(viewToLoad);
            deleteOrderDialog.setCancelable(true);
            deleteOrderDialog.setCanceledOnTouchOutside(true);
            Button buttonOne = (Button) deleteOrderDialog.findViewById(R.id.method_one);
            Button buttonTwo = (Button) deleteOrderDialog.findViewById(R.id.method_two);
            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消退出
                    deleteOrderDialog.dismiss();
                }
            });
            buttonTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确定退出
                    deleteOrderDialog.dismiss();
                    // Closing here drops every comment collected so far.
                    finish();
                }
            });
        }

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftImage(R.drawable.back);
        titleBar.setRightText("完成");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // A non-empty list means the user has entered comments, so they are asked to
                // confirm before leaving.
                if (commentParamtersModels.size() > 0) {
                    deleteOrderDialog.show();
                } else {
                    finish();
                }
            }
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                if (commentParamtersModels.size() > 0) {
                    ArrayList<String> sbList = new ArrayList<>();
                    for (int i = 0; i < commentParamtersModels.size(); i++) {
                        CommentParamtersModel paramters = commentParamtersModels.get(i);
                        // Each comment is turned into its own JSON string, giving one string per
                        // collected entry.
                        String jsonStr = JSONUtil.objectToJson(paramters);
                        sbList.add(jsonStr);
                    }
                } else {
                    UIUtil.toast(EvaluateActivity.this, "请填写要提交的评论信息");
                }
            }
        });


        evalListView = (ListView) findViewById(R.id.evaluation_listview);
        // If the "models" extra is missing, no rows are built and no adapter or comment listener
        // is installed.
        EvalutionModel evalutionModel = (EvalutionModel) getIntent().getSerializableExtra("models");
        if (evalutionModel != null) {
            for (int i = 0; i < evalutionModel.getOrderGoodsModels().length; i++) {
                OrderGoodsModel orderGoodModel = evalutionModel.getOrderGoodsModels()[i];
                orderGoodsModels.add(orderGoodModel);
            }
            // The "store" string extra is passed through to the adapter unchanged.
            adapter = new EvaluationAdapter(this, orderGoodsModels, getIntent().getStringExtra("store"));
            adapter.setCommentListener(new EvaluationAdapter.OnCommentListener() {
                @Override
                public void onCommentListener(String orderId, String commentText, String score, int position) {
                    // Null or empty comment text is stored as an empty string, so an entry is
                    // still recorded with just its score.
                    if (TextUtils.isEmpty(commentText)) {
                        commentText = "";
                    }
                    order_id = orderId;
                    CommentParamtersModel commentParamtersModel = new CommentParamtersModel();
                    commentParamtersModel.setCommentText(commentText);
                    commentParamtersModel.setCommentType(score);
                    // The orderId argument from the adapter is stored as the record id, and the
                    // score is stored as the comment type.
                    commentParamtersModel.setRecId(orderId);
                    commentParamtersModels.add(commentParamtersModel);
                }
            });
            evalListView.setAdapter(adapter);
        }
    }
}
