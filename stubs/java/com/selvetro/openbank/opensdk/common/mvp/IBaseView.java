package com.selvetro.openbank.opensdk.common.mvp;

/**
 * Stand-in for the bank pay SDK's view contract (no registry serves the SDK).
 */
public interface IBaseView {

    void refreshFinish();

    void loadDataFail();
}
