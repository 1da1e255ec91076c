package app.net.ipcity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class Base64CodecTest {

    @Test
    public void encodesAndDecodesEveryPaddingCase() {
        for (String text : new String[]{"config", "config!", "config!!", "\u00ff\u00fe\u00fd-\u4e2d"}) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            String encoded = Base64Codec.encode(data);
            assertEquals(Base64.getEncoder().encodeToString(data), encoded);
            assertArrayEquals(data, Base64Codec.decode(encoded));
        }
    }

    @Test
    public void rejectsMalformedInput() {
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab*d"));
    }
}
