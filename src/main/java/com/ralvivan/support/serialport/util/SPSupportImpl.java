/*
 * Opens and configures serial devices, closes them, and runs select over groups of FileDescriptor
 * objects, all through the native calls in SPSupport.NativeFunctions. open validates the speed,
 * opens the path, reads the current termios, makes it raw, optionally applies data bits, parity
 * and stop bits through TermiosHelper, sets the speed, flushes, applies the settings and wraps the
 * int descriptor in a FileDescriptor. On each failure after the native open succeeds, the int
 * descriptor is closed before the exception is thrown. select turns each FileDescriptor into its
 * native int, calls native select with int arrays, then maps the ready ints back to the caller's
 * own objects inside a SelectResultImpl.
 */
package com.ralvivan.support.serialport.util;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.HashMap;

public class SPSupportImpl {
    private final static String TAG = "SPSupportImpl";

    /**
     * A null or already invalid descriptor returns without any native call; otherwise the native
     * int is read out of the FileDescriptor and passed to native close, whose return code is not
     * examined here.
     */
    static void close(FileDescriptor file) {
        if (file != null) {
            if (!file.valid()) {
                return;
            } else {
                int fd = SPSupport.NativeFunctions.xPeekFdFromCorrespondingFileDescriptor(file);
                SPSupport.NativeFunctions.close(fd);
            }
        }
    }

    /**
     * Passing null for all three line options means only raw mode and the speed are applied to the
     * port.
     */
    static FileDescriptor open(String path, int bandrate, int flags) throws IOException {

        return open(path, bandrate, flags, null, null, null);
    }

    static FileDescriptor open(String path, int bandrate, int flags, TermiosHelper.CSize csize, TermiosHelper.Parity parity,
            TermiosHelper.StopBits stopBits) throws IOException {
        // The speed is turned into a termios speed flag before the device is opened, so an
        // unsupported rate (flag -1) throws IllegalArgumentException without any descriptor having
        // been created.
        int flag = SPSupport.NativeFunctions.xGetSpeedFlag(bandrate);
        if (flag == -1) {
            throw new IllegalArgumentException();
        }
        // A result of -1 means the open failed; errno is read straight away so that its
        // description goes into the IOException message.
        int fd = SPSupport.NativeFunctions.open(path, flags);
        if (fd == -1) {
            throw new IOException("无法打开串口:" + path + " errono:" + Config.Errno.discriptionOfErrorNumber(SPSupport.NativeFunctions.errno()));
        }
        SPSupport.NativeFunctions.Termios termios = new SPSupport.NativeFunctions.Termios();
        // tcgetattr fills the new Termios with the port's current settings; on a nonzero result
        // the descriptor is closed first so it does not stay open after the throw.
        int r = SPSupport.NativeFunctions.tcgetattr(fd, termios);
        if (r != 0) {
            SPSupport.NativeFunctions.close(fd);
            throw new IOException("无法对串口:" + path + " 执行tcgetattr:错误码为：" + Config.Errno.discriptionOfErrorNumber(SPSupport.NativeFunctions.errno()));
        }
        // cfmakeraw runs before the helper because it rewrites character size and parity bits
        // itself; doing it afterwards would replace the options the caller asked for.
        SPSupport.NativeFunctions.cfmakeraw(termios);
        // The one-pass do/while lets break skip creating the helper when no option is given; each
        // non-null option is then applied independently, so for example only parity can be changed
        // while size and stop bits keep their raw-mode values.
        do {
            if (csize == null && stopBits == null && parity == null) {
                break;
            }
            TermiosHelper helper = new TermiosHelper(termios);

            if (csize != null) {
                helper.setBits(csize);
            }
            if (parity != null) {
                helper.setParity(parity);
            }
            if (stopBits != null) {
                helper.setStopBits(stopBits);
            }

        } while (false);
        // The same speed flag is used for input and output, so the port always runs at one
        // symmetric rate.
        SPSupport.NativeFunctions.cfsetispeed(termios, flag);
        SPSupport.NativeFunctions.cfsetospeed(termios, flag);
        SPSupport.NativeFunctions.tcflush(fd, SPSupport.NativeFunctions.Tcflush.TCIFLUSH);
        // TCSANOW comes from the Tcsetattr static initializer, which picks the value by the native
        // library version; for any version other than 0 or 1 it throws, so the first use here
        // fails with ExceptionInInitializerError.
        int code = SPSupport.NativeFunctions.tcsetattr(fd, SPSupport.NativeFunctions.Tcsetattr.TCSANOW, termios);
        if (code != 0) {
            SPSupport.NativeFunctions.close(fd);
            throw new IOException("无法对串口:" + path + " 执行tcsetattr:错误码为："
                    + Config.Errno.discriptionOfErrorNumber(SPSupport.NativeFunctions.errno()));
        }
        SPSupport.NativeFunctions.tcflush(fd, SPSupport.NativeFunctions.Tcflush.TCIOFLUSH);
        // A null wrapper means the int descriptor could not be turned into a FileDescriptor; the
        // descriptor is closed and IllegalStateException is thrown instead of IOException.
        FileDescriptor fileDescriptor = SPSupport.NativeFunctions.xCreateCorrespondingFileDescriptorByFd(fd);
        if (fileDescriptor == null) {
            SPSupport.NativeFunctions.close(fd);
            throw new IllegalStateException("串口无法被封装");
        }
        return fileDescriptor;
    }

    private FileDescriptor openTest(String path, Integer bandrate, int flags, TermiosHelper.CSize csize, TermiosHelper.Parity parity,
            TermiosHelper.StopBits stopBits) throws IOException {
        do {
            if (bandrate != null) {
                Integer flag = SPSupport.NativeFunctions.xGetSpeedFlag(bandrate);
                if (flag == -1) {
                    throw new IllegalArgumentException();
                }
            }
        } while (false);
        int fd = SPSupport.NativeFunctions.open(path, flags);
        if (fd == -1) {
            throw new IOException("无法打开串口");
        } else {
            FileDescriptor fileDescriptor = SPSupport.NativeFunctions.xCreateCorrespondingFileDescriptorByFd(fd);
            if (fileDescriptor == null) {
                throw new IllegalStateException("串口无法被封装");
            }
            return fileDescriptor;
        }
    }

    /**
     * The timeout is passed on unchanged as seconds plus microseconds; SPSupport.select splits
     * milliseconds, so 2500 ms becomes 2 seconds and 500000 microseconds.
     */
    static SelectResultImpl select(FileDescriptor[] readers, FileDescriptor[] writers, FileDescriptor[] errors, long timeoutSeconds, long timeoutMilionSeconds) {
        HashMap<Integer, FileDescriptor> readersIDMapping = new HashMap<Integer, FileDescriptor>();
        HashMap<Integer, FileDescriptor> writersIDMapping = new HashMap<Integer, FileDescriptor>();
        HashMap<Integer, FileDescriptor> errorsIDMapping = new HashMap<Integer, FileDescriptor>();
        Integer fd;
        // region 输入参数合法性检测
        if (readers != null && readers.length > 0) {
            // Each reader must be non-null and valid and must map to a native int not seen before
            // in this group; a null, invalid or duplicate entry throws IllegalArgumentException
            // before native select is called.
            for (FileDescriptor _file : readers) {
                if (_file == null || !_file.valid()) {
                    throw new IllegalArgumentException();
                } else {
                    fd = SPSupport.NativeFunctions.xPeekFdFromCorrespondingFileDescriptor(_file);
                    if (readersIDMapping.containsKey(fd)) {
                        throw new IllegalArgumentException();
                    } else {
                        readersIDMapping.put(fd, _file);
                    }
                }
            }
        }
        if (writers != null && writers.length > 0) {
            // Writers and error descriptors are only tested with valid(), so a null entry here
            // ends in NullPointerException rather than IllegalArgumentException; duplicates are
            // rejected as for readers.
            for (FileDescriptor _file : writers) {
                if (!_file.valid()) {
                    throw new IllegalArgumentException();
                } else {
                    fd = SPSupport.NativeFunctions.xPeekFdFromCorrespondingFileDescriptor(_file);
                    if (writersIDMapping.containsKey(fd)) {
                        throw new IllegalArgumentException();
                    } else {
                        writersIDMapping.put(fd, _file);
                    }
                }
            }
        }
        if (errors != null && errors.length > 0) {
            for (FileDescriptor _file : errors) {
                if (!_file.valid()) {
                    throw new IllegalArgumentException();
                } else {
                    fd = SPSupport.NativeFunctions.xPeekFdFromCorrespondingFileDescriptor(_file);
                    if (errorsIDMapping.containsKey(fd)) {
                        throw new IllegalArgumentException();
                    } else {
                        errorsIDMapping.put(fd, _file);
                    }
                }
            }
        }
        // endregion
        // region 本地化数据
        int[] findedReadFds = null;
        if (!readersIDMapping.isEmpty()) {
            // The int arrays follow HashMap key order, not the caller's array order; a group with
            // no entries stays null and is passed to native select as null.
            Integer[] ids = readersIDMapping.keySet().toArray(new Integer[0]);
            findedReadFds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                findedReadFds[i] = ids[i];
            }
        }
        int[] findedWriteFds = null;
        if (!writersIDMapping.isEmpty()) {
            Integer[] ids = writersIDMapping.keySet().toArray(new Integer[0]);
            findedWriteFds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                findedWriteFds[i] = ids[i];
            }
        }
        int[] findedExceptionFds = null;
        if (!errorsIDMapping.isEmpty()) {
            Integer[] ids = errorsIDMapping.keySet().toArray(new Integer[0]);
            findedExceptionFds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                findedExceptionFds[i] = ids[i];
            }
        }
        // endregion
        int outFds[][] = new int[3][];
        // Native select fills outFds with the ready ints for read, write and exception and returns
        // a count whose sign gives the state; zero or below yields a Timeout or Failed result with
        // empty arrays.
        int maxFileDescriptor = SPSupport.NativeFunctions.select(findedReadFds, findedWriteFds, findedExceptionFds, timeoutSeconds, timeoutMilionSeconds, outFds);
        if (maxFileDescriptor <= 0) {
            return new SelectResultImpl(SelectResultImpl.SelectStateMapper.stateOf(maxFileDescriptor), null, null, null);
        }
        FileDescriptor[] readyForRead = null;
        FileDescriptor[] readyForWrie = null;
        FileDescriptor[] occurError = null;
        // Each ready int is looked up in the map of its own group, so the caller gets back the
        // same FileDescriptor objects it passed in; an int missing from the map would give a null
        // entry.
        if (outFds[0] != null && outFds[0].length > 0) {
            readyForRead = new FileDescriptor[outFds[0].length];
            for (int i = 0; i < readyForRead.length; i++) {
                fd = outFds[0][i];
                readyForRead[i] = readersIDMapping.get(fd);
            }
        }
        if (outFds[1] != null && outFds[1].length > 0) {
            readyForWrie = new FileDescriptor[outFds[1].length];
            for (int i = 0; i < readyForWrie.length; i++) {
                fd = outFds[1][i];
                readyForWrie[i] = writersIDMapping.get(fd);
            }
        }
        if (outFds[2] != null && outFds[2].length > 0) {
            occurError = new FileDescriptor[outFds[2].length];
            for (int i = 0; i < occurError.length; i++) {
                fd = outFds[2][i];
                occurError[i] = errorsIDMapping.get(fd);
            }
        }

        return new SelectResultImpl(SelectResultImpl.SelectStateMapper.stateOf(maxFileDescriptor), readyForRead, readyForWrie, occurError);

    }

    /**
     * @hide 这是一个针对特定系统中串口参数进行快速操作的类
     */
    public final static class TermiosHelper {
        /**
         * The helper changes the caller's Termios in place; open later passes that same object to
         * tcsetattr.
         */
        private final SPSupport.NativeFunctions.Termios termios;

        TermiosHelper(SPSupport.NativeFunctions.Termios termios) {
            super();
            if (termios == null)
                throw new NullPointerException();
            this.termios = termios;
        }

        /**
         * 数据位数目，只能在以下范围设置：5,6,7,8
         *
         * @param size
         */
        final void setBits(CSize size) {
            // The CSIZE mask is cleared before the new size is ORed in; going from CS8 (0x30) to
            // CS7 gives 0x30 & ~0x30 = 0x00, then 0x00 | 0x20 = 0x20, whereas without clearing
            // 0x30 | 0x20 would stay 0x30.
            switch (size) {
                case CSize5:
                    this.termios.c_cflag &= ~(CSize.CSIZE);
                    this.termios.c_cflag |= CSize.CS5;
                    break;
                case CSize6:
                    this.termios.c_cflag &= ~(CSize.CSIZE);
                    this.termios.c_cflag |= CSize.CS6;
                    break;
                case CSize7:
                    this.termios.c_cflag &= ~(CSize.CSIZE);
                    this.termios.c_cflag |= CSize.CS7;
                    break;
                case CSize8:
                    this.termios.c_cflag &= ~(CSize.CSIZE);
                    this.termios.c_cflag |= CSize.CS8;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }

        /**
         * 奇偶校验设置
         *
         * @param parity
         */
        final void setParity(Parity parity) {
            // All three parity bits are cleared first, so Non leaves parity off and each other
            // case sets an exact combination; Space, for example, gives PARENB | CMSPAR =
            // 0x40000100.
            this.termios.c_cflag &= ~(Parity.PARENB);// 关闭校验
            this.termios.c_cflag &= ~(Parity.PARODD);// 奇偶设置
            this.termios.c_cflag &= ~(Parity.CMSPAR);// CMSPAR设置
            switch (parity) {
                case Non:
                    break;
                case Odd:
                    this.termios.c_cflag |= (Parity.PARENB | Parity.PARODD);
                    break;
                case Event:
                    this.termios.c_cflag |= (Parity.PARENB);
                    break;
                case Mark:
                    this.termios.c_cflag |= (Parity.PARENB | Parity.PARODD | Parity.CMSPAR);
                    break;
                case Space:
                    this.termios.c_cflag |= (Parity.PARENB | Parity.CMSPAR);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }

        /**
         * 停止位，只能设置一位或者两位
         *
         * @param stop
         */
        final void setStopBits(StopBits stop) {
            // Only the CSTOPB bit (0x40) is touched: cleared for one stop bit, set for two, with
            // all other c_cflag bits kept.
            switch (stop) {
                case StopBits1:
                    this.termios.c_cflag = this.termios.c_cflag & ~(StopBits.CSTOPB);
                    break;
                case StopBits2:
                    this.termios.c_cflag = this.termios.c_cflag | (StopBits.CSTOPB);
                    break;
                default:
                    throw new IllegalArgumentException();

            }
        }

        /**
         * Each constant holds a character-size value inside the two-bit field covered by CSIZE
         * (0x30): 0x00, 0x10, 0x20 and 0x30 for 5 to 8 bits.
         */
        public enum CSize {
            /**
             * 5位数据
             */
            CSize5,
            /**
             * 6位数据
             */
            CSize6,
            /**
             * 7位数据
             */
            CSize7,
            /**
             * 8位数据
             */
            CSize8;
            /**
             * 数据位宽度掩码
             */
            private final static int CSIZE = 0x30;
            /**
             * 5个数据位
             */
            private final static int CS5 = 0x00;
            /**
             * 6个数据位
             */
            private final static int CS6 = 0x10;
            /**
             * 7个数据位
             */
            private final static int CS7 = 0x20;
            /**
             * 8个数据位
             */
            private final static int CS8 = 0x30;
        }

        public enum Parity {

            /**
             * 无奇偶校验
             */
            Non,
            /**
             * 奇校验，PARENB|PARODD
             */
            Odd,
            /**
             * 偶校验，PARENB
             */
            Event,
            /**
             * 标识位校验，PARENB|PARODD|CMSPAR
             */
            Mark,
            /**
             * 空白位校验，PARENB|CMSPAR
             */
            Space;
            private final static int PARENB = 0x00000100;// 启用校验
            /**
             * 表示使用奇校验,但是需要PARENB为真才是打开做此校验
             */
            private final static int PARODD = 0x00000200;// 奇偶设置。request.c_cflag &= ~PARODD,表示设为偶校验
            /**
             * 标识校验位
             */
            private final static int CMSPAR = 0x40000000;// CMSPAR设置
        }

        public enum StopBits {
            /**
             * 1个停止位
             */
            StopBits1,
            /**
             * 2个停止位
             */
            StopBits2;
            /**
             * 设置则为两个停止位，否则为1个
             */
            private final static int CSTOPB = 0x00000040;
        }
    }

    /**
     * select结果的实现
     */
    static final class SelectResultImpl extends SPSupport.SelectResult {

        /**
         * The constructor substitutes this shared empty array for any null group, so the three
         * array fields are never null, and the getters return clones so callers cannot change the
         * stored arrays.
         */
        private static final FileDescriptor[] EMPTY_DESCRIPTORS = new FileDescriptor[0];
        private final State state;
        private final FileDescriptor[] readyForRead;
        private final FileDescriptor[] readyForWrite;
        private final FileDescriptor[] errorOccurred;

        /**
         * A null state throws NullPointerException; the arrays are held as given, so select's
         * result arrays are the ones stored.
         */
        private SelectResultImpl(State state, FileDescriptor[] readyForRead, FileDescriptor[] readyForWrite, FileDescriptor[] errorOccurred) {
            if (state == null) throw new NullPointerException();
            this.state = state;
            this.readyForRead = (readyForRead != null ? readyForRead : EMPTY_DESCRIPTORS);
            this.readyForWrite = (readyForWrite != null ? readyForWrite : EMPTY_DESCRIPTORS);
            this.errorOccurred = (errorOccurred != null ? errorOccurred : EMPTY_DESCRIPTORS);
        }

        @Override
        public final FileDescriptor[] getFdsErrorOccurred() {
            // Every getter and every isSome check throws unless the state is Succeed, so callers
            // must read getState first, as SPSupport.selectForReading does.
            if (state != State.Succeed) {
                throw new IllegalStateException("Select没有任何文件就绪");
            }
            return errorOccurred.clone();
        }

        @Override
        public final FileDescriptor[] getFdsReadyForRead() {
            if (state != State.Succeed)
                throw new IllegalStateException("Select没有任何文件就绪");
            return readyForRead.clone();
        }

        @Override
        public final FileDescriptor[] getFdsReadyForWrite() {
            if (state != State.Succeed)
                throw new IllegalStateException("Select没有任何文件就绪");
            return readyForWrite.clone();
        }

        @Override
        public final State getState() {
            return state;
        }

        @Override
        public final boolean isSomeFilesErrorOccurrd() {
            if (state != State.Succeed) {
                throw new IllegalStateException("Select没有任何文件就绪");
            }
            // Because the constructor replaces null with an empty array, this comes down to a
            // length check: true only when at least one descriptor is listed.
            return errorOccurred != null && errorOccurred.length != 0;
        }


        @Override
        public final boolean isSomeFilesReadyForRead() {
            if (state != State.Succeed) {
                throw new IllegalStateException("Select没有任何文件就绪");
            }
            return readyForRead != null && readyForRead.length != 0;
        }

        @Override
        public final boolean isSomeFilesReadyForWrite() {
            if (state != State.Succeed) {
                throw new IllegalStateException("Select没有任何文件就绪");
            }
            return readyForWrite != null && readyForWrite.length != 0;
        }

        static final class SelectStateMapper {

            /**
             * The sign of the native select return value picks the state: for example 3 gives
             * Succeed, 0 gives Timeout and -1 gives Failed.
             */
            public static final State stateOf(int timeoutOrMaxFdsOrFailedCode) {
                if (timeoutOrMaxFdsOrFailedCode > 0) {
                    return State.Succeed;
                } else if (timeoutOrMaxFdsOrFailedCode == 0) {
                    return State.Timeout;
                } else {
                    return State.Failed;
                }
            }
        }
    }


}
