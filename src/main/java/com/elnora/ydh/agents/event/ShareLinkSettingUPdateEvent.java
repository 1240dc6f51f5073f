package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.ShareUrlFormVo;

/**
 * 分享链接设置修改成功事件
 * 可以发给分享链接列表、商品列表、商品详情界面
 */
public class ShareLinkSettingUPdateEvent extends BaseEventWithData<ShareUrlFormVo> {


}
