/*
 * Looks up each widget of the target's row by resource id, casts it to the field's type and stores
 * it in the matching field of the holder. reset clears those fields again. inject has to run
 * before the holder's fields are used, and after reset they stay null until the next inject.
 */
package com.elnora.ydh.agents.o;

import android.view.View;

import butterknife.ButterKnife;

import com.elnora.ydh.agents.R;

/**
 * Binds the attachment row's widgets of ViewHolder (BaseItemLayout6 injects it into
 * OrderAttachmentFragmentItem's row).
 */
public class ViewHolder$$ViewInjector<T extends com.elnora.ydh.agents.o.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All ten views are required. findRequiredView fails when source has no view with the id, and
   * the description string names the field in that error. castView then converts the view to the
   * field's declared type. A renamed id or a changed widget type in the layout therefore fails
   * here at binding time, not later when the field is used.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One untyped local is reused for each lookup before it is cast into the typed field.
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvSizeDesc, "field 'tvSizeDesc'");
    target.tvSizeDesc = finder.castView(view, R.id.tvSizeDesc, "field 'tvSizeDesc'");
    view = finder.findRequiredView(source, R.id.vaDownloadStatus, "field 'vaDownloadStatus'");
    target.vaDownloadStatus = finder.castView(view, R.id.vaDownloadStatus, "field 'vaDownloadStatus'");
    view = finder.findRequiredView(source, R.id.ivStop, "field 'ivStop'");
    target.ivStop = finder.castView(view, R.id.ivStop, "field 'ivStop'");
    view = finder.findRequiredView(source, R.id.pwProgressbar, "field 'pwProgressbar'");
    target.pwProgressbar = finder.castView(view, R.id.pwProgressbar, "field 'pwProgressbar'");
    view = finder.findRequiredView(source, R.id.ivTick2, "field 'ivTick2'");
    target.ivTick2 = finder.castView(view, R.id.ivTick2, "field 'ivTick2'");
    view = finder.findRequiredView(source, R.id.vaActions, "field 'vaActions'");
    target.vaActions = finder.castView(view, R.id.vaActions, "field 'vaActions'");
    view = finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btnDownload, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btnOpen, "field 'btnOpen'");
    target.btnOpen = finder.castView(view, R.id.btnOpen, "field 'btnOpen'");
  }

  /**
   * Nulls the same ten fields that inject sets, so the holder no longer holds the old row's views.
   * Any field added to inject has to be cleared here too.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvSizeDesc = null;
    target.vaDownloadStatus = null;
    target.ivStop = null;
    target.pwProgressbar = null;
    target.ivTick2 = null;
    target.vaActions = null;
    target.btnDownload = null;
    target.btnCancel = null;
    target.btnOpen = null;
  }
}
