package com.bw.spdev;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File and sleep helpers of the printer.
 */
public class Util {
	/**
	 * Writes the first size bytes of buf to the file, replacing it.
	 */
	public static void writeFile(String fileName, byte[] buf, int size) throws IOException {
		FileOutputStream out = new FileOutputStream(fileName, false);
		try {
			out.write(buf, 0, size);
			out.flush();
		} finally {
			out.close();
		}
	}

	public static void sleep(int millisecond) {
		try {
			Thread.sleep(millisecond);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
