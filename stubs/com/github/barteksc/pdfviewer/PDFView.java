// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, which renders through the
// native PdfiumAndroid library; not served from the registries this build uses).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Takes the document the code hands it (fromFile / fromBytes, then load()) without rendering it:
 * it counts the pages from the PDF's "/Type /Page" objects, shows that count and reports the load
 * complete with it.
 */
public class PDFView extends RelativeLayout {

    /**
     * Pages are counted by matching page objects in the raw bytes rather than parsed as the
     * library does; the lookahead keeps "/Type /Pages" tree nodes out of the count.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final TextView summary;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        summary = new TextView(context);
        summary.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(summary, params);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(null, bytes);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    private static byte[] read(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    static int countPages(byte[] pdf) {
        Matcher matcher = PAGE.matcher(new String(pdf, java.nio.charset.Charset.forName("ISO-8859-1")));
        int count = 0;
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    public class Configurator {
        private final File file;
        private final byte[] bytes;
        private int defaultPage = 0;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file, byte[] bytes) {
            this.file = file;
            this.bytes = bytes;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        /**
         * Runs synchronously, unlike the library's background decoding; a read failure gives 0
         * pages and still calls loadComplete, where the library would report to an error listener.
         */
        public void load() {
            try {
                byte[] pdf = bytes != null ? bytes : read(file);
                pageCount = countPages(pdf);
            } catch (Exception e) {
                pageCount = 0;
            }
            currentPage = pageCount == 0 ? 0 : Math.min(defaultPage, pageCount - 1);
            summary.setText("PDF " + pageCount);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
        }
    }
}
