package com.selvetro.openbank.opensdk.common.mvp;

/**
 * Stand-in for the bank pay SDK's presenter base (no registry serves the SDK).
 */
public class BasePresenter {

    public void onDettach() {
    }
}
