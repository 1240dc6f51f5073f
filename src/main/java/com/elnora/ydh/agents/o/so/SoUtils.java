/*
 * Checks server responses: checkResult throws a RuntimeException for a null or unsuccessful one,
 * and checkAndReturn lets a caller check and use the result in one expression.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithMsgSo;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.MessageHelper;

import org.springframework.util.StringUtils;

public class SoUtils {

    /**
     * Returns the same instance, typed as the caller's subclass.
     */
    public static <T extends BaseWithMsgSo> T checkAndReturn(T msgSo) {
        checkResult(msgSo);
        return msgSo;
    }

    public static void checkResult(BaseWithMsgSo msgSo) {
        if (msgSo == null) {
            throw new RuntimeException("发生异常");
        }
        if (!msgSo.isSuccess()) {
            int code = msgSo.getCode();
            // 165: access token is no longer valid
            if (code == 165) {
                AppHelper.sendLocalBroadcastIllegalAccessToken(AppContext.context);
                throw new RuntimeException();
            }
            // A local message for the code wins when it has text; otherwise the server's own
            // message is thrown.
            String errorMsg = getServerMessage(code);
            if (StringUtils.hasText(errorMsg)) {
                throw new RuntimeException(errorMsg);
            }
            throw new RuntimeException(msgSo.getMessage());

        }
    }

    /**
     * Looks up the text through the static AppContext.context.
     */
    private static String getServerMessage(int code) {
        return MessageHelper.getInstance(AppContext.context).getServerMessage1(code);
    }
}
