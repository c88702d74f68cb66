// Stand-in for FFmpegKit's return code (see FFmpegKit): ffmpeg's exit code, or 255 for a
// cancelled session.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == SUCCESS;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == CANCEL;
    }

    public int getValue() { return value; }
    public boolean isValueSuccess() { return value == SUCCESS; }
    public boolean isValueCancel() { return value == CANCEL; }
    public boolean isValueError() { return value != SUCCESS && value != CANCEL; }

    @Override
    public String toString() { return String.valueOf(value); }
}
