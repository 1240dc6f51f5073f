/*
 * Corporate settings screen built on the shared settings activity. It sends the company-info entry
 * to the corporate company page, names the user by company name, hides the receipt-info row and
 * shows a finance-info row. Tapping finance info goes through onEvent and runs GetAccountInfoTask.
 * That task fetches account info from the user manager and, on success, opens the corporate
 * account page with it, or only logs when the value is null.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.SettingActivity1;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.AccountInfoVo;
import com.elnora.ydh.agents.o.vo.UserVo;

public class CorpSettingActivity extends SettingActivity1 {

  @Override
  protected void jumpToCompanyInfoActivity() {
    Intent intent = new Intent();
    intent.setClass(getActivity(), CorpCompanyInfoActivity.class);
    startActivity(intent);
  }


  @Override
  public int getLayoutId() {
    return super.getLayoutId();
  }

  @Override
  public void initViews() {
    super.initViews();
    // Runs after the inherited setup, so the finance row's visibility and click handler are set on
    // top of whatever super.initViews() configured.
    initViewFinanceInfo();
  }


  private void initViewFinanceInfo() {
    LinearLayout llFinanceInfo = (LinearLayout) findViewByIdExist(R.id.llFinanceInfo);
    llFinanceInfo.setVisibility(View.VISIBLE);

    llFinanceInfo.setOnClickListener(new View.OnClickListener() {
      @Override
        public void onClick(final View v) {
        onEvent(new Runnable() {
          @Override
            public void run() {
            onClickFinanceInfo(v);
          }
        }, "onClickFinanceInfo");
      }
    });

  }


  @Override
  protected String getName() {
    return getUserVo().getCompanyName();
  }


  protected void onClickFinanceInfo(View v) {
    // The result does not come back here: when the task succeeds, its onSuccessAction passes the
    // fetched account info to jumpToCorpAccountInfoActivity.
    executeTask(true, new GetAccountInfoTask());
  }




  protected void jumpToCorpAccountInfoActivity(AccountInfoVo accountInfoVo) {
    // A null account info only writes a debug message, so the tap leaves the user on this screen.
    if (accountInfoVo == null) {
      debug("AccountInfoVo为空");
    } else {
      Intent intent = new Intent();
      // The extra key is the simple class name "AccountInfoVo", so the receiving page must read it
      // under that exact name.
      intent.putExtra(AccountInfoVo.class.getSimpleName(), accountInfoVo);
      intent.setClass(getActivity(), com.elnora.ydh.corp.CorpAccountInfoActivity.class);
      startActivity(intent);
    }
  }


  /**
   * A null user opens nothing; otherwise the user travels in the extra keyed by the literal
   * "userVo", which the finance page must read with the same key.
   */
  protected void jumpToCorpFinanceInfoActivity(UserVo userVo) {
    if (userVo != null) {
      Intent intent = new Intent();
      intent.putExtra("userVo", userVo);
      intent.setClass(getActivity(), com.elnora.ydh.corp.CorpFinanceInfoActivity.class);
      startActivity(intent);
    }
  }


  @Override
  public void initViewReceiptInfo() {
    LinearLayout llReceiptInfo = (LinearLayout) findViewByIdExist(R.id.llReceiptInfo);
    llReceiptInfo.setVisibility(View.GONE);
  }


  protected class GetAccountInfoTask extends BaseActivityWithTaskCache.BaseActionTask2 {

    private AccountInfoVo accountInfoVo;

    protected GetAccountInfoTask() {
    }

    @Override
    protected void onSuccessAction() {
      jumpToCorpAccountInfoActivity(accountInfoVo);
    }

    @Override
    protected boolean doInBackground() throws Exception {
      // Returning true marks success whatever was fetched, so onSuccessAction runs even when the
      // value is null and the null case is handled there.
      accountInfoVo = getUserManager().getAccountInfoVo();
      return true;
    }

    @Override
    protected String getActionDesc() {
      return AppHelper.getMessageGetAction(getActivity(), getString(R.string.text_bank_account));
    }

  }

}
