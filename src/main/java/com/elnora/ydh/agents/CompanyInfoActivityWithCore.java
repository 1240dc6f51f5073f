/*
 * Shows a company account screen as a vertical list of labelled rows built into one LinearLayout,
 * with block titles above the finance and signing groups. initViews fills the container in a fixed
 * order, and each row builder keeps the row's value TextView in a field so that the toUpdateView
 * methods can later write the current model values into them through runOnUiThreadSafety. Tapping
 * an editable row opens an editor activity with a request code and an EditTextVo holding the
 * label, hint and current value. onActivityResult routes the returned EditTextVo by request code
 * to the matching setter and redraws the screen. The area row instead opens a province, city and
 * district chooser whose OK callback stores the selection and redraws.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.EditTextVo;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.widget.ChooseAreaDialog;

/**
 * 公司信息
 */
public class CompanyInfoActivityWithCore extends BaseMyAccountActivity {

    /**
     * Each key is both the row label shown on screen and the title and hint key passed to the
     * editor, so changing one string changes the label, the editor title and the hint lookup
     * together.
     */
    private static final String BANK_ACCOUNT_KEY = "银行账号";
    private static final String BANK_KEY = "开户银行";
    private static final String BANK_NAME_KEY = "开户名称";
    private static final String ADDRESS_KEY = "详细地址";
    private static final String ZIPCODE_KEY = "邮编";
    private static final String PHONE_KEY = "电话";
    private static final String FAX_KEY = "传真";
    private static final String TAX_NUM_KEY = "纳税号";
    private static final String INVOICE_KEY = "发票抬头";

    /**
     * The layout must contain a LinearLayout with id container, because initViews looks it up and
     * casts it to that type.
     */
    @Override
    public int getLayoutId() {
        return R.layout.company_info_activity;
    }

    @Override
    public void initViews() {
        super.initViews();
        // container must be assigned before any initView call, because every row and block title
        // is appended through addViewToContainer; rows then appear on screen in the order of the
        // calls below.
        container = (LinearLayout) findViewByIdExist(R.id.container);
        initViewTitleBar();
        initViewContacts();
        initViewCompany();
        initViewAccount();
        initViewFinance();
        initViewSign();
    }


    @Override
    public void afterViews() {
        super.afterViews();
    }

    /**
     * Only logs here; no account rows are added to the container.
     */
    protected void initViewAccount() {
        debug("初始化订货账号");
    }

    /**
     * 初始化联系人信息
     */
    protected void initViewContacts() {
        // Only logs; the contact rows and their block title are created by initViewContactsFields,
        // not by this method.
        debug("初始化联系人信息");
    }

    /**
     * Adds the contact block title and then five rows with no click listener, keeping each value
     * TextView so toUpdateViewContacts can fill it later.
     */
    protected void initViewContactsFields() {
        vContactsBlockTitle = addBlockTitle(getContactsBlockTitle());
        tvContactsName = addFieldViewForValueView(new FieldVo("姓名"),null );

        tvPosition = addFieldViewForValueView(new FieldVo("职位"),null);
        tvMobile = addFieldViewForValueView(new FieldVo("手机"),null);
        tvEmail = addFieldViewForValueView(new FieldVo("Email"),null);
        tvQQ = addFieldViewForValueView(new FieldVo("QQ"),null);
    }

    /**
     * Overridable so that a subclass can give the contact block another title.
     */
    protected String getContactsBlockTitle() {
        return "联系人信息";
    }


    /*---下面是联系人信息----*/
    protected LinearLayout container;
    /**
     * Kept so the block title view can be reached after it has been added to the container.
     */
    protected View vContactsBlockTitle;
    //联系人
    protected TextView tvContactsName;
    //职位
    protected TextView tvPosition;
    //手机
    protected TextView tvMobile;
    //Email
    protected TextView tvEmail;
    //QQ
    protected TextView tvQQ;

    /**
     * Refreshes the five contact rows, each through its own Runnable posted with
     * runOnUiThreadSafety rather than by touching the view directly.
     */
    protected void toUpdateViewContacts() {
        toUpdateViewContactsName();
        toUpdateViewPosition();
        toUpdateViewMobile();
        toUpdateViewEmail();
        toUpdateViewQQ();
    }

    private void toUpdateViewQQ() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvQQ, getQQ());
            }
        });
    }

    /**
     * The contact getters return null here; subclasses override them to supply the text shown in
     * each row.
     */
    protected CharSequence getQQ() {
        return null;
    }

    private void toUpdateViewEmail() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvEmail, getEmail());
            }
        });
    }

    protected CharSequence getEmail() {
        return null;
    }


    private void toUpdateViewMobile() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvMobile, getMobile());
            }
        });
    }

    protected CharSequence getMobile() {
        return null;
    }

    private void toUpdateViewPosition() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvPosition, getPosition());
            }
        });

    }

    protected CharSequence getPosition() {
        return null;
    }

    private void toUpdateViewContactsName() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(tvContactsName, getContactsName());
            }
        });
    }

    protected CharSequence getContactsName() {
        return null;
    }

    /*---上面是联系人信息----*/
	
	/*---下面是公司信息----*/

    /**
     * 初始化公司信息
     */
    protected void initViewCompany() {
        // Row order on screen follows this call order; unlike finance and signing, the company
        // rows get no block title of their own.
        initViewName();
        initViewCustomerType();
        initViewAddressArea();
        initViewAddress();
        initViewZipcode();
        initViewPhone();
        initViewFax();
    }

    protected void initViewFinance() {
        // The block title is added first so that it sits above the five finance rows that follow.
        vFinanceBlockTitle = addBlockTitle("财务信息");
        initViewBankName();
        initViewBank();
        initViewBankAccount();
        initViewTaxNum();
        initViewInvoice();
    }


    protected View vFinanceBlockTitle;
    /*-----------------------公司信息----------------------------*/
    protected TextView name;
    protected TextView customerTypeName;
    protected TextView addressArea;
    protected TextView address;
    protected TextView zipcode;
    protected TextView phone;
    protected TextView fax;

    protected TextView bankName;
    protected TextView bank;
    protected TextView bankAccount;
    protected TextView taxNum;
    protected TextView invoice;

    protected View vSignBlockTitle;
    protected TextView beginSign;
    protected TextView endSign;

    //级别
    protected void initViewCustomerType() {
        // The listener body is empty, so tapping the level row does nothing, even though the row
        // gets a listener where the name row gets null.
        customerTypeName = addFieldViewForValueView(new FieldVo("级别"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ;
            }
        });
    }

    //所在地区
    protected void initViewAddressArea() {
        addressArea = addFieldViewForValueView(new FieldVo("所在地区"), new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The click is wrapped in onEvent with a tag naming the handler, as the other
                // editable rows do; v is final so the Runnable can pass it on.
                onEvent(new Runnable() {

                    @Override
                    public void run() {
                        onClickAddressArea(v);
                    }
                }, "onClickAddressArea");
            }
        });
    }

    protected void onClickAddressArea(View v) {
        // Opens the chooser seeded with the currently stored province, city and district.
        toShowDialogChooseArea(getProvince(), getCity(), getDistrict());
    }

    /**
     * Called with the chooser once the user confirms; all three levels are read and stored before
     * the redraw, so the area text is rebuilt from the new selection.
     */
    public void onClickOK(final ChooseAreaDialog chooseAreaDialog) {
        runOnUiThreadSafety(new Runnable() {

            @Override
            public void run() {
                Province currentProvince = chooseAreaDialog.getCurrentProvince();
                City currentCity = chooseAreaDialog.getCurrentCity();
                District currentDistrict = chooseAreaDialog.getCurrentDistrict();

                setProvince(currentProvince);
                setCity(currentCity);
                setDistrict(currentDistrict);
                // Redraws every field, not only the area row.
                toUpdateView();
            }
        });
    }


    /**
     * 初始化签约时间
     */
    protected void initViewSign() {
        // The signing dates get their own block title and two rows with no click listener; their
        // text comes from getBeginSignDesc and getEndSignDesc in toUpdateViewSign.
        vSignBlockTitle = addBlockTitle("签约时间");
        beginSign = addFieldViewForValueView(new FieldVo("开始时间"), null);
        endSign = addFieldViewForValueView(new FieldVo("结束时间"), null);
    }

    /**
     * 添加那种有色底版的块标题
     */
    protected View addBlockTitle(String titleString) {
        // Inflated with a null parent, so the layout's own root layout params are not applied by
        // inflation. The layout must contain a TextView with id titleDesc, or the lookup below
        // yields null and setText fails.
        View blockTitleLayout = getLayoutInflater().inflate(getBlockTitleLayout(), null);
        TextView titleDesc = (TextView) blockTitleLayout.findViewById(R.id.titleDesc);
        titleDesc.setText(titleString);
        addViewToContainer(blockTitleLayout);
        return blockTitleLayout;
    }

    /**
     * Overridable to swap the block title layout; any replacement must still provide a titleDesc
     * TextView.
     */
    protected int getBlockTitleLayout() {
        return R.layout.block_title_layout;
    }

    /**
     * 初始化发票抬头
     */
    private void initViewInvoice() {
        // Invoice, tax number, bank and bank name use the generic jumpToEditTextActivity, while
        // bank account, fax, phone, zipcode and address open dedicated editor activities.
        invoice = addFieldViewForValueView(new FieldVo(INVOICE_KEY),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickInvoice(v);
                    }
                });
    }

    protected void onClickInvoice(View v) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The editor gets the label, its hint and the current invoice; its reply comes
                // back under REQUEST_CODE_INVOICE and is applied in onActivityResultEditInvoice.
                jumpToEditTextActivity(REQUEST_CODE_INVOICE, new EditTextVo(INVOICE_KEY, getHint(INVOICE_KEY), getInvoice()));
            }
        }, "onClickInvoice");
    }

    /**
     * 初始化纳税号
     */
    private void initViewTaxNum() {
        taxNum = addFieldViewForValueView(new FieldVo(TAX_NUM_KEY),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickTaxNum(v);
                    }
                });
    }

    protected void onClickTaxNum(View v) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The reply comes back under REQUEST_CODE_TAX_NUM (1012) and is stored by
                // onActivityResultEditTaxNum through setTaxNum.
                jumpToEditTextActivity(REQUEST_CODE_TAX_NUM, new EditTextVo(TAX_NUM_KEY, getHint(TAX_NUM_KEY), getTaxNum()));
            }
        }, "onClickTaxNum");
    }

    /**
     * 初始化银行账号
     */
    private void initViewBankAccount() {
        bankAccount = addFieldViewForValueView(new FieldVo(BANK_ACCOUNT_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBankAccount(view);
            }
        });
    }

    protected void onClickBankAccount(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // Bank account uses the number editor instead of the generic one; its reply still
                // arrives as an EditTextVo under REQUEST_CODE_BANK_ACCOUNT.
                EditTextActivityForNumber.toHere(getActivity(), REQUEST_CODE_BANK_ACCOUNT,
                        new EditTextVo(BANK_ACCOUNT_KEY, getHint(BANK_ACCOUNT_KEY), getBankAccount()));
            }
        }, "onClickBankAccount");
    }

    /**
     * 初始化开户银行
     */
    private void initViewBank() {
        bank = addFieldViewForValueView(new FieldVo(BANK_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBank(view);
            }
        });
    }

    protected void onClickBank(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The reply comes back under REQUEST_CODE_BANK and is stored through setBank.
                jumpToEditTextActivity(REQUEST_CODE_BANK, new EditTextVo(BANK_KEY, getHint(BANK_KEY), getBank()));
            }
        }, "onClickBank");
    }

    /**
     * 初始化开户名称
     */
    private void initViewBankName() {
        bankName = addFieldViewForValueView(new FieldVo(BANK_NAME_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBankName(view);
            }
        });
    }

    protected void onClickBankName(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The reply comes back under REQUEST_CODE_BANK_NAME and is stored through
                // setBankName.
                jumpToEditTextActivity(REQUEST_CODE_BANK_NAME, new EditTextVo(BANK_NAME_KEY, getHint(BANK_NAME_KEY), getBankName()));
            }
        }, "onClickBankName");
    }

    protected void initViewFax() {
        fax = addFieldViewForValueView(new FieldVo(FAX_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickFax(view);
            }
        });
    }

    protected void onClickFax(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // Fax shares the number editor with bank account; the two are told apart only by
                // their request codes, 1008 and 1011.
                EditTextActivityForNumber.toHere(getActivity(), REQUEST_CODE_FAX, new EditTextVo(FAX_KEY, getHint(FAX_KEY), getFax()));

            }
        }, "onClickFax");
    }

    protected void initViewPhone() {
        phone = addFieldViewForValueView(new FieldVo(PHONE_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickPhone(view);
            }
        });
    }

    protected void onClickPhone(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // Phone has its own editor activity; its reply comes back under REQUEST_CODE_PHONE
                // (1007).
                EditTextActivityForPhone.toHere(getActivity(), REQUEST_CODE_PHONE, new EditTextVo(PHONE_KEY, getHint(PHONE_KEY), getPhone()));
            }
        }, "onClickPhone");
    }

    protected void initViewZipcode() {
        zipcode = addFieldViewForValueView(new FieldVo(ZIPCODE_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickZipcode(view);
            }
        });
    }

    protected void onClickZipcode(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // Zipcode has its own editor activity; its reply comes back under
                // REQUEST_CODE_ZIPCODE (1006).
                EditTextActivityForZipcode.toHere(getActivity(), REQUEST_CODE_ZIPCODE, new EditTextVo(ZIPCODE_KEY, getHint(ZIPCODE_KEY), getZipcode()));
            }
        }, "onClickZipcode");
    }

    protected void initViewAddress() {
        address = addFieldViewForValueView(new FieldVo(ADDRESS_KEY), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickAddress(view);
            }
        });
    }

    protected void onClickAddress(View view) {
        onEvent(new Runnable() {

            @Override
            public void run() {
                // The detailed address has its own editor activity; its reply comes back under
                // REQUEST_CODE_ADDRESS (1005).
                EditTextActivityForAddress.toHere(getActivity(), REQUEST_CODE_ADDRESS,  new EditTextVo(ADDRESS_KEY, getHint(ADDRESS_KEY), getAddress()));
            }
        }, "onClickAddress");
    }
	
	
	/*-----------------------公司信息----------------------------*/

    private static final int REQUEST_CODE_INVOICE = 1013;
    /**
     * The codes run from 1005 to 1013, one per editable text field. They must stay distinct from
     * each other and from any code the base class handles, because onActivityResult dispatches on
     * them and passes every other code to super.
     */
    private static final int REQUEST_CODE_TAX_NUM = 1012;
    private static final int REQUEST_CODE_BANK_ACCOUNT = 1011;
    private static final int REQUEST_CODE_BANK = 1010;
    private static final int REQUEST_CODE_BANK_NAME = 1009;
    private static final int REQUEST_CODE_FAX = 1008;
    private static final int REQUEST_CODE_PHONE = 1007;
    private static final int REQUEST_CODE_ZIPCODE = 1006;
    private static final int REQUEST_CODE_ADDRESS = 1005;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Known codes are handled here without calling super; for example a reply with code 1007
        // goes to onActivityResultEditPhone, while any code outside 1005 to 1013 falls through to
        // the base class.
        switch (requestCode) {
            case REQUEST_CODE_ADDRESS:
                onActivityResultEditAddress(resultCode, data);
                break;
            case REQUEST_CODE_ZIPCODE:
                onActivityResultEditZipcode(resultCode, data);
                break;
            case REQUEST_CODE_PHONE:
                onActivityResultEditPhone(resultCode, data);
                break;
            case REQUEST_CODE_FAX:
                onActivityResultEditFax(resultCode, data);
                break;
            case REQUEST_CODE_BANK_NAME:
                onActivityResultEditBankName(resultCode, data);
                break;
            case REQUEST_CODE_BANK:
                onActivityResultEditBank(resultCode, data);
                break;
            case REQUEST_CODE_BANK_ACCOUNT:
                onActivityResultEditBankAccount(resultCode, data);
                break;
            case REQUEST_CODE_TAX_NUM:
                onActivityResultEditTaxNum(resultCode, data);
                break;
            case REQUEST_CODE_INVOICE:
                onActivityResultEditInvoice(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private void onActivityResultEditAddress(int resultCode, Intent data) {
        debug("onActivityResultEditAddress");
        // A cancelled editor, meaning any result other than RESULT_OK, leaves the stored value and
        // the screen unchanged. On success the reply must carry an EditTextVo under the extra key
        // editTextVo; its content replaces the address and the whole screen is redrawn.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setAddress(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditZipcode(int resultCode, Intent data) {
        debug("onActivityResultEditZipcode");
        // Same steps as the address handler, storing the returned content through setZipcode.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setZipcode(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditPhone(int resultCode, Intent data) {
        debug("onActivityResultEditPhone");
        // Same steps as the address handler, storing the returned content through setPhone.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setPhone(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditFax(int resultCode, Intent data) {
        debug("onActivityResultEditFax");
        // Same steps as the address handler, storing the returned content through setFax.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setFax(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditBankName(int resultCode, Intent data) {
        debug("onActivityResultEditBankName");
        // Same steps as the address handler, storing the returned content through setBankName.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setBankName(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditBank(int resultCode, Intent data) {
        debug("onActivityResultEditBank");
        // Same steps as the address handler, storing the returned content through setBank.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setBank(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditBankAccount(int resultCode, Intent data) {
        debug("onActivityResultEditBankAccount");
        // Same steps as the address handler, storing the returned content through setBankAccount.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setBankAccount(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditTaxNum(int resultCode, Intent data) {
        debug("onActivityResultEditTaxNum");
        // Same steps as the address handler, storing the returned content through setTaxNum.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setTaxNum(editTextVo.getContent());
            toUpdateView();
        }
    }

    private void onActivityResultEditInvoice(int resultCode, Intent data) {
        debug("onActivityResultEditInvoice");
        // Same steps as the address handler, storing the returned content through setInvoice.
        if (resultCode == Activity.RESULT_OK) {
            EditTextVo editTextVo = (EditTextVo) AndroidUtils.getExtrasFromIntent(data, "editTextVo");
            debug("editTextVo=" + editTextVo);
            setInvoice(editTextVo.getContent());
            toUpdateView();
        }
    }

    /**
     * 初始化名称
     */
    protected void initViewName() {
        // The company name row has no click listener, so it has no editor and no request code.
        name = addFieldViewForValueView(new FieldVo("公司名称"), null);
    }

    /**
     * Builds the row from the FieldVo and listener through getFieldView, appends it to container,
     * and returns the row's child with id value; the caller keeps that TextView and writes into it
     * later. The row layout must have a TextView with id value.
     */
    protected TextView addFieldViewForValueView(FieldVo fieldVo, View.OnClickListener onClickListener) {
        View fieldView = getFieldView(fieldVo, onClickListener);
        addViewToContainer(fieldView);
        TextView value = (TextView) fieldView.findViewById(R.id.value);
        return value;
    }

    protected void addViewToContainer(View fieldView) {
        // The single place where rows and block titles join the layout; container must already be
        // set, which initViews does before building any rows.
        container.addView(fieldView);
    }

    @Override
    public void setModelAndView(UserVo model) {
        // The model is stored before the redraw so that the getters read the new values.
        setModel(model);
        toUpdateView();
    }

    @Override
    public void toUpdateView() {
        // Refreshes the company, finance and signing rows in display order, each posting its own
        // Runnable; the contact rows are refreshed separately by toUpdateViewContacts.
        toUpdateViewName();
        toUpdateViewCustomerTypeName();
        toUpdateViewAddressArea();
        toUpdateViewAddress();
        toUpdateViewZipcode();
        toUpdateViewPhone();
        toUpdateViewFax();
        toUpdateViewBankName();
        toUpdateViewBank();
        toUpdateViewBankAccount();
        toUpdateViewTaxNum();
        toUpdateViewInvoice();
        toUpdateViewSign();

    }

    /**
     * Protected, unlike most of the refresh methods, so a subclass can change how the level text
     * is shown.
     */
    protected void toUpdateViewCustomerTypeName() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(customerTypeName, getCustomerTypeName());
            }
        });
    }

    private void toUpdateViewAddressArea() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // The area text is computed by getAddressArea from the common manager, not read
                // from one stored string.
                ViewUtils.setText(addressArea, getAddressArea(getCommonManager()));
            }
        });
    }

    private void toUpdateViewSign() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                // Both signing dates are written in the same Runnable.
                ViewUtils.setText(beginSign, getBeginSignDesc());
                ViewUtils.setText(endSign, getEndSignDesc());
            }
        });
    }

    private void toUpdateViewInvoice() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(invoice, getInvoice());
            }
        });
    }

    private void toUpdateViewTaxNum() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(taxNum, getTaxNum());
            }
        });
    }

    private void toUpdateViewBankAccount() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(bankAccount, getBankAccount());
            }
        });
    }

    private void toUpdateViewBank() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(bank, getBank());
            }
        });
    }

    private void toUpdateViewBankName() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(bankName, getBankName());
            }
        });
    }

    private void toUpdateViewFax() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(fax, getFax());
            }
        });
    }

    private void toUpdateViewPhone() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(phone, getPhone());
            }
        });
    }

    private void toUpdateViewZipcode() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(zipcode, getZipcode());
            }
        });
    }

    private void toUpdateViewAddress() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(address, getAddress());
            }
        });
    }

    private void toUpdateViewName() {
        runOnUiThreadSafety(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setText(name, getName());
            }
        });
    }

	
	/*-----------------------初始化标题栏----------------------------*/

    /**
     * 初始化标题栏
     */
    protected void initViewTitleBar() {
        // getSupportActionBar comes from ActionBarSherlock; the title is fixed, the home icon is
        // hidden and the up arrow is shown.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("公司信息");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

}
