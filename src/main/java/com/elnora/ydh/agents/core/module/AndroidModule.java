/*
 * Declares a Dagger module that supplies OrderAttachmentFragment and OrderDetailFragment with the
 * OrderAttachmentVo of the order currently held in AppContext. It is not complete, so
 * ManagerModule or other modules must provide what it lacks.
 */
package com.elnora.ydh.agents.core.module;

import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.fragment.OrderAttachmentFragment;
import com.elnora.ydh.agents.fragment.OrderDetailFragment;
import com.elnora.ydh.agents.o.vo.OrderAttachmentVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;

import dagger.Module;
import dagger.Provides;

/**
 * Android Modle
 *
 */
@Module(
        injects = { OrderAttachmentFragment.class,
                OrderDetailFragment.class},
        complete = false,
        library = true,
        includes = { ManagerModule.class }
)
public class AndroidModule {

    // Unscoped, so each injection reads appContext.getCurrentOrder() again and gets a fresh result
    // for whichever order is current at that moment.
    @Provides
    public OrderAttachmentVo provideCurrentOrderAttachment(AppContext appContext) {
        OrderAttachmentVo vo = null;
        vo = OrderDetailVoUtils.getOrderAttachmentVo(appContext.getCurrentOrder());
        return vo;
    }

}
