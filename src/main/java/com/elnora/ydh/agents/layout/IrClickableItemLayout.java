/*
 * Binds a row view by view through BaseItemLayout5. Only the arrow is handled here: it shows or
 * hides according to the IrClickableItemLayoutVo model. Every other id goes to the superclass.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.IrClickableItemLayoutVo;

public class IrClickableItemLayout extends BaseItemLayout5 {

    public IrClickableItemLayout(Context context) {
        super(context);
    }

    @Override
    protected void bindView(Integer id) {

        if (id == R.id.ivArrow) {

            // model must be an IrClickableItemLayoutVo, or this cast throws.
            final IrClickableItemLayoutVo irClickableItemLayoutVo = (IrClickableItemLayoutVo)model;

            final boolean withArrow = irClickableItemLayoutVo.isWithArrow();
            if (withArrow) {

                viewHolder.ivArrow.setVisibility(View.VISIBLE);

            } else {

                // GONE rather than INVISIBLE, so the missing arrow takes up no space in the row.
                viewHolder.ivArrow.setVisibility(View.GONE);
            }

        } else {

            super.bindView(id);
        }
    }
}
