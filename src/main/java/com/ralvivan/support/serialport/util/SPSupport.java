package com.ralvivan.support.serialport.util;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * 串口操作jni java工具类的实现
 *
 */
public final class SPSupport {
    private static final String TAG = "SPSupport";


    /**
     * Closing a null or already invalid descriptor does nothing. Otherwise the native descriptor
     * behind the object is closed.
     */
    public static void close(FileDescriptor fd) {
        SPSupportImpl.close(fd);
    }

    /**
     * 按照给定的串口参数打开串口
     *
     * @param attribution 串口参数
     * @return 包含串口的文件描述符
     * @throws IOException 当无法打开串口时
     */
    public static FileDescriptor open(Attribution attribution) throws IOException {
        // Throws NullPointerException when attribution is null. Null csize, parity or stopBits
        // inside it leave those settings as raw mode sets them.
        return SPSupportImpl.open(attribution.path, attribution.bandrate, attribution.flags, attribution.csize,
                attribution.parity, attribution.stopBits);
    }

    /**
     * Opens with O_RDWR | O_NOCTTY | O_EXCL and leaves data bits, parity and stop bits as raw mode
     * sets them. The flag constants are compile-time ints, so reading them alone does not load the
     * native library.
     */
    public static FileDescriptor open(String path, int bandrate) throws IOException {
        return SPSupportImpl.open(path, bandrate,
                NativeFunctions.Open.O_RDWR | NativeFunctions.Open.O_NOCTTY | NativeFunctions.Open.O_EXCL);
    }

    /**
     * Flags are passed through unchanged. O_RDONLY is 0, so flags without O_WRONLY or O_RDWR open
     * the port read-only.
     */
    public static FileDescriptor open(String path, int bandrate, int flags) throws IOException {
        return SPSupportImpl.open(path, bandrate, flags);
    }

    /**
     * <p/>
     * 新建指定的串口，并对其进行配置（传入的csize, parity, stopBits为null时不对相应属性做调整）
     *
     * @param path     串口的文件系统路径
     * @param bandrate 波特率
     * @param flags    读写方式。可选值：</br>
     *                 &nbsp;O_RDONLY:只读打开</br>
     *                 &nbsp;O_WRONLY:只写打开</br>
     *                 &nbsp;O_RDWR:读写打开</br>
     *                 &nbsp;O_APPEND:每次写时都加到文件的尾端</br>
     *                 &nbsp;O_CREAT:若此文件不存在则创建它</br>
     *                 &nbsp;O_EXCL:如果同时指定了O_CREAT，并且文件已存在，则出错</br>
     *                 &nbsp;O_TRUNC:如果此文件存在，而且为只读或只写成功打开，则将其长度截短为0</br>
     *                 &nbsp;O_NOCTTY:如果path引用的是终端设备，则不将该设备分配作为此进程的控制终端</br>
     *                 &nbsp;O_NONBLOCK:如果path引用的是一个FIFO、一个块特殊文件或一个字符特殊文件，则此选项为文件的本次打开操作和后续的I/O操作设置非阻塞方式</br>
     *                 &nbsp;O_SYNC:使每次write都等到物理I/O操作完成</br>
     * @param csize    有效数据位数目,可选值有数据位5位，6位，7位和8位
     * @param parity   奇偶校验方式，可选值有奇校验，偶校验，标记校验，空白校验，无校验
     * @param stopBits 停止位宽度
     * @return 包含串口的文件描述符
     * @throws IOException 当无法打开串口时
     */
    public static FileDescriptor open(String path, int bandrate, int flags, SPSupportImpl.TermiosHelper.CSize csize,
            SPSupportImpl.TermiosHelper.Parity parity, SPSupportImpl.TermiosHelper.StopBits stopBits) throws IOException {
        // An unsupported bandrate throws IllegalArgumentException before the port is opened, so no
        // descriptor is left open in that case.
        return SPSupportImpl.open(path, bandrate, flags, csize, parity, stopBits);
    }


    /**
     * <p>
     * 此函数用于确定一组文件描述字的状态，如可读、可写和有错误异常。</br>
     * <p>
     * <br/>
     * <font color="red">注意</font></br>
     * 1.所有的需要select监视的文件描述字需要被设置为非阻塞的</br>
     * <p>
     * <br/>
     * <font color="red">必要的说明:</font></br>
     * 返回结果中的文件描述符即为传入的文件描述符对象。
     *
     * @param readFds  需要检查是否可读的文件描述字组
     * @param writeFds 需要检查是否可写的文件描述字组
     * @param errorFds 需要检查是否发生异常的文件描述字组
     * @param timeout  超时时间，单位为毫秒
     * @return 承载所有数据的SelectResult，便于外部读取
     */
    public static SelectResult select(FileDescriptor[] readFds, FileDescriptor[] writeFds, FileDescriptor[] errorFds, long timeout) {
        // Splits milliseconds into seconds and microseconds. For example, 2500 ms gives 2 s and
        // 500 * 1000 = 500000 us. Java division truncates toward zero, so -1500 gives -1 and
        // -500000.
        return SPSupportImpl.select(readFds, writeFds, errorFds, timeout / 1000, timeout % 1000 * 1000);
    }

    /**
     * 超时时间由秒数与微秒数两部分组成
     *
     * @param readFds    需要检查是否可读的文件描述字组
     * @param writeFds   需要检查是否可写的文件描述字组
     * @param errorFds   需要检查是否发生异常的文件描述字组
     * @param seconds    超时时间的秒数部分
     * @param millionSec 超时时间的微秒数部分
     * @return 承载所有数据的SelectResult
     */
    public static SelectResult select(FileDescriptor[] readFds, FileDescriptor[] writeFds,
                                      FileDescriptor[] errorFds,


                                      long seconds, long millionSec) {
        // Both parts are passed unchanged. millionSec is in microseconds, and values of 1000000 or
        // more are not folded into seconds here.
        return SPSupportImpl.select(readFds, writeFds, errorFds, seconds, millionSec);
    }


    /**
     * <p>
     * 用于确定一个文件描述字的状态是否可读</br>
     * <p>
     * <br/>
     * <font color="red">注意</font></br>
     * 1.所有的需要select监视的文件描述字需要被设置为非阻塞的</br>
     *
     * @param timeOfMillionSec 超时时间，单位为毫秒
     * @return 是否可读
     */
    public static boolean selectForReading(FileDescriptor file, long timeOfMillionSec) {
        // True only when the native result is positive. Timeout and failure both give false. The
        // timeout is split the same way as in select(..., long timeout).
        return select(new FileDescriptor[]{file}, null, null, timeOfMillionSec / 1000, timeOfMillionSec % 1000 * 1000).getState() == SelectResult.State.Succeed;
    }


    /**
     * <p>
     * 查询一组文件描述符中哪些即可读</br>
     * <p>
     * <br/>
     * <font color="red">注意</font></br>
     * 1.所有的需要select监视的文件描述字需要被设置为非阻塞的</br>
     * <p>
     * <br/>
     * <font color="red">必要的说明:</font></br>
     * 返回的文件描述符即为传入的文件描述符对象。
     *
     * @param timeout 超时时间，单位为毫秒
     * @param files   文件流列表
     * @return 以处于可读状态的文件描述字数组.<br/>
     * 超时时返回空数组<br/>
     * null 表示select失败，或没有文件处于可读状态
     */
    public static FileDescriptor[] selectForReading(long timeout, FileDescriptor... files) {
        SelectResult res = select(files, null, null, timeout / 1000, timeout % 1000 * 1000);
        // Callers must keep three outcomes apart. Ready descriptors mean success, an empty array
        // means timeout, and null means failure or a success with no readable descriptor in the
        // result.
        if (res.getState() == SelectResult.State.Succeed) {
            return res.isSomeFilesReadyForRead() ? res.getFdsReadyForRead() : null;
        }
        else if (res.getState() == SelectResult.State.Timeout)
            return new FileDescriptor[]{};
        else
            return null;
    }


    /**
     * The constructor is package-private, so only classes in this package can subclass this. Every
     * accessor except getState throws IllegalStateException unless the state is Succeed, so check
     * getState first.
     */
    public static abstract class SelectResult {
        public enum State {Failed, Timeout, Succeed}

        SelectResult() {
        }

        /**
         * 返回发生错误的文件描述字组
         *
         * @return 发生错误的文件描述字组
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract FileDescriptor[] getFdsErrorOccurred();

        /**
         * 返回处于可读状态的描述字组
         *
         * @return 处于可读状态的描述字组
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract FileDescriptor[] getFdsReadyForRead();

        /**
         * 返回可以继续写入的描述字组
         *
         * @return 可以继续写入的描述字组
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract FileDescriptor[] getFdsReadyForWrite();

        /**
         * 获取此次select的状态，select状态有三种，失败、超时以及成功
         *
         * @return Select状态
         */
        public abstract State getState();

        /**
         * 是否有文件发生错误
         *
         * @return 如果有文件发生错误则为真, 反之为假
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract boolean isSomeFilesErrorOccurrd();

        /**
         * 是否有文件可读
         *
         * @return 如果有文件可读则为真, 反之为假
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract boolean isSomeFilesReadyForRead();

        /**
         * 是否有文件可写
         *
         * @return 如果有文件可写则为真, 反之为假
         * @throws IllegalStateException 在select结果状态不为succeed的情况下调用此接口，将会抛出此错误
         */
        public abstract boolean isSomeFilesReadyForWrite();
    }

    /**
     * The static initializer loads the native library the first time this class is initialized,
     * and a missing library surfaces as an error at that point. Nested classes holding only
     * compile-time constants do not trigger the load.
     */
    public static final class NativeFunctions {

        static {
            System.loadLibrary("StSerialPortSupport");
        }

        /**
         * 对文件描述符执行fcntl操作
         *
         * @param fd        串口的文件描述
         * @param operation 获取或设置文件描述副标识
         * @param extra1    可选的参数
         */
        public native static int fcntl(int fd, int operation, long extra1);

        /**
         * 对文件描述符执行fcntl操作，使用锁结构作为参数
         *
         * @param fd        串口的文件描述
         * @param operation 要执行的操作
         * @param lock      锁结构
         */
        public native static int fcntl(int fd, int operation, Flock lock);

        /**
         * 对文件进行上锁
         *
         * @param fd    串口的文件描述
         * @param level 锁的级别
         */
        public native static int flock(int fd, int level);

        /**
         * 从fd所指向的串口中读取数据
         *
         * @param fd  串口的文件描述
         * @param buf 数据缓冲区
         * @return 读入数据的长度
         */
        public native static int read(int fd, byte[] buf);

        /**
         * 把buf缓冲区的数据写入到fd所指向的串口中
         *
         * @param fd    串口的文件描述
         * @param bytes 数据缓冲区
         * @return 成功写入的数据长度
         */
        public native static int write(int fd, byte[] bytes);

        /**
         * 获取串口波特率（输入波特率），如果返回-1代表错误,其它代表波特率标志，请使用xGetSpeedRate获取实际数值
         *
         * @param termios 串口终端参数结构
         * @return 波特率标志
         */
        public native static int cfgetispeed(NativeFunctions.Termios termios);

        /**
         * 获取串口波特率（输出波特率）如果返回-1代表错误,其它代表波特率标志，请使用xGetSpeedRate获取实际数值
         *
         * @param termios 串口终端参数结构
         * @return 波特率标志
         */
        public native static int cfgetospeed(NativeFunctions.Termios termios);

        /**
         * 设置串口波特率（输入波特率）
         *
         * @param termios 需要调整的termios
         * @param speed   波特率标志
         */
        public native static int cfsetispeed(NativeFunctions.Termios termios, int speed);

        /**
         * 设置串口波特率（输出波特率）
         *
         * @param termios 需要调整的termios
         * @param speed   波特率标志
         */
        public native static int cfsetospeed(NativeFunctions.Termios termios, int speed);

        /**
         * 关闭串口
         *
         * @param fd 串口的文件描述
         */
        public native static int close(int fd);

        /**
         * 返回错误代码errono
         */
        public native static int errno();


        /**
         * 获取FileDescriptor对应的串口文件描述
         */
        public native static int xPeekFdFromCorrespondingFileDescriptor(FileDescriptor f);

        /**
         * 将串口终端参数结构设置为原始模式
         *
         * @param termios 要运用与此的终端参数结构
         */
        public native static int cfmakeraw(NativeFunctions.Termios termios);

        /**
         * 从串口中读取终端参数
         *
         * @param fd      串口的文件描述
         * @param termios 接收终端参数的结构
         */
        public native static int tcgetattr(int fd, NativeFunctions.Termios termios);

        /**
         * 向串口中传入串口终端参数使之生效
         *
         * @param fd      串口的文件描述
         * @param options 要执行的操作，创建时是一个常量
         * @param termios 串口终端参数结构
         */
        public native static int tcsetattr(int fd, int options, NativeFunctions.Termios termios);

        /**
         * 清空串口队列中的数据
         */
        public native static int tcflush(int fd, int queueSelector);

        /**
         * 挂起或重新启动串口传输
         */
        public native static int tcflow(int fd, int action);

        /**
         * 获取当前的SDK版本，即so版本号
         *
         * @return 当前的SDK版本，如果返回-1代表错误，如果是其它的数则代表具体版本号
         */
        public native static int getVersion();

        /**
         * 当前库能支持的最大版本号
         */
        public static int getMaxEdition() {
            // Public wrapper over the private native method. It loads the library like any other
            // member of this class.
            return getMaxVersion();
        }

        /**
         * 当前库能支持的最大版本号
         */
        private static native int getMaxVersion();

        /**
         * 当前库能支持的最小版本
         */
        public static int getMinEdition() {
            return getMinVersion();
        }


        /**
         * 当前库能支持的最小版本
         */
        private static native int getMinVersion();

        /**
         * 获取native中long类型的长度
         */
        public native static int sizeOfLong();

        /**
         * 为串口文件描述创建对应的FileDescriptor
         *
         * @param fd 串口的文件描述
         */
        public native static FileDescriptor xCreateCorrespondingFileDescriptorByFd(int fd);


        /**
         * 根据波特率标志获取实际波特率
         *
         * @param flag 波特率标志
         */
        public native static int xGetSpeedRate(int flag);

        /**
         * 根据波特率获取波特率标志,如果返回-1代表错误
         *
         * @param rate 波特率
         */
        public native static int xGetSpeedFlag(int rate);

        /**
         * Callers treat -1 as failure and read errno() right after it.
         */
        public native static int open(String path, int opt);

        /**
         * outReadWriteExceptionResult must have three rows. Callers read row 0 as ready for
         * reading, row 1 as ready for writing and row 2 as exceptions. A null input array stands
         * for an empty set. A positive return means success, 0 timeout and a negative value
         * failure, as mapped by SelectStateMapper.stateOf.
         */
        public native static int select(int[] readFdList, int[] writeFdList, int[] exceptionFdList, long secondoutTime, long millionSecoundOutTime, int[][] outReadWriteExceptionResult);



        /**
         * @hide
         */
        public static class Tcsetattr {
            /**
             * 立即改变参数
             */
            public static final int TCSANOW;

            static {
                int value;
                // TCSANOW is assigned in a static block, so it is not a compile-time constant. The
                // first access runs this block, which calls getVersion() and loads the library. A
                // version other than 0 or 1 makes the block throw, and the class cannot be used
                // after that.
                switch (getVersion()) {
                    case 0:
                        value = 0x5402;
                        break;
                    case 1:
                        value = 0;
                        break;
                    default:
                        throw new UnsupportedOperationException("TCSANOW 未在So版本中定义，当前so版本为：" + getVersion());
                }
                TCSANOW = value;
            }
        }

        /**
         * @hide
         */
        public static class Tcflush {
            /**
             * Queue selectors passed to tcflush: input only, output only, or both.
             */
            public static final int TCIFLUSH = 0;
            public static final int TCOFLUSH = 1;
            public static final int TCIOFLUSH = 2;
        }

        /**
         * @hide 获取fcntl命令时所需要使用的libc参数
         */
        public static class Flock {
            /**
             * Type of lock, the use of below constant values: F_RDLCK, F_UNLCK, or F_WHLOCK
             */
            short l_type;
            /**
             * Where `l_start' is relative to (like `lseek')
             */
            short l_whence;
            /**
             * Starting offset for lock
             */
            long l_start;
            /**
             * Number of bytes to lock
             */
            long l_len;
            /**
             * (Returned) Process holding the lock
             */
            int l_pid;
        }

        public static class Open {
            /**
             * A leading zero makes these octal literals. For example, O_CREAT 0100 is 64, O_EXCL
             * 0200 is 128 and O_NONBLOCK 04000 is 2048. O_ACCMODE masks the access mode, so flags
             * & O_ACCMODE is 0, 1 or 2. The values reach the native open unchanged through the
             * flags parameter.
             */
            public static final int O_ACCMODE = 0003;
            public static final int O_RDONLY = 00;
            public static final int O_WRONLY = 01;
            public static final int O_RDWR = 02;
            public static final int O_CREAT = 0100;    /* not fcntl */
            public static final int O_EXCL = 0200;    /* not fcntl */
            public static final int O_NOCTTY = 0400;    /* not fcntl */
            public static final int O_TRUNC = 01000;    /* not fcntl */
            public static final int O_APPEND = 02000;
            public static final int O_NONBLOCK = 04000;
            public static final int O_SYNC = 010000;
            public static final int FASYNC = 020000;
            public static final int O_DIRECT = 0200000;    /* direct disk access hint */
            public static final int O_LARGEFILE = 0400000;
            public static final int O_DIRECTORY = 040000;    /* must be a directory */
            public static final int O_NOFOLLOW = 0100000;    /* don't follow links */
            public static final int O_NOATIME = 01000000;   /* don't set atime */
        }


        /**
         * @hide
         */
        public static class Termios {

            int c_iflag;       // 输入格式化特征
            int c_oflag;       // 输出格式化特征
            int c_cflag;       // 控制格式化特征
            int c_lflag;       // 区域格式化特征
            byte c_line;       // 行开始

            byte c_cc[] = {'\023'};
        }
    }

    /**
     * 该参数为打开串口的必要参数
     */
    public final static class Attribution {

        /**
         * Immutable once built. path is required. Null csize, parity or stopBits mean those
         * settings are not adjusted. bandrate is not checked here, only when the port is opened.
         */
        private final String path;

        private final int flags;

        private final SPSupportImpl.TermiosHelper.CSize csize;

        private final SPSupportImpl.TermiosHelper.Parity parity;

        private final SPSupportImpl.TermiosHelper.StopBits stopBits;

        private final int bandrate;

        private Attribution(String path, int bandrate, int flags, SPSupportImpl.TermiosHelper.CSize csize,
                SPSupportImpl.TermiosHelper.Parity parity, SPSupportImpl.TermiosHelper.StopBits stopBits) {
            super();
            // A null path is rejected here instead of reaching the native open.
            if (path == null)
                throw new IllegalArgumentException();
            this.path = path;
            this.bandrate = bandrate;
            this.flags = flags;
            this.csize = csize;
            this.parity = parity;
            this.stopBits = stopBits;
        }

        /**
         * 创建一个串口相关参数的实例，不调整数据位、奇偶校验和停止位
         * <p>
         * 所有char描述符如下：
         * <pre>
         *  O_RDONLY	 只读模式
         *  O_WRONLY	 只写模式O_RDWR	 读写模式
         * 	O_NONBLOCK	 非阻塞模式
         * 	O_APPEND	 追写模式
         * 	O_CREAT	 若文件不存在则创建它
         * 	O_TRUNC	 若文件已存在，则长度截为0，属性值不便。
         * 	O_EXCL	 如果O_CREAT也被设置，若文件存在则出错返回
         * 	O_NOCTTY	 如果pathname为终端，则不将该设备分配为此进程的控制终端
         * </pre>
         *
         * @param path     需要被打开串口的路径，例如“/dev/ttyS0”
         * @param bandrate 串口波特率，例如2400
         * @param flags    操作标志，可以为以上标志|（或运算）
         * @return 串口参数实例
         */
        public static Attribution newInstanceOf(String path, int bandrate, int flags) {
            // With all three null, open applies only raw mode and the speed.
            return new Attribution(path, bandrate, flags, null, null, null);
        }

        /**
         * 创建一个串口相关参数的实例，通用模式
         *
         * @param path     需要被打开串口的路径，例如“/dev/ttyS0”
         * @param bandrate 串口波特率，例如2400
         * @param flags    操作标志，可以为以上标志|（或运算）
         * @param csize    有效数据位数目,可选值有数据位5位，6位，7位和8位
         * @param parity   奇偶校验方式，可选值有奇校验，偶校验，标记校验，空白校验，无校验
         * @param stopBits 停止位宽度
         * @return 串口参数实例
         */
        public static Attribution newInstanceOf(String path, int bandrate, int flags, SPSupportImpl.TermiosHelper.CSize csize,
                SPSupportImpl.TermiosHelper.Parity parity, SPSupportImpl.TermiosHelper.StopBits stopBits) {
            // Any of csize, parity and stopBits may be null, and each null one is left as raw mode
            // sets it.
            return new Attribution(path, bandrate, flags, csize, parity, stopBits);
        }

        /**
         * 获取波特率
         */
        public final int bandrate() {
            return this.bandrate;
        }

        /**
         * 获取位数（数据位）
         */
        public final SPSupportImpl.TermiosHelper.CSize csize() {
            return this.csize;
        }

        /**
         * 获取操作标志
         */
        public final int flags() {
            return this.flags;
        }

        /**
         * 获取校验
         */
        public final SPSupportImpl.TermiosHelper.Parity parity() {
            return this.parity;
        }

        /**
         * 获取串口路径
         */
        public final String path() {
            return this.path;
        }

        /**
         * 获取停止位
         */
        public final SPSupportImpl.TermiosHelper.StopBits stopBits() {
            return this.stopBits;
        }


        @Override
        public final String toString() {
            // flags is not included in this text.
            return "path:" + this.path + "," + "bandrate:" + bandrate + "," + "size:" + csize
                    + "," + "parity:" + this.parity + "," + "stopbit:" + this.stopBits;
        }

    }


}
