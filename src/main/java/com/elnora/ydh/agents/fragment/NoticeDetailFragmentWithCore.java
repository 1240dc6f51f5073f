/*
 * Shows one notice. It loads the detail by the id the hosting NoticeDetailActivity supplies, then
 * fills the title, display type, creation time and content views. When the notice has an
 * attachment, it also shows a row with a file-type icon and the file name. Views are looked up in
 * initViews, which must run before toUpdateView fills them. Subclasses hook in through the
 * protected initViewAttachment, onClickNoticeAttachment, onReadNoticeDetail and
 * toUpdateViewAttachment methods. After a successful load, the base class handling runs first,
 * then onReadNoticeDetail reports the notice as read unless the activity says it already was.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.mobile.util.ObjectUtils;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.o.vo.NoticeItem;

public class NoticeDetailFragmentWithCore extends BaseSinglePageFragment {
	private TextView title;
	private TextView displayType;
	private TextView createTime;
	private TextView noticeContent;
	private ImageView fileType;
	private TextView tvFileName;
	private View attachment;

	@Override
	public int getLayoutId() {
		return R.layout.notice_detail_fragment;
	}

	@Override
	public Object doInBackgroundLoadData() {
		return getNoticeManager().getNoticeDetail(getNoticeId());
	}

	/**
	 * The id comes from the hosting activity, so the fragment must be attached to a
	 * NoticeDetailActivity before it loads data or handles an attachment click.
	 */
	private Long getNoticeId() {
		return getNoticeDetailActivity().getId();
	}

	/**
	 * Casts getActivity() directly, so hosting this fragment in any other activity throws
	 * ClassCastException.
	 */
	protected NoticeDetailActivity getNoticeDetailActivity() {
		return (NoticeDetailActivity) getActivity();
	}

	@Override
	public void initViews() {
		super.initViews();
		title = (TextView) findViewByIdExist(R.id.title);
		displayType = (TextView) findViewByIdExist(R.id.displayType);
		createTime = (TextView) findViewByIdExist(R.id.createTime);
		noticeContent = (TextView) findViewByIdExist(R.id.noticeContent);
		tvFileName = (TextView) findViewByIdExist(R.id.fileName);
		// Kept as an overridable step so subclasses can look up extra attachment views during the
		// same initViews pass.
		initViewAttachment();
		fileType = (ImageView) findViewByIdExist(R.id.fileType);
	}

	protected void initViewAttachment() {
		attachment = findViewByIdExist(R.id.attachment);
		attachment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAttachment(v);
			}
		});
	}

	private void onClickAttachment(View v) {
		onEvent(new Runnable() {
			@Override
			public void run() {
				onClickNoticeAttachment();
			}
		}, "onClickNoticeAttachment");
	}

	/**
	 * By default, hands the attachment URL for the current notice id to the base download helper.
	 * NoticeDetailFragmentWithDownloadProgress replaces this with a progress dialog.
	 */
	protected void onClickNoticeAttachment() {
		toDownload(getUrlNoticeAttachment());
	}

	protected String getUrlNoticeAttachment() {
		return getNoticeManager().getUrlNoticeAttachment(getNoticeId());
	}

	@Override
	protected void onSuccessLoadData(Object model) {
		super.onSuccessLoadData(model);
		onReadNoticeDetail();

	}

	protected void onReadNoticeDetail() {
		try {
			// If the model is null or not a NoticeItem, the error is only printed and no broadcast
			// is sent.
			NoticeItem vo = (NoticeItem) this.getModel();
			if (!getNoticeDetailActivity().isRead()) {
				sendLocalBroadcastReadNotice(vo.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toUpdateView(Object model) {
		// Any failure, such as a model of another type, is printed, and the views not yet set keep
		// their old content.
		try {
			NoticeItem vo = (NoticeItem) model;
			ViewUtils.setText(title, vo.getTitle());
			ViewUtils.setText(displayType, vo.getDisplayType());
			ViewUtils.setText(createTime, vo.getCreateTimeDesc());
			ViewUtils.setText(noticeContent, vo.getContent());
			toUpdateViewAttachment();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean hasAttachment() {
		return getNoticeNotNull().hasAttachment();
	}

	private NoticeItem getNoticeNotNull() {
		return ObjectUtils.getNotNull(getNotice(), NoticeItem.class);
	}

	private NoticeItem getNotice() {
		NoticeItem notice = (NoticeItem) this.getModel();
		return notice;
	}

	protected void toUpdateViewAttachment() {
		// The name is checked against the file types in order and the first match sets the icon. A
		// name that matches none keeps whatever icon fileType already shows, but the row and file
		// name are still displayed.
		if (hasAttachment()) {
			String fileName = getFileName();
			if (RegexUtils.isTxt(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_txt);
			} else if (RegexUtils.isDoc(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_doc);
			} else if (RegexUtils.isJpg(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_jpg);
			} else if (RegexUtils.isPdf(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_pdf);
			} else if (RegexUtils.isPng(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_png);
			} else if (RegexUtils.isPpt(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_ppt);
			} else if (RegexUtils.isXls(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_xls);
			} else if (RegexUtils.isZip(fileName)) {
				fileType.setImageResource(R.drawable.ic_filetype_zip);
			}
			attachment.setVisibility(View.VISIBLE);
			ViewUtils.setText(tvFileName, fileName);
		} else {
			attachment.setVisibility(View.GONE);
		}
	}

	private String getFileName() {
		return getNoticeNotNull().getFileName();
	}

}
