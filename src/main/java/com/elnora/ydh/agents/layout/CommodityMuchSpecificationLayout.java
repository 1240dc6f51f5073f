/*
 * Renders one labelled row of specification buttons for each specification type, and reports the
 * user's choice. bindViews reads the groups from the wrap model, and it marks a button as selected
 * when its value matches the current goods detail. In single-select mode, a click builds a new
 * key-value combination and looks up the matching goods, then passes it to the listener. In
 * multi-select mode, a click only toggles the button, and getMultipleSelected later collects the
 * toggled values by walking the view tree. The model must be a GoodsDetailWrapVo, and
 * goodsDetailVo must be set before bindViews.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.quavanor.mobile.widget.linebreak.LineBreakLayout;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * <code>商品规格选择（多规格商品）</code><br>
 * 目标视图容器必须是LinearLayout。<br>
 */
public class CommodityMuchSpecificationLayout extends BaseItemLayout3 {
    /**
     * Divider flags: start adds one before the first group, middle adds one before each later
     * group, and end adds one after the last group.
     */
    public boolean isWithHorizontalDriverMiddle = true;
    public boolean isWithHorizontalDriverEnd = false;
    public boolean isWithHorizontalDriverStart = true;
    public GoodsDetailVo goodsDetailVo;
    /* 是否多选。 */
    public boolean isMultipleEnable;
    public CommodityMuchSpecificationLayout.OnChangeGoodsDetailVoListener onChangeGoodsDetailVoListener;
    private LinearLayout llMuchSpecificationLayout;

    /**
     * 模型由外部传入。
     */
    public CommodityMuchSpecificationLayout(Context context,
                                            LinearLayout convertView) {
        super(context);
        this.convertView = convertView;
        this.viewHolder = new ViewHolder();
        this.convertView.setTag(this);

        // The container doubles as convertView; all group rows and dividers are added straight
        // into it.
        this.llMuchSpecificationLayout = convertView;
    }

    /**
     * 商品详情界面，多规格部分
     */
    @Override
    public void initViews() {
        super.initViews();

        convertView.setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * 商品详情界面，多规格部分
     */
    @Override
    public void bindViews() {
        super.bindViews();

        // Without several specifications the whole container is hidden and its old children are
        // kept; they are only cleared when a rebind finds specifications.
        if (hasMuchSpecification()) {
            llMuchSpecificationLayout.setVisibility(View.VISIBLE);


            // Removing old children first keeps repeated binds from appending duplicate groups.
            llMuchSpecificationLayout.removeAllViews();

            // A LinkedHashMap keeps the groups in the order the wrap model supplies them. For
            // example, with three groups and the default flags (start on, middle on, end off), the
            // children become divider, group, divider, group, divider, group.
            LinkedHashMap<String, LinkedHashSet<String>> map = getMapSpecification();

            int index = 0;
            View viewHorizontalDriver;

            for (Map.Entry<String, LinkedHashSet<String>> entry : map.entrySet()) {
                debug("Key=" + entry.getKey() + ",Value=" + entry.getValue());

                if (index == 0) {
                    if (isWithHorizontalDriverStart) {

                        viewHorizontalDriver = getHorizontalDriver();

                        llMuchSpecificationLayout
                                .addView(viewHorizontalDriver);
                    }
                } else {
                    if (isWithHorizontalDriverMiddle) {
                        // 控件中间分隔一下比较好
                        viewHorizontalDriver = getHorizontalDriver();

                        llMuchSpecificationLayout
                                .addView(viewHorizontalDriver);
                    }

                }

                llMuchSpecificationLayout.addView(getItemViewMuchSpecification(
                                entry.getKey(), entry.getValue()
                        )
                );
                index++;
            }

            if (isWithHorizontalDriverEnd) {
                viewHorizontalDriver = getHorizontalDriver();
                llMuchSpecificationLayout
                        .addView(viewHorizontalDriver);
            }
        } else {
            llMuchSpecificationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Result: one entry per group label that has at least one button. Its list holds the texts of
     * the selected buttons in display order, and it is empty when none is selected. For example, a
     * color group with red selected and blue not gives {color=[red]}.
     */
    public HashMap<String, ArrayList<String>> getMultipleSelected() {
        logger.debug("获取多选的规格 - getMultipleSelected()");
        HashMap<String, ArrayList<String>> map = new HashMap<String, ArrayList<String>>();

        int llMuchSpecificationLayoutChildCount = llMuchSpecificationLayout
                .getChildCount();
        View llMuchSpecificationLayoutChild;
        for (int i = 0; i < llMuchSpecificationLayoutChildCount; i++) {
            // Divider children have no tvKey, so they are skipped; only group rows produce
            // entries.
            llMuchSpecificationLayoutChild = llMuchSpecificationLayout
                    .getChildAt(i);
            // 键
            TextView tvKey = (TextView) llMuchSpecificationLayoutChild
                    .findViewById(R.id.tvKey);
            // 键不为空，说明是多规格控件
            if (tvKey != null) {
                LineBreakLayout lblSpecification = (LineBreakLayout) llMuchSpecificationLayoutChild
                        .findViewById(R.id.lblSpecification);

                if (lblSpecification != null) {
                    int lblSpecificationChildCount = lblSpecification
                            .getChildCount();

                    for (int q = 0; q < lblSpecificationChildCount; q++) {
                        Button btnSpecification = (Button) lblSpecification
                                .getChildAt(q).findViewById(
                                        R.id.btnSpecification);
                        if (btnSpecification != null) {

                            // The entry is created before the selection test, so groups with no
                            // selected button still appear with an empty list.
                            String key = tvKey.getText().toString();
                            ArrayList<String> list = map.get(key);
                            if (list == null) {
                                list = new ArrayList<String>();
                                map.put(key, list);
                            }

                            if (btnSpecification.isSelected()) {
                                list.add(btnSpecification.getText().toString());
                            }
                        }
                    }
                }
            }
        }
        logger.debug("结果 - {}", map);
        return map;
    }

    /**
     * <code>判断是否选中</code><br>
     */
    private boolean isPitchOn(String key, String value) {
        boolean isPitchOn;

        // A blank value is never selected; otherwise the value must equal the current goods' value
        // for the same key.
        if (StringUtils.hasText(value)) {
            isPitchOn = value.equals(getMapSpecificationKeyValueFromModel()
                    .get(key));
        } else {
            isPitchOn = false;
        }

        return isPitchOn;
    }

    /**
     * <code>获取当前商品的规格键值对</code><br>
     */
    private HashMap<String, String> getMapSpecificationKeyValueFromModel() {
        return goodsDetailVo.getMapSpecificationKeyValue();
    }

    private View getItemViewSpecification(final String value,
                                          boolean pitchOn,
                                          final View.OnClickListener onClickListener
    ) {
        // Inflated with no parent, so the item gets its layout params from the LineBreakLayout
        // when it is added.
        View item = LayoutInflater.from(context).inflate(
                R.layout.specification_listitem_layout_2, null);

        final Button btnSpecification = (Button) item
                .findViewById(R.id.btnSpecification);
        btnSpecification.setText(value);
        // Initial state only; in multi-select mode, clicks flip this flag, and getMultipleSelected
        // reads it.
        btnSpecification.setSelected(pitchOn);

        btnSpecification.setOnClickListener(onClickListener);

        return item;
    }

    /**
     * <code>新组合的商品规格所生成的键值对</code><br>
     * 以商品详情传过来的组合为基础，拷贝原始的，然后使用新的键值对替换原来的键值对，生成新的。
     */
    private HashMap<String, String> getMapSpecificationKeyValueNew(
            final String key, final String value) {
        // Writes into a new map, so the model's own map stays untouched. For example, with current
        // {color=red, size=M} and a click on size=L, the result is {color=red, size=L}.
        HashMap<String, String> mapNew = new HashMap<String, String>();
        // 以商品详情传过来的组合为基础，拷贝原始的
        HashMap<String, String> mapInit = getMapSpecificationKeyValueFromModel();
        mapNew.putAll(mapInit);
        // 使用当前的键值对替换相同的
        mapNew.put(key, value);
        return mapNew;
    }

    /**
     * <code>根据商品规格键值对，获取商品</code><br>
     *
     * @param mapNew 规格键值对
     * @return 获取到的商品
     */
    private GoodsDetailVo getModelNewBySpecification(
            HashMap<String, String> mapNew) {
        // Returns null when no goods matches the combination; the click handler relies on that to
        // choose its fallback.
        return getGoodsDetailWrapVo().getGoodsDetailVoBySpecification(mapNew);
    }

    /**
     * <code>一个商品相同属性的不同参数</code><br>
     */
    private View getItemViewMuchSpecification(final String key,
                                              LinkedHashSet<String> set) {
        View item = LayoutInflater.from(context).inflate(
                R.layout.much_specification_listitem_layout_2, null);

        TextView tvKey = (TextView) item.findViewById(R.id.tvKey);
        LineBreakLayout lblSpecification = (LineBreakLayout) item
                .findViewById(R.id.lblSpecification);

        // Each value becomes a button whose click closes over this group's key and value.
        for (final String value : set) {
            lblSpecification.addView(getItemViewSpecification(value, isPitchOn(
                            key, value),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // 多选。
                            if (isMultipleEnable) {
                                // Multi-select only flips the visual state; nothing is reported
                                // until getMultipleSelected is called.
                                v.setSelected(!v.isSelected());
                            }
                            // 单选。
                            else {
                                // - 以商品详情传过来的组合为基础，拷贝原始的，然后使用新的键值对替换原来的键值对，生成新的
                                HashMap<String, String> mapNew = getMapSpecificationKeyValueNew(
                                        key, value);
                                // 根据新的规格键值对，获取商品
                                GoodsDetailVo vo = getModelNewBySpecification(mapNew);
                                // - 新组合是否存在？
                                boolean isModelNewExists = vo != null;
                                debug("新组合是否存在？{}", isModelNewExists);

                                // The single-select branch does not change any button's selected
                                // state; it only reports the goods it found.
                                if (isModelNewExists) {
                                    onChange(vo);
                                } else {
                                    // 新组合不存在时，只按当前键值对查找
                                    HashMap<String, String> mapNewPart = new HashMap<String, String>();
                                    mapNewPart.put(key, value);

                                    vo = getGoodsDetailWrapVo()
                                            .getGoodsDetailVoBySpecification(
                                                    mapNewPart);
                                    boolean isModelNewPartExists = vo != null;
                                    debug("获取含B的规格组合C，是否存在？{}",
                                            isModelNewPartExists);

                                    if (isModelNewPartExists) {
                                        onChange(vo);
                                    }
                                    // 失败提示。
                                    else {
                                        // Neither lookup matched, so the user gets a message and
                                        // the listener is not called.
                                        final String msg = "无此规格商品";
                                        AndroidUtils.showMsg(context, msg);
                                    }
                                }
                            }

                        }
                    }));
        }

        ViewUtils.setText(tvKey, key);

        return item;
    }

    /**
     * <code>通知商品规格改变</code><br>
     */
    void onChange(GoodsDetailVo vo) {
        // A missing listener makes clicks silent instead of failing.
        if (onChangeGoodsDetailVoListener != null) {
            onChangeGoodsDetailVoListener.onChange(vo);
        }
    }

    /**
     * <code>模型改变</code><br>
     */
    public void setGoodsDetailVo(GoodsDetailVo goodsDetailVo) {
        this.goodsDetailVo = goodsDetailVo;
    }

    /**
     * (水平)分隔线
     */
    protected View getHorizontalDriver() {
        View item = LayoutInflater.from(context).inflate(
                R.layout.app_horizontal_driver_layout, null);
        // Explicit params are needed because inflating with a null parent drops the root's layout
        // attributes; MATCH_PARENT stretches the divider across the container.
        item.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        return item;
    }

    /**
     * <code>商品是否含有多规格？</code><br>
     */
    private boolean hasMuchSpecification() {
        return getGoodsDetailWrapVo().hasMuchSpecification();
    }

    private GoodsDetailWrapVo getGoodsDetailWrapVo() {
        // Unchecked cast: the model assigned from outside must be a GoodsDetailWrapVo.
        return (GoodsDetailWrapVo) model;
    }

    /**
     * <code>获取商品多个规格参数的集合，按照类型</code><br>
     */
    private LinkedHashMap<String, LinkedHashSet<String>> getMapSpecification() {
        return getGoodsDetailWrapVo().getMapSpecification();
    }

    /**
     * <code>商品规格参数改变</code><br>
     * 商品规格参数改变，开放此服务给外部更新商品页面。
     */
    public interface OnChangeGoodsDetailVoListener {
        /**
         * <code>商品规格改变</code><br>
         *
         * @param vo 改变的商品
         */
        void onChange(GoodsDetailVo vo);
    }

}
