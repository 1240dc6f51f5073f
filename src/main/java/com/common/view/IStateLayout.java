/*
 * Contract for views that switch among a content, an error and a loading display.
 */
package com.common.view;

public interface IStateLayout {
    void showContent();
    void showError();
    void showLoading();
}
