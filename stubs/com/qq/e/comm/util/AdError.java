// Stand-in for the GDT ad service: every load answers that there is no ad, and nothing is shown.
package com.qq.e.comm.util;

public class AdError {
    /**
     * Keeps neither argument, though the real class returns them from getErrorCode and
     * getErrorMsg.
     */
    public AdError(int errorCode, String errorMsg) {
    }
}
