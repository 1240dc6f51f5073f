/*
 * Form for building retailer search criteria. One SearchRetailerCriteriaVo holds every choice.
 * Each field row opens an editor or picker, and the returned value is written into that object
 * before the matching row text is refreshed from it. The object is created in initInject, the rows
 * are built in initViews, and afterViews fills every row once. The search button then passes the
 * whole object to the result screen.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.DistrictCategoryChooseDialogFragment;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;
import com.elnora.ydh.agents.widget.ChooseAreaDialogWithAll;
import com.elnora.ydh.corp.o.vo.CorpCustomerTypeVo;
import com.elnora.ydh.corp.o.vo.CustomerstatustypeItemVo;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

public class CorpSearchRetailerActivity extends BaseNotMainActivity {

    /**
     * Serves both as the row label and as the key for its hint and editor, which keeps the row and
     * the editor matched.
     */
    private static final String CODEORNAME_KEY = "编码/名称";

    /**
     * Every toUpdateView method renders from this object; only getCodeorname reads back from a
     * widget.
     */
    private SearchRetailerCriteriaVo searchRetailerVo;


    /**
     * Value text views of the four rows, each found inside its row by R.id.value.
     */
    private TextView tvCodeOrName;
    private TextView tvArea;
    private TextView tvCustomerType;
    private TextView tvStatus;

    @Override
    public void initInject() {
        super.initInject();
        // Created before the views exist so that afterViews can render the defaults; the status
        // type starts at 0.
        searchRetailerVo = new SearchRetailerCriteriaVo();
        searchRetailerVo.setCustomerStatusType(0);
    }

    @Override
    public void afterViews() {
        super.afterViews();
        // Shows the defaults from initInject once every row view has been found.
        toUpdateView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_searchretailer_activity;
    }


    @Override
    protected CharSequence getTitleDesc() {
        return getCompanyOrderName() + "查询";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1024 and 1026 are the codes this class uses to start the code-or-name editor and the
        // status picker, while 1025 carries a customer type result.
        switch (requestCode) {
            case 1024:
                onActivityResultCodeorname(resultCode, data);
                break;
            case 1025:
                onActivityResultSelectCustomertype(resultCode, data);
                break;
            case 1026:
                onActivityResultSelectCustomerstatustype(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void onActivityResultSelectCustomerstatustype(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The chosen item is read from the extra keyed CustomerstatustypeItemVo, and only its
            // value is stored.
            CustomerstatustypeItemVo customerstatustypeItemVo = (CustomerstatustypeItemVo) AndroidUtils.getExtrasFromIntent(data, "CustomerstatustypeItemVo");
            searchRetailerVo.setCustomerStatusType(customerstatustypeItemVo.getValue());
            toUpdateViewCustomerStatusType();
        }
    }

    private void onActivityResultSelectCustomertype(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The whole type object is stored, and the row shows the text from
            // getCustomerTypeDesc.
            CorpCustomerTypeVo corpCustomertypeVo = (CorpCustomerTypeVo) AndroidUtils.getExtrasFromIntent(data, "CorpCustomerTypeVo");
            searchRetailerVo.setCorpCustomerTypeVo(corpCustomertypeVo);
            toUpdateViewCustomerType();
        }
    }

    private void toUpdateViewCustomerType() {
        ViewUtils.setText(tvCustomerType, searchRetailerVo.getCustomerTypeDesc());
    }

    protected void toUpdateViewCodeOrName() {
        ViewUtils.setText(tvCodeOrName, searchRetailerVo.getCodeOrName());
    }


    private void onActivityResultCodeorname(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // The editor returns its text in an EditTextVo under the key editTextVo, and its
            // content becomes the code-or-name criterion.
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            searchRetailerVo.setCodeOrName(editTextVo.getContent());
            toUpdateViewCodeOrName();
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        LinearLayout llContentContainer = (LinearLayout) findViewByIdExist(R.id.llContentContainer);
        View vCodeOrName = getFieldView(new FieldVo(CODEORNAME_KEY, "", "请输入" + getCompanyOrderName() + "编码或名称"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's current text, so editing starts from the last entered value.
                jumpToEditTextActivity(1024, new EditTextVo(CODEORNAME_KEY, getHint(CODEORNAME_KEY), getCodeorname()));
            }
        });
        tvCodeOrName = (TextView) vCodeOrName.findViewById(R.id.value);
        View vArea = getFieldViewArea();
        tvArea = (TextView) vArea.findViewById(R.id.value);
        View vLevel = getFieldViewLevel();
        tvCustomerType = (TextView) vLevel.findViewById(R.id.value);
        // The initial value text is replaced by toUpdateView with the name for the stored status
        // type.
        View vStatus = getFieldView(new FieldVo("订货账号状态", "已开通"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCorpCustomerstatustypeActivity();
            }
        });
        tvStatus = (TextView) vStatus.findViewById(R.id.value);

        // Inserted at indexes 0 to 3 so that the four rows come first in the container, ahead of
        // any children the layout already holds.
        llContentContainer.addView(vCodeOrName, 0);
        llContentContainer.addView(vArea, 1);
        llContentContainer.addView(vLevel, 2);
        llContentContainer.addView(vStatus, 3);

        Button btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live criteria object is passed as an extra, so the result screen gets its
                // state at the moment of the click.
                jumpToCorpRetailerSearchResultActivity(searchRetailerVo);

            }
        });
    }

    protected void jumpToCorpRetailerSearchResultActivity(SearchRetailerCriteriaVo searchRetailerVo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpRetailerSearchResultActivity.class);
        intent.putExtra(CorpRetailerSearchResultActivity.SEARCH_RETAILER_CRITERIA_VO, searchRetailerVo);
        startActivity(intent);
    }

    protected void jumpToCorpCustomerstatustypeActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorpCustomerstatustypeActivity.class);
        startActivityForResult(intent, 1026);
    }

    @Override
    public District getCurrentDistrict() {
        return searchRetailerVo.getCurrentDistrict();
    }

    @Override
    public City getCurrentCity() {
        return searchRetailerVo.getCurrentCity();
    }

    @Override
    public Province getCurrentProvince() {
        return searchRetailerVo.getCurrentProvince();
    }

    /**
     * Trimmed text of the row, used as the editor's starting content.
     */
    protected String getCodeorname() {
        return tvCodeOrName.getText().toString().trim();
    }

    /**
     * Refreshes all four rows from the criteria object, while each private refresher updates a
     * single row after a picker returns.
     */
    public void toUpdateView() {
        toUpdateViewCodeOrName();
        toUpdateViewArea();
        toUpdateViewCustomerType();
        toUpdateViewCustomerStatusType();
    }

    private void toUpdateViewCustomerStatusType() {
        ViewUtils.setText(tvStatus, searchRetailerVo.getCustomerStatusName());
    }

    private void toUpdateViewArea() {
        ViewUtils.setText(tvArea, searchRetailerVo.getAreaDesc(getActivity().getApplicationContext()));
    }

    /**
     * Copies the three levels picked in the area dialog into the criteria and refreshes only the
     * area row.
     */
    public void onClickOK(ChooseAreaDialogWithAll chooseAreaDialog) {
        debug("onClickOK");
        searchRetailerVo.setCurrentProvince(chooseAreaDialog.getCurrentProvince());
        searchRetailerVo.setCurrentCity(chooseAreaDialog.getCurrentCity());
        searchRetailerVo.setCurrentDistrict(chooseAreaDialog.getCurrentDistrict());
        toUpdateViewArea();
    }

    @Override
    public void onClickArea(View v) {
        DistrictCategoryChooseDialogFragment districtCategoryChooseDialogFragment = new DistrictCategoryChooseDialogFragment();
        districtCategoryChooseDialogFragment.setOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Option 0 clears the country and all three area levels. Option 1 sets country
                // 100000L and opens the area chooser with the current picks. Option 2 sets country
                // 900000L and leaves the levels as they are.
                switch (which) {
                    //全部
                    case 0:
                        searchRetailerVo.setCountryId(null);
                        searchRetailerVo.setCurrentCity(null);
                        searchRetailerVo.setCurrentProvince(null);
                        searchRetailerVo.setCurrentDistrict(null);

                        toUpdateViewArea();
                        break;
                    //国内
                    case 1:
                        searchRetailerVo.setCountryId(100000L);
                        toShowDialogChooseArea(getCurrentProvince(), getCurrentCity(), getCurrentDistrict());
                        break;
                    //国外
                    case 2:
                        searchRetailerVo.setCountryId(900000L);
                        toUpdateViewArea();
                        break;
                }
            }
        });
        districtCategoryChooseDialogFragment.show(getSupportFragmentManager(), DistrictCategoryChooseDialogFragment.class.getName());
    }

    @Override
    protected ChooseAreaDialog newChooseAreaDialog() {
        return new ChooseAreaDialogWithAll(this);
    }
}
