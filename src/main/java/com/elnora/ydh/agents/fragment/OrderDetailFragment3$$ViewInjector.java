/*
 * Binds the fragment's views through ButterKnife. inject resolves tvAttachmentSizeDesc and wires
 * the attachment row's click to onClickOrderDetailFragmentAttachment, failing if either view is
 * missing from the source.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnora.ydh.agents.R;

public class OrderDetailFragment3$$ViewInjector<T extends com.elnora.ydh.agents.fragment.OrderDetailFragment3> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAttachmentSizeDesc, "field 'tvAttachmentSizeDesc'");
    target.tvAttachmentSizeDesc = finder.castView(view, R.id.tvAttachmentSizeDesc, "field 'tvAttachmentSizeDesc'");
    view = finder.findRequiredView(source, R.id.orderDetailFragmentAttachment, "method 'onClickOrderDetailFragmentAttachment'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // opens the attachment screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickOrderDetailFragmentAttachment(p0);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field reference is cleared here; the click listener stays on its view.
    target.tvAttachmentSizeDesc = null;
  }
}
