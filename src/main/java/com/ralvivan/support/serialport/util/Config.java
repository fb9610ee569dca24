/*
 * Holds configuration for the serial port support, here a nested helper that turns Linux errno
 * values into Chinese descriptions prefixed with the symbolic name and number.
 */
package com.ralvivan.support.serialport.util;

/**
 * 中文注释：串口支持库的配置与错误码说明。
 */
public final class Config {
    private Config() {
    }

    /**
     * 中文注释：Linux errno 的说明。
     */
    public static final class Errno {
        private Errno() {
        }

        /**
         * Only the listed errno values have text; any other value, for example 11, comes back as
         * "errno(11)".
         */
        public static String discriptionOfErrorNumber(int errno) {
            switch (errno) {
                case 1:
                    return "EPERM(1):操作不允许";
                case 2:
                    return "ENOENT(2):设备文件不存在";
                case 5:
                    return "EIO(5):输入输出错误";
                case 6:
                    return "ENXIO(6):设备不存在";
                case 9:
                    return "EBADF(9):文件描述符无效";
                case 13:
                    return "EACCES(13):没有访问权限";
                case 16:
                    return "EBUSY(16):设备忙";
                case 19:
                    return "ENODEV(19):没有此设备";
                case 22:
                    return "EINVAL(22):参数无效";
                case 25:
                    return "ENOTTY(25):不是终端设备";
                default:
                    return "errno(" + errno + ")";
            }
        }
    }
}
