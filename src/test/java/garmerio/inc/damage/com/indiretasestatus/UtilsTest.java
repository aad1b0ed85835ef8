package garmerio.inc.damage.com.indiretasestatus;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

public class UtilsTest {

    @Test
    public void copyStreamCopiesPastOneChunk() {
        byte[] data = new byte[4096 * 2 + 100];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        Utils.CopyStream(new ByteArrayInputStream(data), out);

        assertArrayEquals(data, out.toByteArray());
    }
}
