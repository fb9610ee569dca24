// Stand-in for android.serialport.SerialPort (com.licheedev:android-serialport, an AAR with the
// JNI libserial_port.so). The baud rate can't be set without the native library: the device file
// is opened as it is, with FileInputStream/FileOutputStream.
package android.serialport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream input;
    private final FileOutputStream output;

    public SerialPort(String path, int baudrate) throws IOException {
        File device = new File(path);
        if (!device.exists()) {
            throw new IOException("serial device not found: " + path);
        }
        input = new FileInputStream(device);
        try {
            output = new FileOutputStream(device);
        } catch (IOException e) {
            input.close();
            throw e;
        }
    }

    public InputStream getInputStream() {
        return input;
    }

    public OutputStream getOutputStream() {
        return output;
    }

    public void close() {
        try {
            input.close();
        } catch (IOException e) {
            // ignore
        }
        try {
            output.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
