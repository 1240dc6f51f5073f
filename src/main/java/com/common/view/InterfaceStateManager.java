/*
 * Switches a root view between its content, load-failed, loading and empty pages by asking a
 * PageForViewHelper to show only the page with the given id. Each show method is a single
 * delegation, so the pages themselves must exist under the root.
 */
package com.common.view;

import android.view.View;

import com.elnora.core.helper.PageForViewHelper;
import com.elnora.ydh.agents.R;

public class InterfaceStateManager {

	protected PageForViewHelper pageHelper;

	public InterfaceStateManager(View root) {
		// Six page ids are registered, but no method here shows noPermission or llMessage.
		pageHelper = PageForViewHelper.getInstance(root, R.id.content, R.id.loadFailed, R.id.loading, R.id.noPermission, android.R.id.empty, R.id.llMessage);
	}

	public void showNoData() {
		pageHelper.showOnlyPage(android.R.id.empty);
	}

    public void showContent() {
        pageHelper.showOnlyPage(R.id.content);
    }

    public void showError() {
        pageHelper.showOnlyPage(R.id.loadFailed);
    }

    public void showLoading() {
        pageHelper.showOnlyPage(R.id.loading);
    }
}
