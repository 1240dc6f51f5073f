/*
 * Supplies a default board setting whose range runs from the first day of the current month up to
 * today. It is built once, on the first request, and later calls reuse it.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.corp.o.vo.CorpRetailerOrderBoardSettingVo;

import java.util.Date;

public class CorpRetailerOrderBoardActivityWithCore2 extends CorpRetailerOrderBoardActivityWithCore {

    @Override
    protected CorpRetailerOrderBoardSettingVo getCorpRetailerOrderBoardSettingVo() {
        if (null == corpRetailerOrderBoardSettingVo) {
            corpRetailerOrderBoardSettingVo = new CorpRetailerOrderBoardSettingVo();
            // 默认选择了本月
            // 结束时间为今天
            Date endDate = DateUtils.getToday();
            corpRetailerOrderBoardSettingVo.setEndDate(endDate);

            // 开始时间为本月的第一天
            corpRetailerOrderBoardSettingVo.setBeginDate(DateUtils.getFirstDayOfDate(endDate));
        }
        return corpRetailerOrderBoardSettingVo;
    }
}
