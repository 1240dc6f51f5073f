/*
 * Single-model fragment: on resume it runs LoadDataTask when no model is held, stores the result,
 * then calls the argument-less toUpdateView.
 */
package com.elnora.ydh.agents.fragment.base;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;

public abstract class BaseSinglePageFragment1 extends BaseFragment {

	@Override
	public void onResume() {
		super.onResume();
		onResumeAction();
	}

	protected void onResumeAction() {
		// A null load result keeps the model null, so each resume fetches again.
		if (!isDataLoaded()) {
			toRefreshView();
		}
	}

	private Object model;

	public Object getModel() {
		return model;
	}

	@Override
	public void toRefreshView() {
		executeTask(new LoadDataTask(), new Void[0]);
	}

	protected void onSuccessLoadData(Object data) {
		debug("onLoadDataSuccess");
		toUpdateModelAndView(data);
	}

	public abstract Object doInBackgroundLoadData();

	public void toUpdateModelAndView(Object data) {
		toUpdateModel(data);
		// toUpdateView takes no data, so subclasses must read the freshly stored model through
		// getModel.
		toUpdateView();
	}

	public abstract void toUpdateView();

	public void toUpdateModel(Object model) {
		debug("toUpdateModel");
		this.model = model;
	}

	@Override
	public boolean isDataLoaded() {
		return model != null;
	}

	/**
	 * Private, and with no quiet variant, so each load started by toRefreshView shows the loading
	 * view and, on failure, the error view.
	 */
	private class LoadDataTask extends BaseAsyncTaskShowException {
		private Object obj;

		public LoadDataTask() {
			super(BaseSinglePageFragment1.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			BaseSinglePageFragment1.this.showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			obj = BaseSinglePageFragment1.this.doInBackgroundLoadData();
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			BaseSinglePageFragment1.this.showError();
		}

		@Override
		protected void onSuccess() {
			BaseSinglePageFragment1.this.showContent();
			BaseSinglePageFragment1.this.onSuccessLoadData(obj);
		}
	}

}
