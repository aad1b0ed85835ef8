package garmerio.inc.damage.com.indiretasestatus;

import android.support.v4.app.Fragment;
import android.widget.Toast;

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

    /**
     * Whether a finished download may be shared: once the user has left the fragment there is
     * nothing to show, and a failed download is reported, so that the file, old or partial, is
     * not shared.
     */
    public static boolean podeCompartilhar(Fragment fragment, String erro) {
        if (!fragment.isAdded()) {
            return false;
        }
        if (erro != null) {
            Toast.makeText(fragment.getActivity(), "Não foi possível baixar a imagem", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
