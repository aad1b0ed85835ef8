/*
 * Checks Utils.CopyStream on in-memory streams: a copy that spans several chunks, and a read
 * failure partway through.
 */
package garmerio.inc.damage.com.indiretasestatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Random;

public class UtilsTest {

    @Test
    public void copyStreamCopiesPastOneChunk() {
        // 8292 bytes: two full 4096-byte chunks plus a 100-byte remainder. The seed 7 keeps the
        // content the same on each run.
        byte[] data = new byte[4096 * 2 + 100];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        Utils.CopyStream(new ByteArrayInputStream(data), out);

        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void copyStreamPassesOnAReadThatFails() {
        IOException queda = new IOException("conexão caiu");
        InputStream falha = new InputStream() {
            @Override
            public int read() throws IOException {
                throw queda;
            }
        };
        // 5000 readable bytes come first, then the first read of falha throws.
        InputStream in = new SequenceInputStream(new ByteArrayInputStream(new byte[5000]), falha);

        Exception e = assertThrows(Exception.class, () -> Utils.CopyStream(in, new ByteArrayOutputStream()));

        // IOException doesn't override equals, so this checks that CopyStream wrapped that very
        // exception as the cause.
        assertEquals(queda, e.getCause());
    }
}
