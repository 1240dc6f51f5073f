/*
 * Loads one model per screen in the background and renders it. onResume calls toRefreshView
 * whenever no model is held. LoadDataTask shows loading, calls doInBackgroundLoadData, and on
 * success shows content and passes the result through toUpdateModel and then toUpdateView. The
 * stored model also drives reflective binding: text views bind via a method name looked up per
 * resource id, and visibility uses a has-prefixed method named after the resource entry.
 * onInitModel and onSaveModel are empty hooks that run after view setup and on destroy.
 */
package com.elnora.ydh.agents.fragment.base;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.helper.AppHelper;

public abstract class BaseSinglePageFragment extends BaseFragment {

	@Override
	public void onResume() {
		super.onResume();
		onResumeAction();
	}

	protected void onResumeAction() {
		// A load that returns null leaves the model null, so the next resume loads again.
		if (!isDataLoaded()) {
			toRefreshView();
		}
	}

	/**
	 * Set only through toUpdateModel; a non-null value is what counts as loaded.
	 */
	private Object model;

	@Override
	public void afterViews() {
		super.afterViews();
		onInitModel();
	}

	protected void onInitModel() {
		debug("onInitModel");
	}

	@Override
	protected void onDestroyAction() {
		super.onDestroyAction();
		onSaveModel();
	}

	protected void onSaveModel() {
		debug("onSaveModel");
	}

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
		// The model is stored before the view update, so toUpdateView can already read it through
		// getModel.
		toUpdateModel(data);
		toUpdateView(data);
	}

	public abstract void toUpdateView(Object data);

	public void toUpdateModel(Object model) {
		debug("toUpdateModel");
		this.model = model;
	}

	@Override
	public boolean isDataLoaded() {
		return model != null;
	}

	protected void bindTextViewWithArgs(int textViewResId, boolean useContext) {
		String textViewFieldName = getMethodByTextViewResId(textViewResId);
		// A resource id with no mapped method name is skipped without logging.
		if (textViewFieldName != null) {
			boolean successed = bindTextViewWithMethodArgs(textViewResId, viewHolder, getModel(), textViewFieldName,
					useContext);
			String idName = getResources().getResourceEntryName(textViewResId);
			if (successed) {
				info("bind textView " + idName + " ... [OK]");
			} else {
				error("bind textView " + idName + " ... [Failed]");
			}
		}
	}

	protected void bindTextView(int textViewResId) {
		bindTextViewWithArgs(textViewResId, false);
	}

	protected void bindView(Integer id) {
		bindTextView(id);
	}

	protected void boolShowView(Integer id) {
		boolShowView(id, false);
	}

	protected void boolShowView(Integer id, boolean useContext) {
		String resourceEntry = getResources().getResourceEntryName(id);
		String firstCharUpperCase = StringUtils.capitalize(resourceEntry);
		// The method name comes from the resource entry name: an entry named address becomes
		// hasAddress.
		String hasmethod = "has" + firstCharUpperCase;

		boolean successed = AppHelper.boolShowViewWithMethodArgs(getAppContext(), id, viewHolder, getModel(), hasmethod,
				useContext);

		if (successed) {
			info("bool show view " + resourceEntry + " ... [OK]");
		} else {
			error("bool show view " + resourceEntry + " ... [Failed]");
		}
	}

	protected void autoBindViews() {
		// idSet comes from the base fragment; each id is bound as a text view through
		// bindTextView.
		for (Integer id : idSet) {
			bindView(id);
		}
	}

	public class LoadDataTask extends BaseAsyncTaskShowException {
		private Object obj;

		public LoadDataTask() {
			super(BaseSinglePageFragment.this.getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			BaseSinglePageFragment.this.showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			obj = BaseSinglePageFragment.this.doInBackgroundLoadData();
			return true;
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			BaseSinglePageFragment.this.showError();
		}

		@Override
		protected void onSuccess() {
			// Content is shown before the data is applied, so the views are visible when
			// toUpdateView fills them.
			BaseSinglePageFragment.this.showContent();
			BaseSinglePageFragment.this.onSuccessLoadData(obj);
		}
	}

	/**
	 * Performs the same load without the loading indicator or error view. Its empty overrides also
	 * skip the superclass's pre-execute and failure handling. toRefreshView never uses it; callers
	 * must start it themselves.
	 */
	public class LoadDataQuietTask extends LoadDataTask {
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onFailed() {
		}
	}

}
