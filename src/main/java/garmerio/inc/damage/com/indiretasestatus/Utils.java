package garmerio.inc.damage.com.indiretasestatus;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * Copies in 4096-byte chunks until end of stream. Neither stream is closed here. A failed read
     * or write is thrown on, so that the caller never takes a broken copy for a whole one.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 4096;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
