/*
 * Shows the share link for one goods item, carrying a contact name and phone, and lets the user
 * change either value through a dialog or copy the link. afterViews fills the name and phone from
 * the company's linkman when neither is set, shows them, and starts a GetShareLinkTask. Each name
 * or phone change repeats the same show-then-regenerate step. The task asks the app manager for
 * the share URL, swaps in a short URL when a non-empty one comes back, and stores the result in
 * shareLink, which the copy button reads. The goods and both contact values go through the saved
 * instance state, but the link does not.
 */
package com.elnora.ydh.corp.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.o.so.company.CompanySo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.ShareGoodVo;
import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;
import com.elnora.ydh.corp.android.dialog.ShareLinkNameDialog;
import com.elnora.ydh.corp.android.dialog.ShareLinkPhoneDialog;
import com.elnora.ydh.corp.o.vo.ShortUrlVo;

/**
 * 分享链接（公司）。链接带上分享联系人和联系方式，默认是公司的联系人；
 * 修改联系人或联系方式后重新生成链接，生成的短链接可以复制。
 */
public class ShareLinkFragment extends BaseFragment {

	/**
	 * Bundle keys for the three values kept across recreation; each is written in
	 * onSaveInstanceState and read back only when its key is present.
	 */
	private static final String GOODS_DETAIL_VO = "goodsDetailVo";
	private static final String LINK_NAME = "linkName";
	private static final String LINK_PHONE = "linkPhone";

	/**
	 * Null when the fragment was built by the no-argument constructor and no saved state has
	 * restored it; the task then sends a null commodity id.
	 */
	private GoodsDetailVo goodsDetailVo;
	private String linkName;
	private String linkPhone;
	/**
	 * Null until a GetShareLinkTask reaches onSuccess, and the copy button refuses to work while
	 * it has no text.
	 */
	private String shareLink;

	private TextView tvShareLinkName;
	private TextView tvShareLinkPhone;
	private TextView tvShareLink;

	/**
	 * 系统重建时使用，商品在 onViewStateRestored 中恢复
	 */
	public ShareLinkFragment() {
	}

	public ShareLinkFragment(GoodsDetailVo goodsDetailVo) {
		this.goodsDetailVo = goodsDetailVo;
	}

	@Override
	public int getLayoutId() {
		return R.layout.share_link_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		tvShareLinkName = (TextView) findViewByIdExist(R.id.tvShareLinkName);
		tvShareLinkPhone = (TextView) findViewByIdExist(R.id.tvShareLinkPhone);
		tvShareLink = (TextView) findViewByIdExist(R.id.tvShareLink);

		findViewByIdExist(R.id.rlShareLinkName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareLinkName();
			}
		});
		findViewByIdExist(R.id.rlShareLinkPhone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickShareLinkPhone();
			}
		});
		Button btnCopyLink = (Button) findViewByIdExist(R.id.btnCopyLink);
		btnCopyLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCopyLink();
			}
		});
	}

	@Override
	public void afterViews() {
		super.afterViews();
		// Defaults are filled before the first toUpdateView so the rows show them, and before the
		// task so the first link carries them.
		initLinkman();
		toUpdateView();
		executeTask(new GetShareLinkTask());
	}

	/**
	 * 默认的分享联系人是公司的联系人
	 */
	private void initLinkman() {
		// Runs only when both are null, so a restored or edited name or phone, even one of them
		// alone, is not overwritten by the company defaults. If reading the company throws, the
		// error is printed and both values stay null.
		if (linkName == null && linkPhone == null) {
			try {
				CompanySo company = getUserVo().getCompany();
				linkName = company.getLinkman();
				linkPhone = company.getLinkmanPhone();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void toUpdateView() {
		// All three rows are refreshed together through runOnUiThreadSafety, because this is
		// called from afterViews, from the dialog callbacks and from the task's onSuccess.
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				ViewUtils.setText(tvShareLinkName, linkName);
				ViewUtils.setText(tvShareLinkPhone, linkPhone);
				ViewUtils.setText(tvShareLink, shareLink);
			}
		});
	}

	private void onClickShareLinkName() {
		ShareLinkNameDialog dialog = new ShareLinkNameDialog(getActivity());
		// The dialog opens with the current name; on confirm the new value is stored, shown, and a
		// fresh link is requested with it.
		dialog.setShareLinkName(linkName);
		dialog.setShareLinkNameListener(new ShareLinkNameDialog.OnShareLinkNameListener() {
			@Override
			public void onShareLinkName(ShareLinkNameDialog dialog, String linkNameValue) {
				linkName = linkNameValue;
				toUpdateView();
				executeTask(new GetShareLinkTask());
			}
		});
		dialog.show();
	}

	private void onClickShareLinkPhone() {
		ShareLinkPhoneDialog dialog = new ShareLinkPhoneDialog(getActivity());
		dialog.setShareLinkPhone(linkPhone);
		dialog.setOnShareLinkPhoneListener(new ShareLinkPhoneDialog.OnShareLinkPhoneListener() {
			@Override
			public void onShareLinkPhone(ShareLinkPhoneDialog dialog, String linkPhoneValue) {
				linkPhone = linkPhoneValue;
				toUpdateView();
				executeTask(new GetShareLinkTask());
			}
		});
		dialog.show();
	}

	private void onClickCopyLink() {
		// Before any task has succeeded, shareLink is null, so the user gets a toast instead of an
		// empty clip.
		if (!StringUtils.hasText(shareLink)) {
			toShowToast("分享链接还没有生成");
			return;
		}
		ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setPrimaryClip(ClipData.newPlainText("shareLink", shareLink));
		toShowToast("链接已复制");
	}

	/**
	 * 生成分享链接并转成短链接
	 */
	private class GetShareLinkTask extends BaseFragmentWithTaskCache.BaseQuietTask {

		/**
		 * Carries the finished link from doInBackground to onSuccess; only onSuccess writes it
		 * into shareLink.
		 */
		private String link;

		@Override
		protected boolean doInBackground() throws Exception {
			ShareUrlFormVo shareUrlFormVo = new ShareUrlFormVo();
			shareUrlFormVo.setCommodityId(goodsDetailVo == null ? null : goodsDetailVo.getId());
			shareUrlFormVo.setName(linkName);
			shareUrlFormVo.setPhone(linkPhone);
			// Name, phone and commodity id go to the server as one form; the long link is the
			// showUrl of its answer.
			ShareGoodVo shareGoodVo = getAppManager().getShareUrlFormCrop(shareUrlFormVo);
			link = shareGoodVo.getShowUrl();
			ShortUrlVo shortUrlVo = getAppManager().getShareShortUrl(link);
			// The short URL replaces the long one only when the response is non-null and its
			// tinyurl has text. For example, a blank tinyurl leaves link as the showUrl.
			if (shortUrlVo != null && StringUtils.hasText(shortUrlVo.getTinyurl())) {
				link = shortUrlVo.getTinyurl();
			}
			return true;
		}

		@Override
		protected void onSuccess() {
			shareLink = link;
			toUpdateView();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// shareLink is left out, so a recreated fragment shows no link until a task succeeds
		// again. A null name or phone is still written, so its key exists and restores as null.
		outState.putSerializable(GOODS_DETAIL_VO, goodsDetailVo);
		outState.putString(LINK_NAME, linkName);
		outState.putString(LINK_PHONE, linkPhone);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// Each value is read only when its key exists, so a bundle without these keys leaves
			// the fields as they were.
			if (savedInstanceState.containsKey(GOODS_DETAIL_VO)) {
				goodsDetailVo = (GoodsDetailVo) savedInstanceState.getSerializable(GOODS_DETAIL_VO);
			}
			if (savedInstanceState.containsKey(LINK_NAME)) {
				linkName = savedInstanceState.getString(LINK_NAME);
			}
			if (savedInstanceState.containsKey(LINK_PHONE)) {
				linkPhone = savedInstanceState.getString(LINK_PHONE);
			}
		}
	}
}
