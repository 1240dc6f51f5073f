/*
 * Lets the user pick a print template and a paper width (58 or 80) and stores both in shared
 * preferences. getPrintModelList loads templates from the server, puts a built-in "默认模板(系统)" entry
 * with id -1 at the front, and marks the selected one through printModelSelect. Tapping a row
 * calls modifySelected, which changes only the selected flags in the adapter's list. Until the
 * user saves, the paper width lives only in which of two checkmarks is visible. The title bar's
 * save action calls onSelectedSave, which writes the selected template and the width, then closes
 * the screen.
 */
package com.elnora.ydh.agents.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.data.bean.PrintModelItemData;
import com.elnora.ydh.agents.data.bean.PrintModelItemVo;
import com.elnora.ydh.agents.data.bean.base.MResponse;
import com.elnora.ydh.agents.data.event.UpdateStatusBarColorEvent;
import com.elnora.ydh.agents.http.HttpConstants;
import com.elnora.ydh.agents.http.HttpUtil;
import com.elnora.ydh.agents.ui.adapter.BaseObjAdapter;
import com.elnora.ydh.agents.ui.view.ListViewForScrollView;
import com.elnora.ydh.agents.utils.simple.CollectionUtils;
import com.elnora.ydh.agents.utils.simple.SharedPrefUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc    打印设定
 */
public class PrintModelSetActivity extends BaseTitleMainActivity {

    /**
     * List of templates handed to the adapter; the built-in default entry is always at index 0
     * once loading succeeds.
     */
    private ArrayList<PrintModelItemVo> listModels;

    private ListViewForScrollView lfsModel;

    private PrintModelAdapter printModelAdapter;

    private View rlPrint58;

    private View rlPrint80;

    /**
     * Visibility of this mark and ivSelected80 is the only record of the width choice until saved;
     * the click handlers keep exactly one of them visible.
     */
    private ImageView ivSelected58;

    private ImageView ivSelected80;

    @Override
    protected int initLayout() {
        return R.layout.activity_print_model_set;
    }

    @Override
    protected void initView() {
        super.initView();
        initPrintModel();
    }

    private void initPrintModel(){
        rlPrint58 = findViewById(R.id.rlPrint58);
        rlPrint80 = findViewById(R.id.rlPrint80);
        ivSelected58 = findViewById(R.id.ivSelected58);
        ivSelected80 = findViewById(R.id.ivSelected80);

        lfsModel = findViewById(R.id.lfsModel);
        printModelAdapter = new PrintModelAdapter();
        listModels = new ArrayList<>();
        // Selection is resolved by the tapped item's id, not its position, so every row with the
        // same id gets the mark.
        lfsModel.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrintModelItemVo itemData = printModelAdapter.getItem(position);

                //修改id
                modifySelected(itemData);

                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        getPrintModelList();

        //纸张型号
        int printModelSize = SharedPrefUtils.getInstance(this).getInt("printModelSize", 58);
        // Any stored width other than 58 (for example 80 or an unexpected 76) shows the 80 mark.
        if(printModelSize == 58){
            ivSelected58.setVisibility(View.VISIBLE);
            ivSelected80.setVisibility(View.GONE);
        }else{
            ivSelected58.setVisibility(View.GONE);
            ivSelected80.setVisibility(View.VISIBLE);

        }
        rlPrint58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already marked does nothing, so the width can't be
                // deselected; it can only be switched.
                if(ivSelected58.getVisibility() == View.GONE){
                    ivSelected58.setVisibility(View.VISIBLE);
                    ivSelected80.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        rlPrint80.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ivSelected80.getVisibility() == View.GONE){
                    ivSelected80.setVisibility(View.VISIBLE);
                    ivSelected58.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 请求数据
     */
    private void getPrintModelList() {
        String url = HttpConstants.getPrintModeList("1", "1");
        HttpUtil.getInstance().get(url, null, 1, PrintModelItemData.class, new HttpUtil.NetResponseListener() {
            @Override
            public void onSuccess(MResponse response, int requestCode) {
                PrintModelItemData printModelData = (PrintModelItemData)response;
                ArrayList<PrintModelItemVo> data = printModelData.data;

                // The default entry is added even when the server returns no templates, so
                // printModelSelect can always fall back to data.get(0).
                PrintModelItemVo itemData = new PrintModelItemVo();
                itemData.setName("默认模板(系统)");
                itemData.setId(-1L);
                listModels.add(0, itemData);

                if (!CollectionUtils.isNullOrEmpty(data)) {
                    listModels.addAll(data);
                }

                //找打到选中状态 啊
                printModelSelect(listModels);

                printModelAdapter.setListData(listModels);
                lfsModel.setAdapter(printModelAdapter);
            }

            @Override
            public void onFailed(int requestCode) {

            }
        });
    }

    /**
     *找打到选中状态
     */
    public void printModelSelect(ArrayList<PrintModelItemVo> data){
        // With nothing stored, the -1 default matches the built-in entry's id, so that entry gets
        // the mark.
        Long printModelId = SharedPrefUtils.getInstance(this).getLong("printModelId", -1L); //默认是 -1
        if(printModelId == null){
            data.get(0).setSelected(true);  //取第一个为系统默认
        }else{
            boolean isExsit = false;
            // The loop doesn't stop at the first match, so every item with the stored id is
            // marked.
            for (PrintModelItemVo itemData: data) {
                Long id = itemData.getId();
                if(printModelId.equals(id)){
                    itemData.setSelected(true);
                    isExsit = true;
                }
            }
            // Example: stored id 42 that the server no longer returns resets the preferences to -1
            // and the default name, and marks index 0.
            if(!isExsit){  //被删除啦
                //缓存的还是 -1
                SharedPrefUtils.getInstance(this).putLong("printModelId", -1L);
                SharedPrefUtils.getInstance(this).putString("printModelName", "默认模板(系统)");
                data.get(0).setSelected(true);  //取第一个为系统默认
            }
        }
    }

    @Override
    protected boolean isSaveEnable() {
        return true;
    }

    @Override
    protected void onSelectedSave() {
        toSavePrintModel();
    }

    private void toSavePrintModel() {
        //缓存id 和 名称
        List<PrintModelItemVo> listData = printModelAdapter.getListData();
        // Only the first selected item is saved. If the list never loaded, the template
        // preferences stay unchanged, but the width is still written below.
        if (!CollectionUtils.isNullOrEmpty(listData)) {
            for (PrintModelItemVo info : listData) {
                if (info.isSelected()) {
                    //添加数据到缓存中
                    SharedPrefUtils.getInstance(this).putLong("printModelId", info.getId());
                    SharedPrefUtils.getInstance(this).putString("printModelName", info.getName());
                    break;
                }
            }
        }

        //纸张型号
        if(ivSelected58.getVisibility() == View.VISIBLE){
            // The width follows whichever checkmark is visible: 58 when its mark shows, otherwise
            // 80.
            SharedPrefUtils.getInstance(this).putInt("printModelSize", 58);
        }else{
            SharedPrefUtils.getInstance(this).putInt("printModelSize", 80);
        }
        finish();
    }

    /**
     * @param itemData 修改选中状态
     */
    public void modifySelected(PrintModelItemVo itemData){
        // Single-choice update: each item with the tapped id is selected and all others are
        // cleared. A tapped item with a null id clears every row. notifyDataSetChanged redraws the
        // checkmarks.
        List<PrintModelItemVo> listData = printModelAdapter.getListData();
        if(!CollectionUtils.isNullOrEmpty(listData)){
            for (PrintModelItemVo info:listData) {
                Long id1 = itemData.getId();
                Long id2 = info.getId();
                if(id1 != null && id1.equals(id2)){
                    info.setSelected(true);
                }else{
                    info.setSelected(false);
                }
            }
            printModelAdapter.notifyDataSetChanged();
        }
    }



    /**
     * 修改状态栏颜色
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateStatusBarColorEvent(UpdateStatusBarColorEvent event) {
        // Colors are applied again when the event arrives on the main thread; any exception is
        // printed so the event can't crash the screen.
        try {
            initStatusBarColor();
            initActionBarBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }


    /**
     * Reuses row views through a ViewHolder kept in the view's tag; ivConnected shows whether the
     * row's item is selected.
     */
    class PrintModelAdapter extends BaseObjAdapter<PrintModelItemVo> {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(PrintModelSetActivity.this.getActivity()).inflate(R.layout.item_print_equipment, null);
                holder.tvEquipment = convertView.findViewById(R.id.tvEquipment);
                holder.ivConnected = convertView.findViewById(R.id.ivConnected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PrintModelItemVo item = getItem(position);
            holder.tvEquipment.setText(item.getName());
            if (item.isSelected()) {
                holder.ivConnected.setVisibility(View.VISIBLE);
            } else {
                holder.ivConnected.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView tvEquipment;
        ImageView ivConnected;
    }
}
