/*
 * Account screen base that loads the user's details and exposes each field to subclasses through
 * getters and setters on that model. Edits are saved back through the user manager. On view setup
 * it first shows the cached user, then syncs and fetches the user in the background and shows the
 * fresh copy. Saving runs either a visible task that finishes the activity on success or a quiet
 * task that only reports failure. Subclasses draw the fields in toUpdateView.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 我的账务,展示
 */
public abstract class BaseMyAccountActivity extends IrBaseActivity {
    /**
     * The UserVo being shown and edited, stored as Object and cast back by getUserVo.
     */
    private Object model;

    @Override
    public int getLayoutId() {
        return R.layout.my_account_activity;
    }

    @Override
    protected boolean isSaveEnable() {
        return true;
    }

    public Object getModel() {
        return model;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        executeTask(new LoadUserVoTask());
    }

    @Override
    public UserVo getUserVo() {
        // Every field getter and setter below goes through this cast, so each needs a loaded
        // model; with no cached user the model stays null until the background load succeeds.
        return (UserVo) model;
    }

    public Province getProvince() {
        return getUserVo().getProvince();
    }

    public City getCity() {
        return getUserVo().getCity();
    }

    public District getDistrict() {
        return getUserVo().getDistrict();
    }

    public void setModel(Object model) {
        this.model = model;
    }

    /**
     * 填充模型和界面
     */
    public void setModelAndView(UserVo userVo) {
        // The model is set before the refresh so toUpdateView reads the new user.
        setModel(userVo);
        toUpdateView();
    }

    @Override
    protected void onSelectedSave() {
        super.onSelectedSave();
        // Runs after the parent's save handling.
        toExecuteSaveDataTask();
    }

    protected void toExecuteSaveDataTask() {
        if (isDataValid()) {
            executeTask(true, new SaveDataTask());
        }
    }

    protected void toExecuteSaveDataQuietTask() {
        if (isDataValid()) {
            executeTask(true, new SaveDataQuietTask());
        }
    }

    private boolean isDataValid() {
        return true;
    }

    protected String getModelQQ() {
        return getUserVo().getQq();
    }

    protected String getModelEmail() {
        return getUserVo().getEmail();
    }

    protected String getModelMobile() {
        return getUserVo().getMobile();
    }

    protected String getModelPosition() {
        return getUserVo().getPosition();
    }

    protected String getModelRealName() {
        return getUserVo().getRealName();
    }

    public String getInvoice() {
        return getUserVo().getInvoice();
    }

    public String getTaxNum() {
        return getUserVo().getTaxNum();
    }

    public String getBankAccount() {
        return getUserVo().getBankAccount();
    }

    protected Long getModelProvinceId() {
        return getUserVo().getProvinceId();
    }

    protected Long getModelCityId() {
        return getUserVo().getCityId();
    }

    protected Long getModelDistrictId() {
        return getUserVo().getDistrictId();
    }

    public String getBankName() {
        return getUserVo().getBankName();
    }

    public String getBank() {
        return getUserVo().getBank();
    }

    public String getAddress() {
        return getUserVo().getAddress();
    }

    public String getZipcode() {
        return getUserVo().getZipcode();
    }

    public String getPhone() {
        return getUserVo().getPhone();
    }

    public String getFax() {
        return getUserVo().getFax();
    }

    protected String getModelUserName() {
        return getUserVo().getUserName();
    }

    public void setAddress(String address) {
        getUserVo().setAddress(address);
    }

    public void setZipcode(String zipcode) {
        getUserVo().setZipcode(zipcode);
    }

    public void setPhone(String phone) {
        getUserVo().setPhone(phone);
    }

    public void setFax(String fax) {
        getUserVo().setFax(fax);
    }

    public void setBankName(String bankName) {
        getUserVo().setBankName(bankName);
    }

    public void setBank(String bank) {
        getUserVo().setBank(bank);
    }

    public void setBankAccount(String bankAccount) {
        getUserVo().setBankAccount(bankAccount);
    }

    public void setTaxNum(String taxNum) {
        getUserVo().setTaxNum(taxNum);
    }

    public void setInvoice(String invoice) {
        getUserVo().setInvoice(invoice);
    }

    public String getCustomerTypeName() {
        return getUserVo().getCustomerTypeName();
    }

    public String getAddressArea(CommonManager commonManager) {
        // The account area text is built with the application's common manager.
        return getUserVo().getAddressArea(getCommonManager());
    }

    public CharSequence getBeginSignDesc() {
        return getUserVo().getBeginSignDesc();
    }

    public CharSequence getEndSignDesc() {
        return getUserVo().getEndSignDesc();
    }

    public String getName() {
        return getUserVo().getName();
    }

    public void setProvince(Province province) {
        getUserVo().setProvince(province);
    }

    public void setCity(City city) {
        getUserVo().setCity(city);
    }

    public void setDistrict(District district) {
        getUserVo().setDistrict(district);
    }

    public void setQq(String qq) {
        getUserVo().setQq(qq);
    }

    public void setEmail(String email) {
        getUserVo().setEmail(email);
    }

    public void setMobile(String mobile) {
        getUserVo().setMobile(mobile);
    }

    public void setPosition(String position) {
        getUserVo().setPosition(position);
    }

    public void setRealName(String realName) {
        getUserVo().setRealName(realName);
    }

    /**
     * 更新
     */
    protected abstract void toUpdateView();

    /**
     * Two-step load: onPreExecute shows the cached user at once, and doInBackground syncs then
     * reads the user through the user manager. onSuccess then swaps in that result.
     */
    private class LoadUserVoTask extends BaseActivityWithTaskCache.BaseQuietTask {
        private UserVo userVo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 先把缓存里面的东西显示在界面上来
            UserVo oldUserVo = getUserManager().getUserVoFromCache();
            debug("userVo=" + oldUserVo);
            // May pass null when nothing is cached.
            setModelAndView(oldUserVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            getUserManager().syncUser();
            userVo = getUserManager().findUser();
            return true;
        }

        @Override
        protected void onSuccess() {
            // Replaces the model object, so edits made through the setters on the earlier copy
            // before this point are dropped.
            setModelAndView(userVo);
        }

    }

    /**
     * Sends every editable field, read from the current model, in one updateUser call;
     * getActionRes gives the save label used for the action.
     */
    private class SaveDataTask extends BaseActivityWithTaskCache.BaseActionTask {
        private UserVo userVo;

        @Override
        protected boolean doInBackground() throws Exception {
            // Arguments must match updateUser's parameter order; most are Strings, so a swapped
            // pair still compiles.
            userVo = getUserManager().updateUser(getModelRealName(), getModelPosition(), getPhone(), getModelMobile(),
                    getModelEmail(), getModelQQ(), getModelProvinceId(), getModelCityId(), getModelDistrictId(),
                    getAddress(), getZipcode(), getFax(), getBankName(), getBank(), getBankAccount(), getTaxNum(),
                    getInvoice());
            return true;
        }

        @Override
        protected int getActionRes() {
            return R.string.action_save;
        }

        @Override
        protected void onSuccessAction() {
            // Closes the screen after a successful save.
            finish();
        }
    }

    /**
     * 在后台悄无声息的保存
     * 
     */
    private class SaveDataQuietTask extends SaveDataTask {
        @Override
        protected void onPreExecute() {
            // 什么都不做
        }

        @Override
        protected void onSuccess() {
            // 什么也不用做
        }

        @Override
        protected void onFailed() {
            toShowToast("保存失败，请再次保存");
        }
    }

}
