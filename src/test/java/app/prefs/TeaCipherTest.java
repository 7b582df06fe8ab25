/*
 * Checks that TeaCipher output is a whole number of 4-byte words and decrypts back only under the
 * key it was sealed with. It also checks a round trip with the default key, and that input which
 * is not whole words is refused.
 */
package app.prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class TeaCipherTest {
    @Test
    public void roundTripGivesBackTheInputOnlyWithTheSameKey() throws Exception {
        byte[] plain = "stock in 10 pcs".getBytes("UTF-8");
        byte[] sealed = TeaCipher.encrypt(plain, "k1".getBytes("UTF-8"));
        assertEquals(0, sealed.length % 4);
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, TeaCipher.decrypt(sealed, "k1".getBytes("UTF-8")));
        assertFalse(Arrays.equals(plain, TeaCipher.decrypt(sealed, "k2".getBytes("UTF-8"))));
        assertArrayEquals(plain, TeaCipher.decryptWithDefaultKey(TeaCipher.encryptWithDefaultKey(plain, null), null));
    }

    @Test
    public void decryptRefusesInputThatIsNotWholeWords() {
        // Five bytes is one past a whole word, so decrypt returns null rather than a result.
        assertNull(TeaCipher.decrypt(new byte[]{1, 2, 3, 4, 5}, new byte[]{1}));
    }
}
